package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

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
        // Read once when the class loads.
        DeviceInfo.externalStorageDir = Environment.getExternalStorageDirectory();
    }

    public static String getAndroidId(final Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
        if (androidId == null) {
            // A missing id becomes an empty string, so callers never get null.
            androidId = "";
        }
        return androidId;
    }

    public static String getAppName(final Context context) {
        return context.getResources().getString(R.string.app_name);
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * Return codes: 0 for no usable network, 1 for Wi-Fi, 2, 3 or 4 for grouped cellular subtypes,
     * and 5 for any other cellular subtype.
     */
    @SuppressLint({"MissingPermission"})
    public static int getNetworkType(final Context context) {
        final ConnectivityManager connMgr = (ConnectivityManager)context.getSystemService("connectivity"); // 获取当前网络
        if (connMgr == null) {
            return 0;
        }
        final NetworkInfo activeInfo = connMgr.getActiveNetworkInfo();
        if (activeInfo == null || !activeInfo.isAvailable()) {
            return 0;
        }
        // Type 1 is ConnectivityManager.TYPE_WIFI. Wi-Fi that is connected or connecting wins over
        // mobile.
        final NetworkInfo info = connMgr.getNetworkInfo(1);
        if (info != null) { // 判断当前网络是否已经连接
            final NetworkInfo.State wifiState = info.getState();
            if (wifiState != null && (NetworkInfo.State.CONNECTED == wifiState || NetworkInfo.State.CONNECTING == wifiState)) {
                return 1;
            }
        }
        // Type 0 is TYPE_MOBILE. If it is missing or not connected or connecting, the result is 0.
        final NetworkInfo networkInfo = connMgr.getNetworkInfo(0);
        if (networkInfo == null) {
            return 0;
        }
        final NetworkInfo.State mobileState = networkInfo.getState();
        final String strSubTypeName = networkInfo.getSubtypeName();
        if (mobileState == null || (NetworkInfo.State.CONNECTED != mobileState && NetworkInfo.State.CONNECTING != mobileState)) {
            return 0;
        }
        // The subtype comes from the active network, while the state check above used the mobile
        // network info.
        final int networkType = activeInfo.getSubtype();
        // Cases are TelephonyManager.NETWORK_TYPE_* values, and 13 is LTE.
        switch (networkType) {
            case 3:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
            case 12:
            case 14:
            case 15: {
                return 3;
            }
            case 1:
            case 2:
            case 4:
            case 7:
            case 11: {
                return 2;
            }
            case 13: {
                return 4;
            }
            default: {
                // An unlisted subtype falls back to its name. Names not matched here give 5.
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
