/*
 * Groups the target's pending albums by calendar day and sends the result to the target as event
 * 1. It does nothing when cancelled, while the target is loading, or when nothing is pending.
 */
package app.scan;

import com.solrenia.seach.activity.AbstractActivity;
import com.solrenia.seach.model.AlbumBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 时间归档任务
 */
public class TimeUtils extends ScanTask<AbstractActivity<?>> {
    public TimeUtils(AbstractActivity target) {
        this.target = target;
    }

    // 取当天零点的时间戳
    public static long startOfDay(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    @Override
    public void execute() {
        if (cancelled || target.isLoading) return;

        List<AlbumBean> albums = target.getPendingAlbums();
        if (albums == null || albums.isEmpty()) {
            return;
        }

        // Keyed by the midnight timestamp; for example, photos taken at 09:00 and 21:30 on one day
        // share one list.
        Map<Long, ArrayList<AlbumBean>> temp = new HashMap<>();
        for (AlbumBean bean : albums) {
            long itemDate = startOfDay(bean.getDate());
            ArrayList<AlbumBean> list = temp.get(itemDate);
            if (list == null) {
                list = new ArrayList<>();
                temp.put(itemDate, list);
            }
            list.add(bean);
        }

        if (!temp.isEmpty()) {
            target.sendEvent(1, new HashMap<>(temp));
        }
    }
}
