/*
 * Counts started activities and records only the transitions between zero and one, so moving
 * between screens records nothing.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * Records "app_foreground" when the first activity starts and "app_background" when the last one
 * stops.
 */
public class AppLifecycleCallback implements Application.ActivityLifecycleCallbacks {
    final Application application;
    /**
     * Started minus stopped activities. When A opens B, B starts before A stops, so the count goes
     * 1, 2, 1 and never touches zero.
     */
    private int started;

    public AppLifecycleCallback(Context context) {
        this.application = (Application) context.getApplicationContext();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Post-increment compares the old value, so only the start that lifts the count from 0 to
        // 1 records foreground.
        if (started++ == 0) {
            LifecycleMonitor.recordEvent("app_foreground");
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Pre-decrement compares the new value, so the stop that takes the count from 1 to 0
        // records background.
        if (--started == 0) {
            LifecycleMonitor.recordEvent("app_background");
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
