// Stand-in for the GDT ad SDK (com.qq.e, not served here): only what the app calls. Every load
// answers "no ad" unless a test calls GDTAdSdk.fillForTest(true).
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {
    private static String appId;
    private static boolean fill;

    /** Tests only: true makes every later load deliver an ad, which pays its reward when shown. */
    public static void fillForTest(boolean fill) {
        GDTAdSdk.fill = fill;
    }

    public static boolean isFilled() {
        return fill && appId != null;
    }

    public static void init(Context context, String appId) {
        GDTAdSdk.appId = appId;
    }
}
