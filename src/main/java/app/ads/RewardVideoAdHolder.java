/*
 * Loads a rewarded video and shows it as soon as it loads. Each call creates a new RewardVideoAD
 * and stores it, without destroying an earlier one. The listener may attach the download
 * confirmation dialog before showing. Click, completion and close map to onClick, onComplete and
 * onClose, and any error maps to onFailed.
 */
package app.ads;

import android.app.Activity;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

import app.callback.AdListener;
import app.dialog.DownloadConfirmDialog;
import app.validation.AdRequestValidator;

public class RewardVideoAdHolder {
    /**
     * Keeps only the latest ad; the callbacks never read this field.
     */
    private RewardVideoAD rewardVideoAd;

    public void loadRewardVideo(Activity activity, String posId, AdListener listener) {
        if (!AdRequestValidator.validate(posId, listener)) {
            return;
        }

        // Each call replaces the field with a new RewardVideoAD. The callbacks read this call's
        // ad, not the field, so a newer load doesn't take over an earlier one.
        final RewardVideoAD[] loadingAd = new RewardVideoAD[1];
        // The slot is filled as soon as the constructor returns, before loadAD runs. Callbacks
        // that fire after the load starts therefore find their own ad in it.
        rewardVideoAd = loadingAd[0] = new RewardVideoAD(activity, posId, new RewardVideoADListener() {

            @Override
            public void onADLoad() {
                // Checked when this ad loads, so the flag's value at that moment decides whether
                // this ad gets the dialog.
                if (AdSdkInitializer.getShouldCheckDownload()) {
                    loadingAd[0].setDownloadConfirmListener(new DownloadConfirmListener() {
                        @Override
                        public void onDownloadConfirm(Activity activity, int scenes, String infoUrl, DownloadConfirmCallBack callBack) {
                            new DownloadConfirmDialog(activity, infoUrl, callBack).show();

                        }
                    });
                }
                // Shown from inside onADLoad, so loading and showing are one step for the caller.
                loadingAd[0].showAD();
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onADShow() {
            }

            @Override
            public void onADExpose() {
            }

            @Override
            public void onReward(Map<String, Object> map) {
            }

            @Override
            public void onADClick() {
                if (listener != null) {
                    listener.onClick();
                }
            }

            // Video completion and close arrive as separate events; a caller can receive
            // onComplete and later onClose.
            @Override
            public void onVideoComplete() {
                if (listener != null) {
                    listener.onComplete();
                }
            }

            @Override
            public void onADClose() {
                if (listener != null) {
                    listener.onClose();
                }
            }

            // Every error goes to onFailed; the AdError is not passed on.
            @Override
            public void onError(AdError adError) {
                if (listener != null) {
                    listener.onFailed();
                }
            }

        });
        // At this point the field and loadingAd[0] refer to the same object, because both were
        // assigned just above on this thread.
        rewardVideoAd.loadAD();
    }
}
