package app.task;

import app.init.Core;

/**
 * Runs a task once the SDK is initialised; before that, the task waits in Core's registry until
 * the StartupRunner runs it.
 */
public class TaskDispatcher {
    public static void dispatch(Task task) {
        // A null context means the SDK is not yet initialised; otherwise the task runs at once on
        // the calling thread.
        if (Core.getContext() == null) {
            Core.getCallbacks().getTasks().add(task);
        } else {
            task.run();
        }
    }
}
