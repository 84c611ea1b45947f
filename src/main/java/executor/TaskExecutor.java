/*
 * Runs work on a cached thread pool and reports the outcome through a Chain whose callbacks fire
 * on the main looper. execute wraps a BackgroundTask that returns nothing and submit a ResultTask;
 * both go through start, which captures either the result or any Throwable and posts finish to the
 * main thread. Callbacks registered before finish are queued, and those registered afterwards are
 * posted at once with the stored outcome.
 */
package executor;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import task.BackgroundTask;
import task.ErrorCallback;
import task.ResultTask;
import task.SuccessCallback;

/** Runs tasks on a worker pool; each returns a Chain whose callbacks run on the main thread. */
public class TaskExecutor {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final ExecutorService pool = Executors.newCachedThreadPool();

    public <T> Chain<Void> execute(BackgroundTask<T> task) {
        return start(() -> {
            task.run();
            return null;
        });
    }

    public <T, R> Chain<R> submit(ResultTask<T, R> task) {
        return start(task::call);
    }

    private <R> Chain<R> start(java.util.concurrent.Callable<R> work) {
        Chain<R> chain = new Chain<>();
        pool.execute(() -> {
            R result = null;
            Throwable error = null;
            try {
                result = work.call();
            } catch (Throwable t) {
                error = t;
            }
            R r = result;
            Throwable e = error;
            // The results are copied into effectively final locals so the lambda can capture them;
            // finish then runs on the main thread, not the worker.
            MAIN.post(() -> chain.finish(r, e));
        });
        return chain;
    }

    public static class Chain<R> {
        private final List<SuccessCallback<R>> onSuccess = new ArrayList<>();
        private final List<ErrorCallback<Throwable>> onError = new ArrayList<>();
        private boolean done;
        private R result;
        private Throwable error;

        /**
         * Exactly one list fires: the error callbacks when e is non-null, otherwise the success
         * callbacks, even when r is null.
         */
        synchronized void finish(R r, Throwable e) {
            done = true;
            result = r;
            error = e;
            if (e != null) for (ErrorCallback<Throwable> c : onError) c.onError(e);
            else for (SuccessCallback<R> c : onSuccess) c.onSuccess(r);
        }

        public synchronized Chain<R> doOnError(ErrorCallback<Throwable> callback) {
            // A callback registered after finish still gets the stored error, posted to the main
            // thread; on a successful chain it is dropped.
            if (!done) onError.add(callback);
            else if (error != null) MAIN.post(() -> callback.onError(error));
            return this;
        }

        public synchronized Chain<R> doOnSuccess(SuccessCallback<R> callback) {
            if (!done) onSuccess.add(callback);
            else if (error == null) MAIN.post(() -> callback.onSuccess(result));
            return this;
        }

        public Chain<R> subscribe(SuccessCallback<R> callback) {
            return doOnSuccess(callback);
        }
    }
}
