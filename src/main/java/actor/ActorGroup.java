package actor;

import app.scan.ScanTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/** A named pool of worker threads running scan tasks, listeners and runnables; active while any is pending. */
public class ActorGroup {
    private static final AtomicLong ids = new AtomicLong();
    private final long id = ids.incrementAndGet();
    private final AtomicInteger pending = new AtomicInteger();
    private final ExecutorService executor;
    /** Set on a screen's own groups: each finished scan task is reported to its target's onActorFinished. */
    public boolean reportsFinished;

    public ActorGroup(int threads, String name) {
        executor = Executors.newFixedThreadPool(threads, r -> new Thread(r, name + "-" + id));
    }

    public long getId() {
        return id;
    }

    public boolean isActive() {
        return pending.get() > 0;
    }

    public void submit(Object task) {
        pending.incrementAndGet();
        executor.execute(() -> {
            try {
                if (task instanceof ScanTask) {
                    ((ScanTask<?>) task).execute();
                } else if (task instanceof ScanListener) {
                    ((ScanListener) task).onFinished();
                } else if (task instanceof Runnable) {
                    ((Runnable) task).run();
                }
            } finally {
                pending.decrementAndGet();
                if (reportsFinished && task instanceof ScanTask) ((ScanTask<?>) task).target.onActorFinished();
            }
        });
    }

    public boolean isShutdown() {
        return executor.isShutdown();
    }

    public void shutdown() {
        executor.shutdownNow();
    }
}
