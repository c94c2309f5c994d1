/*
 * Finds the top activity and asks ComplianceManager whether this channel swaps the reward video
 * for a full-screen one. It then hands the earn ids of both networks to AdLoader.loadRewardAd.
 * Closing or failing posts nothing.
 */
package ad;

import android.app.Activity;

import org.greenrobot.eventbus.EventBus;

import adconfig.AdIds;
import adconfig.AdSlotIds;
import adlistener.AdListener;
import ads.AdLoader;
import app.ads2.RewardAdLoader;
import app.config.ComplianceManager;
import appinfo.AdAppInfoProvider;
import lifecycle.ActivityTracker;

/**
 * Shows a reward video over the current screen. Its reward is posted on EventBus as a RewardEvent
 * whose code is the request code plus one, with the given video id.
 */
public class VideoAdManager {
    public static void showAd(final int requestCode, final String videoId) {
        Activity activity = ActivityTracker.getTopActivity();
        // With no activity on top, the call returns at once: no ad loads and no event is posted.
        if (activity == null) {
            return;
        }
        // When true, AdLoader plays the earnFullScreen placement instead of earnReward.
        boolean fullReplace = ComplianceManager.getInstance(activity).isFullReplaceReward(AdAppInfoProvider.getChannel(activity));
        new AdLoader().loadRewardAd(activity, fullReplace, AdIds.earnReward, AdIds.earnFullScreen,
                AdSlotIds.earnReward, AdSlotIds.earnFullScreen,
                new RewardAdLoader.RewardUserInfo(activity, "观看视频抽话费"), new AdListener() {
                    @Override
                    public void onAdReward() {
                        // For example, requestCode 100 posts code 101, so a subscriber matches on
                        // the code it passed plus one.
                        EventBus.getDefault().post(new RewardEvent(requestCode + 1, videoId));
                    }

                    @Override
                    public void onAdClosed() {
                    }

                    @Override
                    public void onAdError() {
                    }
                });
    }
}
