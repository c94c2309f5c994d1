package app.init;

/**
 * Installed via Initializer.setCrashFilter and held by the CallbackRegistry instance in Core.
 */
public interface CrashFilter {
    boolean isEnabled();
    boolean shouldHandle(Throwable throwable, Thread thread);
}
