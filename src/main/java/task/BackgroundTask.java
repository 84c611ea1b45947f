package task;

/** Work run on TaskExecutor's worker thread. */
public abstract class BackgroundTask<T> {
    public abstract void run();
}
