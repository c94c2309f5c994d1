/*
 * Reads and writes boolean flags in a private SharedPreferences file named by the caller, always
 * reached through the app-wide context.
 */
package common;

import android.content.Context;

import app.util.AppContext;

/**
 * Flags kept in a named SharedPreferences file of the app.
 */
public class PrefsHelper {
    public static boolean getBoolean(String file, String key, boolean defValue) {
        return AppContext.getContext().getSharedPreferences(file, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    public static void putBoolean(String file, String key, boolean value) {
        // apply() writes to disk in the background, but the new value is in memory at once, so a
        // getBoolean right after sees it.
        AppContext.getContext().getSharedPreferences(file, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
