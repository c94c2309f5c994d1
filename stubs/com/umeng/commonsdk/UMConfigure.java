// Stand-in for Umeng's UMConfigure (not served here): keeps what the app tells it, in memory.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    private static String appKey;
    private static String channel;
    private static boolean initialized;

    public static void preInit(Context context, String appKey, String channel) {
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        preInit(context, appKey, channel);
        initialized = true;
        Log.i("UMConfigure", "init " + appKey + " channel " + channel);
    }

    public static boolean isInit() {
        return initialized;
    }

    /**
     * Does nothing here; in Umeng it turns the SDK's own logging on or off.
     */
    public static void setLogEnabled(boolean enabled) {
    }
}
