/*
 * Static helpers that read device identity and network state: Android ID, app name, build fields
 * and a numeric network type code. The static block fixes three key strings and captures the
 * external storage directory once, when the class loads.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.taotao.utils.R;

import java.io.File;

public class DeviceInfo {
    public static File externalStorageDir;
    public static String groupIdKey;
    public static String timestampKey;
    public static String wifiUserKey;

    static {
        groupIdKey = "tjGroupId";
        DeviceInfo.timestampKey = "ts";
        DeviceInfo.wifiUserKey = "wifiUser";
        DeviceInfo.externalStorageDir = Environment.getExternalStorageDirectory();
    }

    public static String getAndroidId(final Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Returns an empty string rather than null when the secure setting is missing.
        if (androidId == null) {
            androidId = "";
        }
        return androidId;
    }

    public static String getAppName(final Context context) {
        // Reads the app_name string from this module's R class.
        return context.getResources().getString(R.string.app_name);
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * Result codes: 0 for no usable network, 1 for Wi-Fi connected or connecting, 2 for GPRS,
     * EDGE, CDMA, 1xRTT or iDEN, 3 for the UMTS, EVDO, HSPA and eHRPD subtypes, 4 for LTE, and 5
     * for any other mobile subtype.
     */
    @SuppressLint({"MissingPermission"})
    public static int getNetworkType(final Context context) {
        final ConnectivityManager connMgr = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE); // 获取当前网络
        if (connMgr == null) {
            return 0;
        }
        final NetworkInfo activeInfo = connMgr.getActiveNetworkInfo();
        // An active network that is not available counts as no network before Wi-Fi or mobile are
        // checked.
        if (activeInfo == null || !activeInfo.isAvailable()) {
            return 0;
        }
        // Wi-Fi that is connected or connecting wins over mobile.
        final NetworkInfo info = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (info != null) { // 判断当前网络是否已经连接
            final NetworkInfo.State wifiState = info.getState();
            if (wifiState != null && (NetworkInfo.State.CONNECTED == wifiState || NetworkInfo.State.CONNECTING == wifiState)) {
                return 1;
            }
        }
        // If mobile is missing or not connected or connecting, the result is 0.
        final NetworkInfo networkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (networkInfo == null) {
            return 0;
        }
        final NetworkInfo.State mobileState = networkInfo.getState();
        final String strSubTypeName = networkInfo.getSubtypeName();
        if (mobileState == null || (NetworkInfo.State.CONNECTED != mobileState && NetworkInfo.State.CONNECTING != mobileState)) {
            return 0;
        }
        // The subtype is read from the active network info, while the state checks above used the
        // mobile entry.
        final int networkType = activeInfo.getSubtype();
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP: {
                return 3;
            }
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN: {
                return 2;
            }
            case TelephonyManager.NETWORK_TYPE_LTE: {
                return 4;
            }
            default: {
                // Unlisted subtypes are matched by subtype name, ignoring case; for example a
                // subtype named "wcdma" returns 3, while any other name returns 5.
                if (strSubTypeName.equalsIgnoreCase("TD-SCDMA") || strSubTypeName.equalsIgnoreCase("WCDMA") || strSubTypeName.equalsIgnoreCase("CDMA2000")) {
                    return 3;
                }
                return 5;
            }
        }
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }
}
