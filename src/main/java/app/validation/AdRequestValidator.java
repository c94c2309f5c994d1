package app.validation;

import android.text.TextUtils;

import app.ads.AdSdkInitializer;
import app.ads2.AdSdk;
import app.callback.AdListener;
import app.callback.AdLoadCallback;
import app.callback.SplashCallback;
import app.util.LogUtil;

/**
 * Checked before every ad request: it needs an ad id and both ad SDKs initialised. A refused
 * request tells its callback that it failed.
 */
public class AdRequestValidator {
    private static boolean canRequest(String adId) {
        boolean ok = !TextUtils.isEmpty(adId) && AdSdk.isInitialized() && AdSdkInitializer.isInitialized();
        if (!ok) {
            LogUtil.logVerbose("ad request refused: " + adId);
        }
        return ok;
    }

    public static boolean validate(String adId, SplashCallback callback) {
        boolean ok = canRequest(adId);
        if (!ok && callback != null) callback.onFailed();
        return ok;
    }

    public static boolean validate(String adId, AdListener listener) {
        boolean ok = canRequest(adId);
        if (!ok && listener != null) listener.onFailed();
        return ok;
    }

    public static boolean validate(String adId, AdLoadCallback callback) {
        boolean ok = canRequest(adId);
        if (!ok && callback != null) callback.onFailed();
        return ok;
    }
}
