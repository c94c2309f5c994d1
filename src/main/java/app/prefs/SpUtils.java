/*
 * Thin wrappers over the "sp_utils" file, which is looked up again through the context on every
 * call.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/** Small values kept in the app's own SharedPreferences file. */
public class SpUtils {
    private static final String FILE_NAME = "sp_utils";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        // apply updates memory at once and writes the file in the background, so a get right after
        // the put sees the new value.
        prefs(context).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        // If the key holds a string, getInt throws ClassCastException instead of returning the
        // default.
        return prefs(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }
}
