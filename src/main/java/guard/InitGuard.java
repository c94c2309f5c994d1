/*
 * Records in the private "privacy" preferences whether the terms were agreed; shouldSkipInit
 * returns true until markAgreed runs, including on a fresh install.
 */
package guard;

import android.content.Context;

/**
 * The SDKs and analytics start only once the user has agreed to the privacy terms.
 */
public class InitGuard {
    private static final String PREFS = "privacy";
    private static final String AGREED = "agreed";

    public static boolean shouldSkipInit(Context context) {
        // The default false makes a missing key count as not agreed.
        return !context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(AGREED, false);
    }

    public static void markAgreed(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(AGREED, true).apply();
    }
}
