/*
 * Keeps at most one banner per holder. Each load destroys the previous view and builds a new
 * UnifiedBannerView, clears the caller's container and adds the banner sized from the width. It
 * then starts the request. When the ad arrives, the listener may attach a download confirmation
 * dialog. No-fill is reported as callback.onFailed. destroy releases the current view.
 */
package app.ads;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;

import app.callback.AdLoadCallback;
import app.dialog.DownloadConfirmDialog;
import app.util.LogUtil;
import app.util.ScreenUtils;
import app.validation.AdRequestValidator;

/**
 * Banner 广告容器，自己持有 UnifiedBannerView 引用
 */
public class BannerAdHolder {

    /**
     * Replaced on every successful validation; the listener reads this field when the ad arrives.
     */
    private UnifiedBannerView bannerView;

    public void loadBanner(Activity activity, ViewGroup container, String posId, int adWidth, int adHeight, AdLoadCallback callback) {
        LogUtil.logVerbose("Load Banner Start");
        // On rejection nothing is destroyed or replaced, so an existing banner stays in place.
        if (!AdRequestValidator.validate(posId, callback)) {
            return;
        }

        // The old view is destroyed before the field is overwritten; afterwards the holder has no
        // reference to it.
        if (bannerView != null) {
            bannerView.destroy();
        }
        LogUtil.logVerbose("Load Banner");
        bannerView = new UnifiedBannerView(activity, posId, new UnifiedBannerADListener() {

            @Override
            public void onADReceive() {
                // The flag is read at receive time, not when the load was requested.
                if (AdSdkInitializer.getShouldCheckDownload()) {
                    bannerView.setDownloadConfirmListener(new DownloadConfirmListener() {
                        @Override
                        public void onDownloadConfirm(Activity activity, int scenes, String infoUrl, DownloadConfirmCallBack callBack) {
                            new DownloadConfirmDialog(activity, infoUrl, callBack).show();

                        }
                    });
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                LogUtil.logVerbose("onNoAD");
                if (callback != null) {
                    callback.onFailed();
                }
            }

            @Override
            public void onADExposure() {
            }

            @Override
            public void onADClosed() {
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADClicked() {
            }

        });
        // Clearing first leaves the banner as the container's only child. Example: adWidth 320 dp
        // at density 2 gives 640 px wide and round(640 / 6.4) = 100 px high.
        container.removeAllViews();
        // 高度按宽高比 6.4:1 计算
        container.addView(bannerView, new FrameLayout.LayoutParams(
                ScreenUtils.dpToPx(activity, adWidth), Math.round(ScreenUtils.dpToPx(activity, adWidth) / 6.4f)));
        // The request starts only after the view is attached with its size.
        bannerView.loadAD();
    }

    public void destroy() {
        // A holder that never loaded has no view; destroy does nothing then.
        if (bannerView == null) {
            return;
        }
        bannerView.destroy();
    }
}
