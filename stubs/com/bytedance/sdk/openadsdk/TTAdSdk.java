// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not served here): only what the app
// calls. Every load answers "no ad" unless a test calls TTAdSdk.fillForTest(true).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static TTAdConfig config;
    static boolean fill;

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    /** Tests only: true makes every later load deliver an ad, which pays its reward when shown. */
    public static void fillForTest(boolean fill) {
        TTAdSdk.fill = fill;
    }

    public static void init(Context context, TTAdConfig config) {
        TTAdSdk.config = config;
    }

    public static TTAdConfig getConfig() {
        return config;
    }

    public static void start(Callback callback) {
        if (config == null) {
            callback.fail(4000, "init first");
        } else {
            callback.success();
        }
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }
}
