package adconfig;

import android.content.Context;
import android.content.SharedPreferences;

import app.config.AdSwitch;
import app.config.AppConfigManager;

/**
 * Which features wait for a reward ad. With ad control off everything is open. Otherwise a
 * feature is locked while its config switch "<feature>_reward" is on, until the user watches a
 * reward ad for it; that unlock is remembered for the feature alone.
 */
public class RewardUnlockUtils {
    private static final String PREFS = "reward_unlock";
    static final String MIRROR = "mirror";
    static final String LOCAL_IMAGE = "local_image";
    static final String LOCAL_MUSIC = "local_music";
    static final String LOCAL_VIDEO = "local_video";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static boolean isLocked(Context context, String feature) {
        return AdSwitch.isSwitchOn(context, feature + "_reward", true) && !prefs(context).getBoolean(feature, false);
    }

    private static void unlock(Context context, String feature) {
        prefs(context).edit().putBoolean(feature, true).apply();
    }

    /** A key-named ad switch from the config, on unless the config says otherwise. */
    public static boolean isAdEnabled(Context context, String key) {
        return AdSwitch.isSwitchOn(context, key, true);
    }

    /** No feature waits for an ad: ad control is off for this install. */
    public static boolean isUnlocked(Context context) {
        return !AppConfigManager.getInstance().isAddControlEnabled(context);
    }

    public static boolean needsReward(Context context) {
        return isLocked(context, MIRROR);
    }

    public static void unlockMirror(Context context) {
        unlock(context, MIRROR);
    }

    public static boolean isImageUnlockRequired(Context context) {
        return isLocked(context, LOCAL_IMAGE);
    }

    public static void unlockImage(Context context) {
        unlock(context, LOCAL_IMAGE);
    }

    public static boolean isAudioUnlockRequired(Context context) {
        return isLocked(context, LOCAL_MUSIC);
    }

    public static void unlockAudio(Context context) {
        unlock(context, LOCAL_MUSIC);
    }

    public static boolean shouldShowUnlock(Context context) {
        return isLocked(context, LOCAL_VIDEO);
    }

    public static void markUnlocked(Context context) {
        unlock(context, LOCAL_VIDEO);
    }
}
