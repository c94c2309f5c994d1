/*
 * Loads a rewarded video ad for a code id and plays it as soon as it loads, forwarding its events
 * to an AdListener. load checks the request, then builds an AdSlot sized to the screen and tagged
 * with the user id from RewardUserInfo. In the load callback it attaches the interaction and
 * download listeners before calling showRewardVideoAd. When the given user id is empty,
 * RewardUserInfo fills it from PhoneInfo.getImei, or from a hash of the current time if that
 * throws.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import app.callback.AdListener;
import app.validation.AdRequestValidator;
import app.util.HashUtil;

import app.util.LogUtil;
import app.util.PhoneInfo;
import app.util.ScreenUtils;

public class RewardAdLoader {
    /**
     * userInfo must be non-null, because getUserId is called on it while the slot is built.
     */
    public static void load(final Activity activity, String codeId, final RewardUserInfo userInfo, final AdListener listener) {
        if (!AdRequestValidator.validate(codeId, listener)) {
            return;
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId) //广告位id
                .setExpressViewAcceptedSize(ScreenUtils.getScreenWidth(activity), ScreenUtils.getScreenHeight(activity))
                .setUserID(userInfo.getUserId())//用户id
                .setOrientation(1)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();

        AdSdk.getAdManager().createAdNative(activity).loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

            //请求广告失败
            @Override
            public void onError(int code, String message) {
                LogUtil.logVerbose("onError code:" + code + ", msg:" + message);
                // Load failures and playback failures (onVideoError) both reach the listener as
                // onFailed, so it cannot tell them apart.
                if (null != listener) listener.onFailed();
            }

            //请求广告成功
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                LogUtil.logVerbose("onRewardVideoAdLoad ");

                // Listeners are set before the ad is shown at the end of this callback, so no
                // early event is missed. Playback starts on load, without waiting for
                // onRewardVideoCached.
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    // One flag per loaded ad, so reward delivery is reported at most once for each
                    // load.
                    private boolean completed;

                    // Both reward callbacks may arrive for one view; the listener hears of the
                    // first only.
                    private void complete() {
                        if (!completed && null != listener) {
                            completed = true;
                            listener.onComplete();
                        }
                    }

                    @Override
                    public void onAdShow() {
                        LogUtil.logVerbose("onAdShow");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        LogUtil.logVerbose("onAdVideoBarClick");
                        if (null != listener) listener.onClick();
                    }

                    @Override
                    public void onAdClose() {
                        LogUtil.logVerbose("onAdClose");
                        if (null != listener) listener.onClose();
                    }

                    //视频播放完成回调
                    @Override
                    public void onVideoComplete() {
                        // A finished video alone is not a reward; onComplete waits for a confirmed
                        // reward.
                        LogUtil.logVerbose("onVideoComplete");
                    }

                    //视频播放失败回调
                    @Override
                    public void onVideoError() {
                        LogUtil.logVerbose("onVideoError");
                        if (null != listener) listener.onFailed();
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardCount, String rewardName, int errorCode, String errorMsg) {
                        // Only rewardVerify is checked; rewardCount, rewardName and the error
                        // fields are ignored.
                        if (rewardVerify) {
                            complete();
                        }

                    }

                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                        // Whichever reward callback arrives first triggers complete. For example,
                        // onRewardVerify(true) followed by onRewardArrived(true) gives a single
                        // onComplete.
                        if (isRewardValid) {
                            complete();
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        LogUtil.logVerbose("onSkippedVideo");
                    }
                });

                // Download events are only logged, with their byte counts and names.
                ad.setDownloadListener(new TTAppDownloadListener() {

                    @Override
                    public void onIdle() {
                        LogUtil.logVerbose("onIdle");
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        LogUtil.logVerbose("onDownloadActive totalBytes:" + totalBytes + ",currBytes:" + currBytes + ",fileName:" + fileName + ",appName:" + appName);
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        LogUtil.logVerbose("onDownloadPaused totalBytes:" + totalBytes + ",currBytes:" + currBytes + ",fileName:" + fileName + ",appName:" + appName);
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        LogUtil.logVerbose("onDownloadFailed totalBytes:" + totalBytes + ",currBytes:" + currBytes + ",fileName:" + fileName + ",appName:" + appName);
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        LogUtil.logVerbose("onInstalled fileName:" + fileName + ",appName:" + appName);

                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        LogUtil.logVerbose("onDownloadFinished totalBytes:" + totalBytes + ",fileName:" + fileName + ",appName:" + appName);

                    }
                });

                //展示广告
                ad.showRewardVideoAd(activity);
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {

            }

            // Caching is only logged; playback is started from onRewardVideoAdLoad.
            @Override
            public void onRewardVideoCached() {
                LogUtil.logVerbose("onRewardVideoCached ");
            }
        });
    }

    /**
     * Carries the user id sent with the reward request, and keeps the reward name, amount and type
     * given to the constructor.
     */
    public static class RewardUserInfo {
        private String userId;
        private String rewardName ;
        private int rewardAmount;
        private int rewardType;

        public String getUserId() {
            return this.userId;
        }

        /**
         * Passes an empty user id, amount 1 and, through the next constructor, type 1, so the user
         * id is derived in the full constructor.
         */
        public RewardUserInfo(Context context, String rewardName)
        {
            this(context, "", rewardName, 1);
        }

        public RewardUserInfo(Context context, String userId, String rewardName, int rewardAmount)
        {
            this(context, userId, rewardName, rewardAmount, 1);
        }

        /**
         * A null or empty userId is replaced by PhoneInfo.getImei. If that call throws,
         * HashUtil.hash of the current millisecond time is used instead. Whatever getImei returns
         * is stored without checking whether it is empty.
         */
        public RewardUserInfo(final Context context, String userId, final String rewardName, final int rewardAmount, final int rewardType) {
            if (TextUtils.isEmpty(userId)){
                try {
                    this.userId = PhoneInfo.getImei(context);
                } catch (Exception e) {
                    this.userId = HashUtil.hash(String.valueOf(System.currentTimeMillis()));
                }

            }else{
                this.userId = userId;
            }

            this.rewardName = rewardName;
            this.rewardAmount = rewardAmount;
            this.rewardType = rewardType;
        }
    }
}
