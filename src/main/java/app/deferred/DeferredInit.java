/*
 * Wraps whatever default handler exists at call time. The filter is read anew on each crash, so a
 * filter set after run still applies.
 */
package app.deferred;

import android.content.Context;

import app.init.CrashFilter;
import app.init.Core;
import app.lifecycle.LifecycleMonitor;
import app.util.LogUtil;

/**
 * Work left until after start-up: installs the crash handler that asks the crash filter set
 * through Initializer.setCrashFilter whether the SDK records a crash. Every crash still reaches
 * the handler that was there before.
 */
public class DeferredInit {
    public static void run(Context context) {
        // Captured before it is replaced, so the chain continues; a second run would wrap this
        // handler as well and record each crash twice.
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            CrashFilter filter = Core.getCallbacks().getCrashFilter();
            // With no filter set, nothing is recorded, yet the crash still goes on to the earlier
            // handler.
            if (filter != null && filter.isEnabled() && filter.shouldHandle(throwable, thread)) {
                LogUtil.logException(throwable);
                LifecycleMonitor.recordEvent("crash " + throwable.getClass().getName());
            }
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        });
    }
}
