/*
 * Checks the codes from DeviceInfo.getNetworkType against Robolectric's connectivity shadow: 1 for
 * connected Wi-Fi, 4 for an LTE mobile link, 2 for EDGE, and 0 when there is no active network.
 * Each case keeps the active network and the per-type entry in step, so both views of the network
 * agree.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowConnectivityManager connectivity =
            shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));

    /**
     * Builds a NetworkInfo that is available, with the detailed state CONNECTED and the given
     * type, subtype and coarse state.
     */
    private NetworkInfo network(int type, int subtype, NetworkInfo.State state) {
        return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, subtype, true, state);
    }

    @Test
    public void reportsWifiMobileGenerationsAndNoNetwork() {
        NetworkInfo wifi = network(ConnectivityManager.TYPE_WIFI, 0, NetworkInfo.State.CONNECTED);
        connectivity.setActiveNetworkInfo(wifi);
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        assertEquals(1, DeviceInfo.getNetworkType(app));

        // Wi-Fi is marked disconnected before the mobile cases, so the leftover Wi-Fi entry cannot
        // produce 1.
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                network(ConnectivityManager.TYPE_WIFI, 0, NetworkInfo.State.DISCONNECTED));
        NetworkInfo lte = network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, NetworkInfo.State.CONNECTED);
        connectivity.setActiveNetworkInfo(lte);
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, lte);
        // The LTE subtype gives 4.
        assertEquals(4, DeviceInfo.getNetworkType(app));

        NetworkInfo edge = network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE, NetworkInfo.State.CONNECTED);
        connectivity.setActiveNetworkInfo(edge);
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, edge);
        // The EDGE subtype gives 2.
        assertEquals(2, DeviceInfo.getNetworkType(app));

        connectivity.setActiveNetworkInfo(null);
        // With no active network the result is 0, even though the per-type entries are still set.
        assertEquals(0, DeviceInfo.getNetworkType(app));
    }
}
