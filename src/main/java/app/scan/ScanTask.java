/*
 * Base for background tasks aimed at a target of type T. Subclasses implement execute and read the
 * volatile cancelled flag, which another thread can set. Progress callbacks do nothing by default.
 */
package app.scan;

import recycle.scan.ActivityCallback;

import listener.ProgressListener;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * @Description: 通用扫描任务
 */
public abstract class ScanTask<T extends ActivityCallback> implements ProgressListener {
    public T target;

    public volatile boolean cancelled = false;

    public static volatile AtomicInteger taskIdCounter = new AtomicInteger();
    public int id;
    public long groupId;

    public abstract void execute();

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    @Override
    public void onProgress(long progress) {
    }

}
