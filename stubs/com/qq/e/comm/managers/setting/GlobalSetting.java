// Stand-in for the GDT ad SDK (com.qq.e, not served here): only what the app calls. Every load
// answers "no ad" unless a test calls GDTAdSdk.fillForTest(true).
package com.qq.e.comm.managers.setting;

/** The SDK's global switches, kept as the app sets them. */
public class GlobalSetting {
    private static boolean agreeReadAndroidId = true;
    private static boolean agreeReadDeviceId = true;
    private static boolean enableCollectAppInstallStatus = true;
    private static int personalizedState;
    private static int channel;

    public static void setAgreeReadAndroidId(boolean agree) {
        agreeReadAndroidId = agree;
    }

    public static void setAgreeReadDeviceId(boolean agree) {
        agreeReadDeviceId = agree;
    }

    public static void setEnableCollectAppInstallStatus(boolean enable) {
        enableCollectAppInstallStatus = enable;
    }

    public static void setPersonalizedState(int state) {
        personalizedState = state;
    }

    public static void setChannel(int channel) {
        GlobalSetting.channel = channel;
    }

    public static boolean isAgreeReadAndroidId() {
        return agreeReadAndroidId;
    }

    public static boolean isAgreeReadDeviceId() {
        return agreeReadDeviceId;
    }

    public static boolean isEnableCollectAppInstallStatus() {
        return enableCollectAppInstallStatus;
    }

    public static int getPersonalizedState() {
        return personalizedState;
    }

    public static int getChannel() {
        return channel;
    }
}
