/*
 * Loads a full-screen interstitial and shows it as soon as it is received. Each call closes and
 * destroys the previous ad, then creates a new UnifiedInterstitialAD. It attaches an ad listener
 * and a media listener, sets video to autoplay with sound, and only then calls loadFullScreenAD.
 * On receipt the listener may attach the download confirmation dialog, then shows the ad in the
 * activity passed to the load. No-fill, render failure and video error all map to
 * listener.onFailed. Close, click and video completion map to onClose, onClick and onComplete.
 */
package app.ads;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;

import app.callback.AdListener;
import app.dialog.DownloadConfirmDialog;
import app.util.LogUtil;
import app.validation.AdRequestValidator;

public class FullScreenAdHolder {
    /**
     * Current ad; overwritten on each accepted load.
     */
    private UnifiedInterstitialAD interstitialAd;

    public void loadFullScreen(Activity activity, String posId, AdListener listener) {
        // A rejected posId returns before any existing ad is closed.
        if (!AdRequestValidator.validate(posId, listener)) {
            return;
        }

        // close comes before destroy, so a showing ad is dismissed before its resources are
        // released.
        if (interstitialAd != null) {
            interstitialAd.close();
            interstitialAd.destroy();
        }

        interstitialAd = new UnifiedInterstitialAD(activity, posId, new UnifiedInterstitialADListener() {

            @Override
            public void onADReceive() {
                if (interstitialAd == null) {
                    return;
                }
                if (AdSdkInitializer.getShouldCheckDownload()) {
                    interstitialAd.setDownloadConfirmListener(new DownloadConfirmListener() {
                        @Override
                        public void onDownloadConfirm(Activity activity, int scenes, String infoUrl, DownloadConfirmCallBack callBack) {
                            new DownloadConfirmDialog(activity, infoUrl, callBack).show();

                        }
                    });
                }
                // Uses the activity captured from this load call, not the one the SDK passes to
                // the dialog callback.
                interstitialAd.showFullScreenAD(activity);
            }

            @Override
            public void onNoAD(AdError adError) {
                // adError is only logged when non-null; onFailed still fires in both cases.
                if (adError != null) {
                    LogUtil.logVerbose("AdError errorCode " + adError.getErrorCode() + ", errorMsg " + adError.getErrorMsg());
                }
                if (listener != null) {
                    listener.onFailed();
                }
            }

            @Override
            public void onRenderSuccess() {
            }

            // A render failure looks the same to the caller as no-fill.
            @Override
            public void onRenderFail() {
                if (listener != null) {
                    listener.onFailed();
                }
            }

            @Override
            public void onADExposure() {
            }

            @Override
            public void onADOpened() {
            }

            @Override
            public void onADLeftApplication() {
            }

            // A close from the ad reaches the caller as onClose, separate from video completion.
            @Override
            public void onADClosed() {
                if (listener != null) {
                    listener.onClose();
                }
            }

            @Override
            public void onADClicked() {
                if (listener != null) {
                    listener.onClick();
                }
            }

            @Override
            public void onVideoCached() {
            }

        });
        interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
            @Override
            public void onVideoInit() {
            }

            @Override
            public void onVideoLoading() {
            }

            @Override
            public void onVideoReady(long l) {
            }

            @Override
            public void onVideoStart() {
            }

            @Override
            public void onVideoPause() {
            }

            // onComplete is the only signal that the video played to the end.
            @Override
            public void onVideoComplete() {
                if (listener != null) {
                    listener.onComplete();
                }
            }

            @Override
            public void onVideoPageOpen() {
            }

            @Override
            public void onVideoPageClose() {
            }

            // A playback error is also reported through onFailed.
            @Override
            public void onVideoError(AdError adError) {
                if (listener != null) {
                    listener.onFailed();
                }
            }
        });
        // setAutoPlayMuted(false) makes video play with sound, and the option is set before the
        // request so it applies to this load.
        VideoOption option = new VideoOption.Builder()
                .setAutoPlayMuted(false)
                .build();
        interstitialAd.setVideoOption(option);
        // The load starts last, so both listeners and the video option are in place before any
        // callback can fire.
        interstitialAd.loadFullScreenAD();
    }
}
