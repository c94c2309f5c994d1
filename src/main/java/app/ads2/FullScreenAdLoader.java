/*
 * Loads one full-screen video ad for a code id and shows it once the library reports it cached.
 * load checks the request, builds an AdSlot sized to the screen, and passes the result to an
 * anonymous listener. That listener wires the ad's interaction events to the caller's AdListener.
 * The loaded ad is also published in the static fullScreenAd field, which every load shares.
 */
package app.ads2;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import app.callback.AdListener;
import app.validation.AdRequestValidator;

import app.util.LogUtil;
import app.util.ScreenUtils;

public class FullScreenAdLoader {
    /**
     * Holds the most recently loaded ad; each load overwrites it, and the cached callback shows
     * the ad of its own load.
     */
    public static TTFullScreenVideoAd fullScreenAd;

    /**
     * Returns silently when AdRequestValidator refuses the request. AdSdk.getAdManager throws if
     * AdSdk.init has not run.
     */
    public static void load(final Activity activity, String codeId, final AdListener listener) {
        if (!AdRequestValidator.validate(codeId, listener)) {
            return;
        }

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(ScreenUtils.getScreenWidth(activity), ScreenUtils.getScreenHeight(activity))
                .setOrientation(1)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();

        //开始加载广告
        AdSdk.getAdManager().createAdNative(activity).loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            // Belongs to this one listener instance, so two loads in flight each keep their own
            // ad.
            private TTFullScreenVideoAd loadedAd;

            @Override
            public void onError(int code, String message) {
                // The error is logged with its code and message, then reported to the listener as
                // a plain failure that carries neither.
                LogUtil.logVerbose("onError code " + code + ", message = " + message);
                if (null != listener){
                    listener.onFailed();
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // Must be set before the no-argument cached callback fires, which shows this
                // load's ad.
                fullScreenAd = loadedAd = ad;
                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        // Clicks, completion, close and load errors reach the listener; show and
                        // skip events are ignored.
                        if (null != listener) listener.onClick();
                    }

                    @Override
                    public void onAdClose() {
                        if (null != listener) listener.onClose();
                    }

                    //视频播放完成回调
                    @Override
                    public void onVideoComplete() {
                        if (null != listener) listener.onComplete();
                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });
            }

            // This overload, which receives the ad, is left empty; the ad is shown from the
            // no-argument overload below.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
            }

            @Override
            public void onFullScreenVideoCached() {
                // Shows the ad in the activity captured when load was called.
                loadedAd.showFullScreenVideoAd(activity);
            }
        });
    }
}
