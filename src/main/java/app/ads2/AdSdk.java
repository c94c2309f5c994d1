/*
 * Wraps one-time setup of the TTAdSdk ad library and hands its ad manager to the loaders in this
 * package. init runs initSdk once; initSdk checks its arguments, builds a TTAdConfig through
 * buildConfig and starts the library. A static flag then lets getAdManager stop throwing and makes
 * later init calls do nothing. The notify flag is read only when the config is built, so
 * setNotifyEnabled has to be called before init to take effect. Privacy questions go to the
 * supplied PrivacyConfig each time the library asks, and fall back to the library defaults when it
 * is null.
 */
package app.ads2;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.LocationProvider;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.mediation.init.IMediationPrivacyConfig;
import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig;

import app.privacy.PrivacyConfig;

public class AdSdk {
    /**
     * Set only after initSdk returns without throwing, so a failed argument check leaves it false
     * and init can be tried again. It does not follow the result later reported to the start
     * callback.
     */
    private static boolean initialized = false;
    /**
     * Read by buildConfig at build time, so changing it after init does not reach the running
     * library.
     */
    private static boolean notifyEnabled = true;
    /**
     * Read and written only through the setter and getter below; init takes its personalization
     * choice from its own argument.
     */
    private static boolean personalAds =false;

    /**
     * The personalization choice goes in as a one-entry JSON array under personal_ads_type:
     * personalAds true gives value "1" and false gives "0". privacyConfig is captured by the
     * anonymous controller, so each permission answer is worked out when the library asks, not
     * when the config is built.
     */
    private static TTAdConfig buildConfig(String appId, String appName, boolean debug, final boolean personalAds, final PrivacyConfig privacyConfig) {
            return new TTAdConfig.Builder()
                    .appId(appId)
                    .appName(appName)
                    .titleBarTheme(1)
                    .useMediation(false)
                    .allowShowNotify(notifyEnabled)
                    .debug(debug)
                    .directDownloadNetworkType(null)
                    .supportMultiProcess(true)
                    .data("[{\"name\":\"personal_ads_type\", \"value\":\"" + (personalAds ? "1" : "0") + "\"}]")
                    .customController(new TTCustomController() {

                        // Each override of this shape answers from privacyConfig when one was
                        // given and otherwise returns the TTCustomController default.
                        @Override
                        public boolean isCanUseLocation() {
                            if (null != privacyConfig) return privacyConfig.canUseLocation();

                            return super.isCanUseLocation();
                        }

                        @Override
                        public boolean isCanUsePhoneState() {
                            if (null != privacyConfig) return privacyConfig.canUsePhoneState();

                            return super.isCanUsePhoneState();
                        }

                        @Override
                        public boolean isCanUseWriteExternal() {
                            if (null != privacyConfig) return privacyConfig.canUseWriteExternal();

                            return super.isCanUseWriteExternal();
                        }

                        // Device IMEI, location, MAC address and OAID value are left to the
                        // base-class defaults, whatever privacyConfig says.
                        @Override
                        public String getDevImei() {
                            return super.getDevImei();
                        }


                        @Override
                        public boolean alist() {
                            if (null != privacyConfig) return privacyConfig.canUseAppList();

                            return super.alist();
                        }

                        @Override
                        public boolean isCanUseAndroidId() {
                            if (null != privacyConfig) return privacyConfig.canUseAndroidId();

                            return super.isCanUseAndroidId();
                        }

                        @Nullable
                        @Override
                        public IMediationPrivacyConfig getMediationPrivacyConfig() {
                            // A new MediationPrivacyConfig is returned on every call, and only its
                            // OAID permission is routed through privacyConfig.
                            return new MediationPrivacyConfig() {

                                @Override
                                public boolean isCanUseOaid() {
                                    if (null != privacyConfig) return privacyConfig.canUseOaid();

                                    return super.isCanUseOaid();
                                }
                            };
                        }

                        @Override
                        public boolean isCanUseWifiState() {
                            if (null != privacyConfig) return privacyConfig.canUseWifiState();

                            return super.isCanUseWifiState();
                        }

                        @Override
                        public LocationProvider getTTLocation() {
                            return super.getTTLocation();
                        }

                        @Override
                        public String getMacAddress() {
                            return super.getMacAddress();
                        }

                        @Override
                        public String getDevOaid() {
                            return super.getDevOaid();
                        }

                    })
                    .build();
    }

    /**
     * A null context or an empty appId or appName (TextUtils.isEmpty also treats null as empty)
     * throws before the library is touched, so a bad call has no side effects. init has to run
     * before start, and both start callbacks have empty bodies.
     */
    private static void initSdk(Context context, String appId, String appName, boolean debug, PrivacyConfig privacyConfig, boolean personalAds) {
        if (context == null) {
            throw new IllegalArgumentException("context cannot be null");
        } else if (TextUtils.isEmpty(appId)) {
            throw new IllegalArgumentException("appId cannot be null");
        } else if (TextUtils.isEmpty(appName)) {
            throw new IllegalArgumentException("appName cannot be null");
        } else {
            TTAdSdk.init(context, buildConfig(appId, appName, debug, personalAds, privacyConfig));
            // 启动TTAdSdk
            TTAdSdk.start(new TTAdSdk.Callback() {
                @Override
                public void success() {
                    //\u521d\u59cb\u5316\u6210\u529f
                }

                @Override
                public void fail(int code, String msg) {
                    //\u521d\u59cb\u5316\u5931\u8d25
                }
            });
        }
    }

    /**
     * Throws RuntimeException until init has completed, so a loader that calls this fails at once
     * instead of reaching an unstarted library.
     */
    public static TTAdManager getAdManager() {
        if (!initialized) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }

        return TTAdSdk.getAdManager();
    }

    /**
     * Only the first call that gets past initSdk's argument checks configures the library. Later
     * calls are ignored, even when their arguments differ.
     */
    public static void init(Context context, String appId, String appName, boolean debug, PrivacyConfig privacyConfig, boolean enabled) {
        if (!initialized) {
            initSdk(context, appId, appName, debug, privacyConfig, enabled);
            initialized = true;
        }
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void setNotifyEnabled(boolean enabled) {
        AdSdk.notifyEnabled = enabled;
    }

    public static void setPersonalAds(boolean enabled) {
        AdSdk.personalAds = enabled;
    }

    public static boolean isPersonalAds() {
        return AdSdk.personalAds;
    }
}
