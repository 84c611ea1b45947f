/*
 * Drains a concurrent queue of thumbnail models and builds a Glide bitmap request for each, with a
 * 10% thumbnail. It hands the models to the fragment's Handler as message 2, in groups of five.
 * enqueue can be called from any thread while execute runs. The loop ends as soon as the queue is
 * empty, so models added after that wait for the next execute.
 */
package app.scan;

import android.os.Message;

import recycle.scan.ActivityRegistry;

import com.solrenia.seach.fragment.AbstractFragment;
import com.solrenia.seach.model.GlideDateBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * @Description: 缩略图加载任务
 */
public class ThumbnailLoader extends ScanTask {
    public AbstractFragment fragment;
    public Queue<GlideDateBean> pending = new ConcurrentLinkedQueue<>();
    public List<GlideDateBean> batch = new ArrayList<>();
    public static final int BATCH_SIZE = 5;

    public ThumbnailLoader(AbstractFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void execute() {
        while (true) {
            GlideDateBean model = pending.poll();
            if (model == null) {
                break;
            }

            if (cancelled) {
                clearPending();
                return;
            }

            batch.add(model);

            // Flushes every fifth item; for example, 12 queued models go out as 5, then 5, then a
            // final 2 after the loop.
            if (batch.size() == BATCH_SIZE) {
                flushBatch();
            }
        }

        // 处理剩余批次
        if (!batch.isEmpty()) {
            if (cancelled) {
                clearPending();
            } else {
                flushBatch();
            }
        }
    }

    public final void clearPending() {
        pending.clear();
    }

    public void enqueue(GlideDateBean model) {
        pending.offer(model);
    }

    public final void flushBatch() {
        for (GlideDateBean m : batch) {
            m.setRequest(com.bumptech.glide.Glide.with(m.getView())
                    .asBitmap()
                    .load(m.getUrl())
                    .thumbnail(0.1f)
                    .apply(ActivityRegistry.getInstance().getStrategy()));
        }

        Message msg = new Message();
        msg.what = 2;
        // A copy of batch is sent because batch is cleared on the next line and refilled by the
        // following group.
        msg.obj = new Object[]{fragment, new ArrayList<>(batch)};
        fragment.getHandler().sendMessage(msg);
        batch.clear();
    }
}
