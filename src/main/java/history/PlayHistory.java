/*
 * Keeps a running cast count in SpUtils and sends a cast_started event to MobclickAgent.
 */
package history;

import android.app.Activity;

import com.umeng.analytics.MobclickAgent;

import app.prefs.SpUtils;

/**
 * Counts each cast started from the phone, and reports it to analytics.
 */
public class PlayHistory {
    private static final String PLAY_COUNT = "play_count";

    public static void record(Activity activity) {
        // Read, add one, write back: with 4 stored, 5 is saved; a missing count starts from 0.
        SpUtils.putInt(activity, PLAY_COUNT, SpUtils.getInt(activity, PLAY_COUNT, 0) + 1);
        MobclickAgent.onEvent(activity, "cast_started", activity.getClass().getSimpleName());
    }
}
