/*
 * Lazily created singleton that keeps the application context rather than the caller's, so it can
 * outlive activities; start asks the system to start RestoreService with an explicit intent.
 */
package tasks;

import android.content.Context;
import android.content.Intent;

import com.solrenia.seach.service.RestoreService;

/** Starts the background work that needs storage access: the recycle-bin protection service. */
public class TaskManager {
    private static TaskManager instance;
    private final Context context;

    private TaskManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized TaskManager getInstance(Context context) {
        if (instance == null) instance = new TaskManager(context);
        return instance;
    }

    public void start() {
        context.startService(new Intent(context, RestoreService.class));
    }
}
