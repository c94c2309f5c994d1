/*
 * Holds the ad SDK's process-wide state in static fields. init pushes the privacy switches, the
 * personalized-ads state and the channel into the SDK's global settings, then records that it ran.
 * Every ad holder in this package reads shouldCheckDownload when its ad arrives, to decide whether
 * to attach a download confirmation dialog.
 */
package app.ads;

import android.content.Context;
import android.text.TextUtils;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;

import app.config.SplashConfig;
import app.privacy.PrivacyConfig;

/**
 * 广告 SDK 初始化及全局开关
 */
public class AdSdkInitializer {
    /**
     * Becomes true only after GDTAdSdk.init returns; the early return in init leaves it unchanged.
     */
    private static boolean initialized = false;
    /**
     * Read inside each holder's ad-loaded callback, so a change also affects loads already in
     * flight.
     */
    private static boolean shouldCheckDownload = true;

    /**
     * 渠道名转渠道号，未知渠道返回 999
     */
    public static int getChannelId(String channel) {
        // Null and empty map to 999 like unknown names; the switch is case-sensitive, so "oppo"
        // gives 6 and "Oppo" gives 999.
        if (TextUtils.isEmpty(channel)) {
            return 999;
        }
        switch (channel) {
            case "xiaomi":
                return 10;
            case "tencent":
                return 9;
            case "huawei":
                return 8;
            case "vivo":
                return 7;
            case "oppo":
                return 6;
            case "baidu":
                return 1;
            default:
                return 999;
        }
    }

    public static void init(Context context, String appId, int channel, boolean enablePrivacyMode, PrivacyConfig privacyConfig) {
        if (context == null || TextUtils.isEmpty(appId)) {
            return;
        }
        // The splash holder unboxes this Boolean to pick fetch and show calls, so it must be set
        // before init.
        if (SplashConfig.fullScreen == null) {
            throw new IllegalStateException("Splash whether is Fullscreen must be set before init");
        }
        // A null config leaves these three global settings untouched.
        if (privacyConfig != null) {
            GlobalSetting.setAgreeReadAndroidId(privacyConfig.agreeReadAndroidId());
            GlobalSetting.setAgreeReadDeviceId(privacyConfig.agreeReadDeviceId());
            GlobalSetting.setEnableCollectAppInstallStatus(privacyConfig.enableCollectAppInstallStatus());
        }
        // enablePrivacyMode true sends 0 and false sends 1; the channel is applied only after the
        // SDK is initialized.
        GlobalSetting.setPersonalizedState(enablePrivacyMode ? 0 : 1);
        GDTAdSdk.init(context, appId);
        GlobalSetting.setChannel(channel);
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean getShouldCheckDownload() {
        return shouldCheckDownload;
    }

    public static void setShouldCheckDownload(boolean shouldCheckDownload) {
        AdSdkInitializer.shouldCheckDownload = shouldCheckDownload;
    }

}
