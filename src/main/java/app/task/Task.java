package app.task;

/**
 * Work handed to the SDK through Initializer.dispatchTask.
 */
public interface Task extends Runnable {
}
