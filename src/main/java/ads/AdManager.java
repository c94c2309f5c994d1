/*
 * Holds three process-wide static switches that are not persisted, so they start false on each
 * launch and must be set before AdLoader runs. The two init methods only forward to the SDK
 * wrappers.
 */
package ads;

import android.content.Context;

import app.ads.AdSdkInitializer;
import app.ads2.AdSdk;
import app.privacy.PrivacyConfig;

/**
 * Starts the two ad SDKs and holds the app-wide ad switches that AdLoader follows.
 */
public class AdManager {
    /**
     * False by default, so until setAdEnabled(true) is called every AdLoader request takes its
     * ads-off path.
     */
    private static boolean adEnabled;
    private static boolean hotClickEnabled;
    private static boolean csjChannel;

    /** The Pangle (CSJ) SDK. */
    public static void initPrimarySdk(Context context, String appId, String appName, boolean debug, boolean personalAds, PrivacyConfig privacyConfig) {
        // privacyConfig is passed before personalAds here, the reverse of this method's own
        // parameter order.
        AdSdk.init(context, appId, appName, debug, privacyConfig, personalAds);
    }

    /** The GDT SDK; privacyMode turns personalised ads off. */
    public static void initSecondarySdk(Context context, String appId, int channelId, boolean privacyMode, PrivacyConfig privacyConfig) {
        AdSdkInitializer.init(context, appId, channelId, privacyMode, privacyConfig);
    }

    public static void setAdEnabled(boolean enabled) {
        adEnabled = enabled;
    }

    public static boolean isAdEnabled() {
        return adEnabled;
    }

    public static void setCheckDownload(boolean check) {
        AdSdkInitializer.setShouldCheckDownload(check);
    }

    public static void setHotClickEnabled(boolean enabled) {
        hotClickEnabled = enabled;
    }

    /** true: ads come from Pangle (CSJ); false: from GDT. */
    public static void setCsjChannel(boolean csj) {
        // Defaults to false, so ads come from GDT until this is set.
        csjChannel = csj;
    }

    public static boolean isCsjChannel() {
        return csjChannel;
    }
}
