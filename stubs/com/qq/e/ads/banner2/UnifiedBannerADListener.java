// Stand-in for the GDT ad SDK (com.qq.e, not served here): only what the app calls. Every load
// answers "no ad" unless a test calls GDTAdSdk.fillForTest(true).
package com.qq.e.ads.banner2;

import com.qq.e.comm.util.AdError;

public interface UnifiedBannerADListener {
    void onNoAD(AdError error);

    void onADReceive();

    void onADExposure();

    void onADClosed();

    void onADClicked();

    void onADLeftApplication();
}
