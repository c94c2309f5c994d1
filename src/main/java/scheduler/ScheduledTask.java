/*
 * Base for repeating work; TaskScheduler stores the future from scheduling in the package-private
 * field, which isScheduled reads.
 */
package scheduler;

import java.util.concurrent.ScheduledFuture;

/**
 * Work that TaskScheduler runs again and again on its own thread until it is cancelled.
 */
public abstract class ScheduledTask {
    ScheduledFuture<?> future;

    protected abstract void run();

    public boolean isScheduled() {
        return future != null && !future.isDone();
    }
}
