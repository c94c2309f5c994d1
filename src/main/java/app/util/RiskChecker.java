/*
 * Builds a six-character string of '0' and '1' flags describing the device environment, one per
 * check, in a fixed order. Each private check catches its own exceptions and reports false on
 * failure, so a failed probe reads as '0' instead of aborting the whole string.
 */
package app.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.ProxyInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Debug;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.net.NetworkInterface;
import java.util.Collections;

public class RiskChecker {
    private static String boolToFlag(boolean value) {
        return value ? "1" : "0";
    }

    /**
     * Order is developer mode, ADB, USB charging, VPN, proxy, no SIM. For example developer
     * options on, a VPN up and everything else off gives "100100". Because the first check also
     * counts ADB, ADB on by itself gives "110000".
     */
    public static String getEnvironmentFlags(Context context) {
        return boolToFlag(isDeveloperModeOn(context)) +
                boolToFlag(isAdbEnabled(context)) +
                boolToFlag(isCharging(context)) +
                boolToFlag(hasVpn(context)) +
                boolToFlag(hasProxy(context)) +
                boolToFlag(hasNoSim(context));
    }

    /**
     * True if developer settings, ADB or an attached debugger is on.
     */
    private static boolean isDeveloperModeOn(Context context) {
        try {
            ContentResolver cr = context.getContentResolver();
            boolean devMode = Settings.Global.getInt(cr, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0;
            boolean adbEnabled = Settings.Global.getInt(cr, Settings.Global.ADB_ENABLED, 0) != 0;
            boolean debugger = Debug.isDebuggerConnected();
            return devMode || adbEnabled || debugger;
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean hasNoSim(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm == null) {
                return false;
            }
            // From API 26 each slot is checked, and one READY slot means a SIM is present.
            if (Build.VERSION.SDK_INT >= 26) {
                int phoneCount = tm.getPhoneCount();
                boolean anyReady = false;
                for (int i = 0; i < phoneCount; i++) {
                    if (tm.getSimState(i) == TelephonyManager.SIM_STATE_READY) {
                        anyReady = true;
                        break;
                    }
                }
                if (anyReady) {
                    return false;
                }
            }
            // Falls back to the default slot state, and only ABSENT counts as no SIM, so states
            // such as PIN required or unknown return false. For example two slots with none READY
            // and a default state of ABSENT return true.
            return tm.getSimState() == TelephonyManager.SIM_STATE_ABSENT;
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean isCharging(Context context) {
        try {
            IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            // Passing a null receiver only reads the sticky battery broadcast without registering
            // anything.
            Intent batteryStatus = context.registerReceiver(null, ifilter);
            if (batteryStatus == null) {
                return false;
            }
            int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
            int plugged = batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
            boolean isUsb = plugged == BatteryManager.BATTERY_PLUGGED_USB;
            // Both conditions are needed: charging or full on AC or wireless power returns false,
            // and a USB cable with a discharging status also returns false.
            return isCharging && isUsb;
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean isAdbEnabled(Context context) {
        try {
            return Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean hasVpn(Context context) {
        try {
            // 方法1：检测是否存在VPN类型的网络
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                // Only the active network is inspected here, unlike NetworkUtil.hasVpnNetwork,
                // which scans every network.
                NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
                if (caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                    return true;
                }
            }
            // 方法2：检测是否存在已激活的虚拟网络接口（tun/ppp/tap）
            for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Interfaces that are down or have no addresses are skipped; the match is on a
                // substring, so names like "tun0" or "ppp0" count.
                if (!intf.isUp() || intf.getInterfaceAddresses().isEmpty()) {
                    continue;
                }
                String name = intf.getName().toLowerCase();
                if (name.contains("tun") || name.contains("ppp") || name.contains("tap")) {
                    return true;
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    private static boolean hasProxy(Context context) {
        try {
            String proxyHost = System.getProperty("http.proxyHost");
            String proxyPort = System.getProperty("http.proxyPort");
            // Both the host and the port property must be set for this first check to count.
            if ((!TextUtils.isEmpty(proxyHost) && !TextUtils.isEmpty(proxyPort))) {
                return true;
            }

            // Additionally check system-wide proxy hint from ConnectivityManager
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                ProxyInfo defaultProxy = cm.getDefaultProxy();
                // A default proxy counts only when it has a non-empty host.
                if (defaultProxy != null && !TextUtils.isEmpty(defaultProxy.getHost())) {
                    return true;
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }
}
