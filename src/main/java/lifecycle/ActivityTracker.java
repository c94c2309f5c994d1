/*
 * Registers lifecycle callbacks on the application that store the last resumed activity;
 * getTopActivity returns it, or null before any resume, after it is destroyed, or once it is
 * garbage collected. init must run first or getTopActivity only ever returns null.
 */
package lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Knows the app's activity in front, the last one resumed.
 */
public class ActivityTracker {
    /**
     * A weak reference, so remembering the front activity never keeps a finished one in memory.
     */
    private static WeakReference<Activity> top = new WeakReference<>(null);

    public static void init(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                top = new WeakReference<>(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Cleared only when the destroyed activity is the stored one: if A then B resumed
                // and A is destroyed, B stays.
                if (top.get() == activity) {
                    top = new WeakReference<>(null);
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    public static Activity getTopActivity() {
        return top.get();
    }
}
