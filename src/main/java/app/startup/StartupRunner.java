/*
 * Each queued task is cast to Runnable before it runs.
 */
package app.startup;

import android.content.Context;

import java.util.List;

import app.init.Core;
import app.util.LogUtil;

/**
 * Runs, once the SDK is up, the tasks that were dispatched before it, in their order.
 */
public class StartupRunner {
    private static final StartupRunner instance = new StartupRunner();

    public static StartupRunner getInstance() {
        return instance;
    }

    public void run(Context context) {
        List<Object> tasks = Core.getCallbacks().getTasks();
        LogUtil.logVerbose("startup tasks " + tasks.size() + " for " + context.getPackageName());
        for (Object task : tasks) {
            // Removing while looping relies on a copy-on-write list, like CallbackRegistry's,
            // where the loop walks a snapshot. Each task is removed before it runs, so one that
            // throws is not run again, and tasks added during the loop wait for the next run.
            tasks.remove(task);
            ((Runnable) task).run();
        }
    }
}
