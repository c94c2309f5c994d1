/*
 * Fetches a splash ad without showing it, then shows it in the caller's container from onADLoaded.
 * SplashConfig.fullScreen chooses both the fetch call and the show call, so the full-screen fetch
 * pairs with the full-screen show and the normal fetch with the normal show. Dismissal reaches the
 * caller as onFinish and no-fill as onFailed. Before showing, the same shouldCheckDownload flag
 * decides whether the download confirmation dialog is attached.
 */
package app.ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;

import app.callback.SplashCallback;
import app.config.SplashConfig;
import app.dialog.DownloadConfirmDialog;
import app.util.LogUtil;
import app.validation.AdRequestValidator;

public class SplashAdHolder {
    /**
     * Overwritten on each accepted load; onADLoaded reads the field when it fires.
     */
    private SplashAD splashAd;

    public void loadSplash(Activity activity, String posId, ViewGroup container, SplashCallback callback) {
        if (!AdRequestValidator.validate(posId, callback)) {
            return;
        }

        // SplashAD takes the listener in its constructor, so all outcomes come back through the
        // callbacks below.
        splashAd = new SplashAD(activity, posId, new SplashADListener() {
            @Override
            public void onADDismissed() {
                // A dismissed ad is reported as onFinish.
                if (callback != null) {
                    callback.onFinish();
                }
            }

            @Override
            public void onNoAD(AdError error) {
                // No-fill reaches the caller as onFailed and the error is dropped; nothing is
                // shown in the container.
                if (callback != null) {
                    callback.onFailed();
                }
            }

            @Override
            public void onADPresent() {
            }

            @Override
            public void onADClicked() {
            }

            @Override
            public void onADTick(long millisUntilFinished) {
            }

            @Override
            public void onADExposure() {
            }

            // The ad is shown only here, after loading, so a failed fetch leaves the container
            // untouched.
            @Override
            public void onADLoaded(long expireTimestamp) {
                if (AdSdkInitializer.getShouldCheckDownload()) {
                    LogUtil.logVerbose("shouldCheckDownload true");
                    splashAd.setDownloadConfirmListener(new DownloadConfirmListener() {
                        @Override
                        public void onDownloadConfirm(Activity activity, int scenes, String infoUrl, DownloadConfirmCallBack callBack) {
                            LogUtil.logVerbose("onDownloadConfirm");
                            new DownloadConfirmDialog(activity, infoUrl, callBack).show();

                        }
                    });
                } else {
                    LogUtil.logVerbose("shouldCheckDownload false");
                }
                // Must match the branch taken at fetch time below; both read the same static
                // value.
                if (SplashConfig.fullScreen) {
                    splashAd.showFullScreenAd(container);
                } else {
                    splashAd.showAd(container);
                }
            }
        });

        // Unboxing requires SplashConfig.fullScreen to be non-null here, as AdSdkInitializer.init
        // also demands.
        if (SplashConfig.fullScreen) {
            splashAd.fetchFullScreenAdOnly();
        } else {
            splashAd.fetchAdOnly();
        }
    }
}
