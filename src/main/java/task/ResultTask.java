package task;

/** Work run on TaskExecutor's worker thread that yields a result. */
public abstract class ResultTask<T, R> {
    public abstract R call();
}
