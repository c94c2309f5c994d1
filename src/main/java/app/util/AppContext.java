/*
 * Holds one process-wide Context set by init; getContext returns null until init has been called.
 */
package app.util;

import android.app.Application;
import android.content.Context;

public class AppContext {
    private static Context appContext;

    public static void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null");
        }
        // The application context is stored rather than an activity.
        appContext = (context instanceof Application) ? context : context.getApplicationContext();
    }

    public static Context getContext() {
        return appContext;
    }
}
