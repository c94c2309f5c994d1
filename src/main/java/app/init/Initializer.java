/*
 * Entry point for the SDK core. init and initWithOptions both lead into initAll, which runs once,
 * checks its arguments, switches to the application context and stops early in processes that
 * ProcessChecker excludes. It then sets up Core, the environment and the lifecycle monitor, and
 * stores its flags. Startup, deferred init and the optional debug tool are posted to
 * HandlerHolder's handler, so they run after initAll returns. The other static methods pass
 * events, extras, tasks and the crash filter into Core's shared objects.
 */
package app.init;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import app.core.HandlerHolder;
import app.debug.DebugTool;
import app.deferred.DeferredInit;
import app.env.Environment;
import app.lifecycle.AppLifecycleCallback;
import app.lifecycle.LifecycleMonitor;
import app.process.ProcessChecker;
import app.startup.StartupRunner;
import app.task.Task;
import app.task.TaskDispatcher;

import java.util.Map;

public final class Initializer {

    private static boolean initialized = false;
    private static boolean useCallbacks;
    private static boolean logEnabled;
    private static boolean debugEnabled;

    /**
     * @param context The context of the application.
     * @param params  The params holder.
     */
    public static synchronized void init(@NonNull final Context context,
                                         @NonNull final SdkConfig params,
                                         boolean allowShowNotify,
                                         boolean enable) {

        // Logging is turned off and the last argument becomes enableDebug: init(ctx, p, true,
        // true) turns debugging on with logging off.
        initWithOptions(context, params, allowShowNotify, false, enable);
    }

    /**
     * @param context The context of the application.
     * @param params  The params holder.
     */
    public static synchronized void initWithOptions(@NonNull final Context context,
                                                    @NonNull final SdkConfig params,
                                                    boolean allowShowNotify,
                                                    boolean enableLog,
                                                    boolean enableDebug) {

        // allowShowNotify is passed twice, so on this path activityEnable always equals it.
        initAll(context, params, allowShowNotify, allowShowNotify, enableLog, enableDebug);
    }

    public static synchronized void initAll(@NonNull final Context context,
                                            @NonNull final SdkConfig params,
                                            boolean allowShowNotify,
                                            boolean activityEnable,
                                            boolean enableLog,
                                            boolean enableDebug) {

        // Returns before any checks once initialized, so later calls with null arguments do not
        // throw.
        if (initialized) {
            return;
        }

        if (context == null) {
            throw new IllegalArgumentException("context must be not null.");
        }

        if (params == null) {
            throw new IllegalArgumentException("params must be not null.");
        }

        // An Application is used as it is; any other context is replaced by its application
        // context, so Core never holds an activity.
        Context ctx = context instanceof Application ? context : context.getApplicationContext();

        // A skipped process returns with initialized still false, so a later call in that process
        // runs the check again.
        if (ProcessChecker.shouldSkip(ctx)) {
            return;
        }

        Core.init(ctx, params);

        Environment.init(ctx);

        // useCallbacks is set when either flag is true, but the lifecycle callback is registered
        // only when allowShowNotify is true. activityEnable alone just obtains the monitor
        // instance.
        if (allowShowNotify || activityEnable) {
            LifecycleMonitor lc = LifecycleMonitor.getInstance();
            if (allowShowNotify) {
                lc.register(new AppLifecycleCallback(ctx));
            }
            useCallbacks = true;
        }

        Initializer.logEnabled = enableLog;

        Initializer.debugEnabled = enableDebug;

        // Set before the posted startup work runs, so any init call made from that work returns
        // early.
        Initializer.initialized = true;

        // Posted instead of run inline, so startup, deferred init and the debug tool run after
        // initAll returns, on the handler's thread.
        HandlerHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                StartupRunner.getInstance().run(ctx);
                DeferredInit.run(ctx);

                if (enableDebug) {
                        DebugTool.with(ctx).start();
                }
            }
        });
    }

    @Deprecated
    public static void trackEvent(String name) {

        // The event is dropped while the Bridge is disabled.
        if (!Core.getBridge().isEnabled()) {
            return;
        }

        LifecycleMonitor.recordEvent(name);
    }

    public static void addExtras(Map<? extends String, ? extends String> params) {
        // Null and empty maps are ignored.
        if ((null != params) && !params.isEmpty()) {
            Core.getCallbacks().putParams(params);
        }
    }

    /**
     * Dispatch happens later on the handler, so dispatchTask returns before the task runs.
     */
    public static void dispatchTask(final Task task) {
        HandlerHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                TaskDispatcher.dispatch(task);
            }
        });
    }

    public static void setCrashFilter(CrashFilter filter) {
        Core.getCallbacks().setCrashFilter(filter);
    }
}
