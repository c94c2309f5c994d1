/*
 * Four static log methods check the public enabled flag, which any code may clear to silence them
 * all; d only calls debug.
 */
package util;

import android.util.Log;

/**
 * The app's log: each call goes to android.util.Log under the tag "Logger" while enabled is true.
 */
public class Logger {
    private static final String TAG = "Logger";
    public static boolean enabled = true;

    public static void log(String msg) {
        if (enabled) Log.i(TAG, msg);
    }

    public static void debug(String msg) {
        if (enabled) Log.d(TAG, msg);
    }

    public static void d(String msg) {
        debug(msg);
    }

    public static void error(String msg) {
        if (enabled) Log.e(TAG, msg);
    }
}
