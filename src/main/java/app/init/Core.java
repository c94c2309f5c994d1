/*
 * Holds process-wide state that Initializer sets up. init records the start time, the application
 * context and a Tracker built from the SdkConfig. The getters expose these, together with a
 * Bridge, a CallbackRegistry and a ContextManager that is created on first use. getManager builds
 * its ContextManager from the stored context, so its first call should come after init.
 */
package app.init;

import android.annotation.SuppressLint;
import android.content.Context;

import app.core.Bridge;
import app.core.ContextManager;
import app.core.Tracker;

import java.util.concurrent.ConcurrentHashMap;

public final class Core {

    @SuppressLint("StaticFieldLeak")
    private static Tracker tracker;
    private static Context appContext;
    private static boolean debugMode;
    private static long startTime;
    private static String channel = "default";
    private static CallbackRegistry callbacks = new CallbackRegistry();
    private static volatile String region;
    private static volatile int mode;
    private static volatile ConcurrentHashMap<Integer, String> valueCache;
    private static Bridge bridge = new Bridge();
    /**
     * volatile so that the double-checked locking in getManager publishes a fully built instance
     * to other threads.
     */
    private static volatile ContextManager manager = null;

    public static long getStartTime() {
        return startTime;
    }

    /**
     * If this is first called before init, appContext is still null; the manager is created with
     * null and kept.
     */
    public static ContextManager getManager() {
        if (manager == null) {
            synchronized (Core.class) {
                if (manager == null) {
                    manager = new ContextManager(appContext);
                }
            }
        }

        return manager;
    }

    public static Context getContext() {
        return appContext;
    }

    public static Tracker getTracker() {
        return tracker;
    }

    /**
     * Called by Initializer.initAll with the application context, so startTime marks when
     * initialization began.
     */
    static void init(Context context, SdkConfig params) {
        Core.startTime = System.currentTimeMillis();
        Core.appContext = context;
        Core.tracker = new Tracker(appContext, params);
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static String getChannel() {
        return channel;
    }

    public static CallbackRegistry getCallbacks() {
        return callbacks;
    }

    public static String getRegion() {
        return region;
    }

    public static int getMode() {
        return mode;
    }

    public static ConcurrentHashMap<Integer, String> getValueCache() {
        return valueCache;
    }

    public static Bridge getBridge() {
        return bridge;
    }
}
