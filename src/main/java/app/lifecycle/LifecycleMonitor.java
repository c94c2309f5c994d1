/*
 * An eager singleton: register hooks a callback into its Application, and recordEvent logs each
 * name at verbose level before appending it.
 */
package app.lifecycle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.util.LogUtil;

/**
 * Watches the app's activities through the callbacks registered with it, and keeps the events
 * recorded by the SDK, oldest first.
 */
public class LifecycleMonitor {
    private static final LifecycleMonitor instance = new LifecycleMonitor();
    /**
     * Static and copy-on-write, so readers can iterate while events are being recorded; nothing
     * here removes entries.
     */
    private static final List<String> events = new CopyOnWriteArrayList<>();

    public static LifecycleMonitor getInstance() {
        return instance;
    }

    public void register(AppLifecycleCallback callback) {
        callback.application.registerActivityLifecycleCallbacks(callback);
    }

    public static void recordEvent(String name) {
        LogUtil.logVerbose("event " + name);
        events.add(name);
    }

    public static List<String> getEvents() {
        // Returns the live list, not a copy.
        return events;
    }
}
