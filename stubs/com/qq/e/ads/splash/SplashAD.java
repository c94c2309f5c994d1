// Stand-in for the GDT ad SDK (com.qq.e, not served here): only what the app calls. Every load
// answers "no ad" unless a test calls GDTAdSdk.fillForTest(true).
package com.qq.e.ads.splash;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

/** A filled splash shows a plain "广告" panel in the container; a tap on it dismisses it. */
public class SplashAD {
    private final Context context;
    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
    }

    public void fetchAdOnly() {
        if (GDTAdSdk.isFilled()) {
            listener.onADLoaded(System.currentTimeMillis() + 30 * 60 * 1000);
        } else {
            listener.onNoAD(AdError.noAd());
        }
    }

    public void fetchFullScreenAdOnly() {
        fetchAdOnly();
    }

    /**
     * Never calls onADTick and never dismisses on its own, unlike the SDK's splash, which counts
     * down and then dismisses.
     */
    public void showAd(ViewGroup container) {
        TextView ad = new TextView(context);
        ad.setText("广告");
        ad.setGravity(Gravity.CENTER);
        ad.setBackgroundColor(Color.LTGRAY);
        ad.setTextColor(Color.BLACK);
        ad.setOnClickListener(v -> {
            listener.onADClicked();
            container.removeView(ad);
            listener.onADDismissed();
        });
        container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onADPresent();
        listener.onADExposure();
    }

    public void showFullScreenAd(ViewGroup container) {
        showAd(container);
    }
}
