/*
 * Receives a task's failure; TaskExecutor's Chain calls it on the main thread.
 */
package task;

public interface ErrorCallback<E> {
    void onError(E error);
}
