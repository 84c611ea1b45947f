/*
 * Holds one shared TaskExecutor for background work and a Handler bound to the main looper for
 * posting work to the UI thread. It also provides dp-to-pixel conversion and a sleep helper.
 */
package com.solrenia.seach.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;

import executor.TaskExecutor;

public class TaskUtils {
    public static final TaskExecutor taskExecutor = new TaskExecutor();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static TaskExecutor getTaskExecutor() {
        return taskExecutor;
    }
    /**
     * dp 转 px
     */
    public static int dpToPx(Context context, int dpValue) {
        // Scales by the display density and truncates. For example, 10 dp at density 2.75 gives
        // 27.5, which becomes 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }

    public static void runOnMain(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static void runDelayed(long delay, Runnable runnable) {
        mainHandler.postDelayed(runnable, delay);
    }

    public static void sleep(long timeMillis) {
        try {
            Thread.sleep(timeMillis);
        } catch (InterruptedException e) {
            // An interrupt ends the wait early and is only printed.
            e.printStackTrace();
        }
    }
}
