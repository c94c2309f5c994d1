/*
 * Loads a UnifiedInterstitialAD with loadAD and calls show() on it as soon as it is received. Each
 * call closes and destroys the previous ad first. Only failures reach the caller: no-fill and
 * render failure both call callback.onFailed. Close and click events are received but not
 * forwarded.
 */
package app.ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;

import app.callback.AdLoadCallback;
import app.dialog.DownloadConfirmDialog;
import app.validation.AdRequestValidator;

public class InterstitialAdHolder {
    /**
     * Holds the most recently created ad; the listener reads it when the ad arrives.
     */
    private UnifiedInterstitialAD interstitialAd;

    public void loadInterstitial(Activity activity, ViewGroup container, String posId, int adWidth, int adHeight, AdLoadCallback callback) {
        // On rejection the previous ad is left open.
        if (!AdRequestValidator.validate(posId, callback)) {
            return;
        }

        // The previous ad is closed, then destroyed, before the new one replaces it.
        if (interstitialAd != null) {
            interstitialAd.close();
            interstitialAd.destroy();
        }

        interstitialAd = new UnifiedInterstitialAD(activity, posId, new UnifiedInterstitialADListener() {

            @Override
            public void onADReceive() {
                // The download dialog is attached before show(), so it is in place as soon as the
                // ad is visible.
                if (AdSdkInitializer.getShouldCheckDownload()) {
                    interstitialAd.setDownloadConfirmListener(new DownloadConfirmListener() {
                        @Override
                        public void onDownloadConfirm(Activity activity, int scenes, String infoUrl, DownloadConfirmCallBack callBack) {
                            new DownloadConfirmDialog(activity, infoUrl, callBack).show();

                        }
                    });
                }
                // Shows at once; the caller gets no success callback.
                interstitialAd.show();
            }

            @Override
            public void onNoAD(AdError adError) {
                if (callback != null) {
                    callback.onFailed();
                }
            }

            @Override
            public void onRenderSuccess() {
            }

            // Render failure after receipt is reported the same way as no-fill.
            @Override
            public void onRenderFail() {
                if (callback != null) {
                    callback.onFailed();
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

            @Override
            public void onADClosed() {
            }

            @Override
            public void onADClicked() {
            }

            @Override
            public void onVideoCached() {
            }

        });
        // The request starts after the listener is bound in the constructor.
        interstitialAd.loadAD();
    }
}
