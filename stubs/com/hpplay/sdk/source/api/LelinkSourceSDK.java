// Stand-in for the Lebo casting SDK's LelinkSourceSDK (com.hpplay, not served here): it keeps
// whether browsing is on, in memory, and logs it.
package com.hpplay.sdk.source.api;

import android.util.Log;

public class LelinkSourceSDK {
    private static final LelinkSourceSDK instance = new LelinkSourceSDK();
    private boolean browsing;

    public static LelinkSourceSDK getInstance() {
        return instance;
    }

    public void startBrowse() {
        browsing = true;
        Log.i("LelinkSourceSDK", "browse on");
    }

    public void stopBrowse() {
        browsing = false;
        Log.i("LelinkSourceSDK", "browse off");
    }
}
