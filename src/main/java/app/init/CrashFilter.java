package app.init;

/**
 * Installed via Initializer.setCrashFilter and held by the Registry2 instance in Core.
 */
public interface CrashFilter {
    boolean isEnabled();
    boolean shouldHandle(Throwable throwable, Thread thread);
}
