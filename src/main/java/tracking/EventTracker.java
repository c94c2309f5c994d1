/*
 * Sends two MobclickAgent events through the app context, unlock_dialog_show and unlock_done, each
 * with the feature name as its value.
 */
package tracking;

import com.umeng.analytics.MobclickAgent;

import app.util.AppContext;

/**
 * Reward-unlock analytics: the unlock dialog shown, and a feature unlocked.
 */
public class EventTracker {
    public static void trackUnlockShow(String feature) {
        MobclickAgent.onEvent(AppContext.getContext(), "unlock_dialog_show", feature);
    }

    public static void track(String feature) {
        MobclickAgent.onEvent(AppContext.getContext(), "unlock_done", feature);
    }
}
