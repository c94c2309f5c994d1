/*
 * Counts started activities through lifecycle callbacks: when the count falls to zero the app is
 * in the background, and when it rises from zero after that it is in front again; each change goes
 * to every listener with the activity involved. register installs a fresh tracker and get creates
 * one on first use, so listeners must be added to the instance get returns.
 */
package lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells its listeners when the app goes to the background (its last activity stops) and comes
 * back to the foreground (an activity starts again after that).
 */
public class AppLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    private static AppLifecycleTracker instance;
    /**
     * A copy-on-write list, so a listener may add another during a callback without breaking the
     * loop.
     */
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private int started;
    private boolean inBackground;

    public interface Listener {
        void onBackground(Activity activity);

        void onForeground(Activity activity);
    }

    public static synchronized void register(Application application) {
        // The previous tracker is unregistered so only one instance counts; listeners added to it
        // stay with it and hear nothing more.
        if (instance != null) {
            application.unregisterActivityLifecycleCallbacks(instance);
        }
        instance = new AppLifecycleTracker();
        application.registerActivityLifecycleCallbacks(instance);
    }

    public static AppLifecycleTracker get(Context context) {
        if (instance == null) {
            register((Application) context.getApplicationContext());
        }
        return instance;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // inBackground starts false, so the very first start reports nothing; for example A starts
        // (1), A stops (0, background), B starts (1, foreground).
        if (started++ == 0 && inBackground) {
            inBackground = false;
            for (Listener listener : listeners) listener.onForeground(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--started == 0) {
            inBackground = true;
            for (Listener listener : listeners) listener.onBackground(activity);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
