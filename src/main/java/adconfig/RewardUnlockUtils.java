/*
 * Each feature has a remote switch, read through AdSwitch, and a local flag in the "reward_unlock"
 * preferences; isLocked combines the two. The per-feature pairs of check and unlock methods only
 * bind a feature key to isLocked and unlock. Unlocks persist across launches, and nothing here
 * clears them. The game alone also announces its unlock as a RewardEvent.
 */
package adconfig;

import android.content.Context;
import android.content.SharedPreferences;

import org.greenrobot.eventbus.EventBus;

import ad.RewardEvent;
import app.config.AdSwitch;
import app.config.AppConfigManager;

/**
 * Which features wait for a reward ad. With ad control off everything is open. Otherwise a
 * feature is locked while its config switch "<feature>_reward" is on, until the user watches a
 * reward ad for it; that unlock is remembered for the feature alone.
 */
public class RewardUnlockUtils {
    /**
     * A separate file from SpUtils' "sp_utils", so clearing one set of preferences leaves the
     * other intact.
     */
    private static final String PREFS = "reward_unlock";
    /**
     * Each key names both the stored flag and, with "_reward" appended, the config switch;
     * "mirror" reads the switch "mirror_reward".
     */
    static final String MIRROR = "mirror";
    static final String LOCAL_IMAGE = "local_image";
    static final String LOCAL_MUSIC = "local_music";
    static final String LOCAL_VIDEO = "local_video";
    static final String SMALL_VIDEO = "small_video";
    static final String INTERNET_VIDEO = "internet_video";
    static final String EDUCATION = "education";
    static final String GAME = "game";
    /** The RewardEvent code of a game unlock. */
    public static final int GAME_UNLOCKED = 888;

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static boolean isLocked(Context context, String feature) {
        // Locked means the switch is on and the flag is unset. Both default that way, so a fresh
        // install with no config has every feature locked. A switch turned off unlocks the feature
        // even without a flag.
        return AdSwitch.isSwitchOn(context, feature + "_reward", true) && !prefs(context).getBoolean(feature, false);
    }

    private static void unlock(Context context, String feature) {
        // apply makes the new value visible to the next isLocked call at once, while the file is
        // written in the background.
        prefs(context).edit().putBoolean(feature, true).apply();
    }

    /** A key-named ad switch from the config, on unless the config says otherwise. */
    public static boolean isAdEnabled(Context context, String key) {
        return AdSwitch.isSwitchOn(context, key, true);
    }

    /** No feature waits for an ad: ad control is off for this install. */
    public static boolean isUnlocked(Context context) {
        // Reads only AppConfigManager's ad-control flag and is independent of the per-feature
        // switches and flags.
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

    public static boolean isSmallVideoLocked(Context context) {
        return isLocked(context, SMALL_VIDEO);
    }

    public static void unlockSmallVideo(Context context) {
        unlock(context, SMALL_VIDEO);
    }

    public static boolean isInternetVideoLocked(Context context) {
        return isLocked(context, INTERNET_VIDEO);
    }

    public static void unlockInternetVideo(Context context) {
        unlock(context, INTERNET_VIDEO);
    }

    /** The education search waits for a reward ad. */
    public static boolean isEducationEnabled(Context context) {
        return isLocked(context, EDUCATION);
    }

    public static void unlockEducation(Context context) {
        unlock(context, EDUCATION);
    }

    /** The game stops for a reward ad after its trial time. */
    public static boolean isGameEnabled(Context context) {
        return isLocked(context, GAME);
    }

    /** The game's trial, in seconds: config "game_cut_time", else 60. */
    public static int getCutTime(Context context) {
        try {
            // A value such as "abc", or " 60" with spaces, fails parseInt and falls back to 60;
            // negative numbers parse as they are.
            return Integer.parseInt(AppConfigManager.getInstance().getConfigValue(context, "game_cut_time", "60"));
        } catch (NumberFormatException e) {
            return 60;
        }
    }

    /** Unlocks the game and tells the open game page, on EventBus, to reload without limit. */
    public static void unlockGame(Context context) {
        // This check makes the event fire only on the first unlock, so a repeat call neither
        // rewrites the flag nor posts again.
        if (!prefs(context).getBoolean(GAME, false)) {
            unlock(context, GAME);
            EventBus.getDefault().post(new RewardEvent(GAME_UNLOCKED, GAME));
        }
    }
}
