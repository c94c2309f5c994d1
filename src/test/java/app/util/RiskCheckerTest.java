/*
 * Checks the six-character flag string that RiskChecker.getEnvironmentFlags builds from device
 * state: ADB setting, SIM state, active network transports, sticky battery broadcast and JVM proxy
 * properties. Each test sets up shadowed system services in the Robolectric application and then
 * compares the whole string, so both the order and the number of characters are fixed.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.BatteryManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

@RunWith(RobolectricTestRunner.class)
public class RiskCheckerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Sets the SIM state both for slot 0 and as the default, so the same state is seen whichever
     * TelephonyManager query the checker uses.
     */
    private void setSim(int state) {
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setSimState(0, state);
        shadowOf(tm).setSimState(state);
    }

    /**
     * Marks the active network as carrying the VPN transport; both tests call this, and the fourth
     * character is 1 in both expected strings.
     */
    private void vpnUp() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /**
     * System properties are global to the JVM and outlive a test, so a proxy left set here would
     * also raise the proxy flag in the next test.
     */
    @After
    public void clearProxy() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    @Test
    public void adbAloneSetsTheFirstTwoFlags() {
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.ADB_ENABLED, 1);
        setSim(TelephonyManager.SIM_STATE_READY);
        vpnUp();
        assertEquals("110100", RiskChecker.getEnvironmentFlags(app));
    }

    @Test
    public void usbChargingProxyAndMissingSimAreFlagged() {
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB);
        // The checker reads charging state from the sticky ACTION_BATTERY_CHANGED intent, so this
        // must be sent before getEnvironmentFlags is called.
        app.sendStickyBroadcast(battery);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "8888");
        setSim(TelephonyManager.SIM_STATE_ABSENT);
        vpnUp();
        assertEquals("001111", RiskChecker.getEnvironmentFlags(app));
    }
}
