/*
 * Every method first checks AdManager.isAdEnabled, then picks a network by AdManager.isCsjChannel
 * and passes on only that network's ids. Reward loads wrap the screen's listener in an adapter
 * that maps the SDK callbacks onto it, so screens never deal with app.callback.AdListener.
 */
package ads;

import android.app.Activity;
import android.view.ViewGroup;

import adlistener.AdListener;
import app.ads.BannerAdHolder;
import app.ads.FullScreenAdHolder;
import app.ads.RewardVideoAdHolder;
import app.ads.SplashAdHolder;
import app.ads2.FullScreenAdLoader;
import app.ads2.NativeAdHelper;
import app.ads2.RewardAdLoader;
import app.callback.AdLoadCallback;
import app.callback.SplashCallback;

/**
 * The screens' one way to ads. Each request goes to Pangle (CSJ) or GDT as AdManager says; with
 * ads off, a splash finishes at once, a banner stays empty and a reward ad reports an error.
 */
public class AdLoader {

    /** GDT serves the splash; a splash that fails or has no ad finishes like a shown one. */
    public void showSplash(Activity activity, String csjCodeId, String gdtPosId, ViewGroup container, SplashCallback callback) {
        // Calling onFailed here lets code waiting on the splash move on without one.
        if (!AdManager.isAdEnabled()) {
            callback.onFailed();
            return;
        }
        new SplashAdHolder().loadSplash(activity, gdtPosId, container, callback);
    }

    /** A banner of width by height dp; with no ad the container is left empty. */
    public void showBanner(Activity activity, ViewGroup container, String csjCodeId, String gdtPosId, int width, int height) {
        if (!AdManager.isAdEnabled()) {
            return;
        }
        // When either network's banner fails, this removes every child of the container, not just
        // the ad.
        AdLoadCallback emptyOnFailure = container::removeAllViews;
        if (AdManager.isCsjChannel()) {
            NativeAdHelper.loadBannerAd(activity, container, csjCodeId, width, height, emptyOnFailure);
        } else {
            new BannerAdHolder().loadBanner(activity, container, gdtPosId, width, height, emptyOnFailure);
        }
    }

    /**
     * A reward video, or a full-screen video where fullReplace says so. The ids come in the order
     * CSJ reward, CSJ full-screen, GDT reward, GDT full-screen. The reward is reported once.
     */
    public void loadRewardAd(Activity activity, boolean fullReplace, String csjRewardId, String csjFullScreenId,
                             String gdtRewardId, String gdtFullScreenId, RewardAdLoader.RewardUserInfo userInfo,
                             AdListener listener) {
        // Reported synchronously, before this method returns, so the listener must be ready to
        // handle an error during the call.
        if (!AdManager.isAdEnabled()) {
            listener.onAdError();
            return;
        }
        app.callback.AdListener adapter = new app.callback.AdListener() {
            // Belongs to this one adapter, so each load can reward once; an SDK reporting
            // onComplete twice still yields one onAdReward.
            private boolean rewarded;

            @Override
            public void onClick() {
            }

            @Override
            public void onComplete() {
                if (!rewarded) {
                    rewarded = true;
                    listener.onAdReward();
                }
            }

            @Override
            public void onClose() {
                // Close and failure are forwarded every time they occur; only the reward is
                // guarded.
                listener.onAdClosed();
            }

            @Override
            public void onFailed() {
                listener.onAdError();
            }
        };
        // There are four cases: CSJ full-screen, CSJ reward (the only one that receives userInfo),
        // GDT full-screen and GDT reward. For example, GDT with fullReplace true loads
        // gdtFullScreenId.
        if (AdManager.isCsjChannel()) {
            if (fullReplace) {
                FullScreenAdLoader.load(activity, csjFullScreenId, adapter);
            } else {
                RewardAdLoader.load(activity, csjRewardId, userInfo, adapter);
            }
        } else if (fullReplace) {
            new FullScreenAdHolder().loadFullScreen(activity, gdtFullScreenId, adapter);
        } else {
            new RewardVideoAdHolder().loadRewardVideo(activity, gdtRewardId, adapter);
        }
    }
}
