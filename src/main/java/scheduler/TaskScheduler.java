/*
 * Runs every ScheduledTask on one shared daemon thread at a fixed rate, storing the future in the
 * task so cancel can stop it.
 */
package scheduler;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Runs scheduled tasks at a fixed rate on one background thread.
 */
public class TaskScheduler {
    private static final TaskScheduler instance = new TaskScheduler();
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "TaskScheduler");
        // A daemon thread never keeps the process alive by itself.
        thread.setDaemon(true);
        return thread;
    });

    public static TaskScheduler getInstance() {
        return instance;
    }

    /** Runs the task after delayMillis, then every periodMillis. */
    public void schedule(ScheduledTask task, long delayMillis, long periodMillis) {
        // With one thread a slow run delays the others; a run that throws ends that task's later
        // runs, and periodMillis must be above zero.
        task.future = executor.scheduleAtFixedRate(task::run, delayMillis, periodMillis, TimeUnit.MILLISECONDS);
    }

    /** Stops the task; null or a task never scheduled is ignored. */
    public void cancel(ScheduledTask task) {
        if (task != null && task.future != null) {
            // false lets a run already in progress finish.
            task.future.cancel(false);
        }
    }
}
