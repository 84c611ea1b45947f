/*
 * Receives a task's result; TaskExecutor's Chain calls it on the main thread.
 */
package task;

public interface SuccessCallback<T> {
    void onSuccess(T result);
}
