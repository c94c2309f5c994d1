/*
 * Shows nothing unless both the global AdManager switch and the config switch allow it.
 */
package ads;

import android.app.Activity;

import adconfig.AdSlotIds;
import adconfig.RewardUnlockUtils;
import app.ads.InterstitialAdHolder;

/**
 * After a video is cast from the web, an interstitial ad shows when the config switch
 * "projector_success_insert" is on.
 */
public class ProjectionAdHelper {
    public static void onProjected(Activity activity) {
        // The config switch counts as on when the config lacks it, so only an explicit off stops
        // the ad.
        if (AdManager.isAdEnabled() && RewardUnlockUtils.isAdEnabled(activity, "projector_success_insert")) {
            new InterstitialAdHolder().loadInterstitial(activity, null, AdSlotIds.castInterstitial, 0, 0, null);
        }
    }
}
