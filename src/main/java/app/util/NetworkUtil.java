/*
 * Reports whether any network the system knows about, not only the active one, carries the VPN
 * transport.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public final class NetworkUtil {
    /**
     * 是否存在 VPN：遍历所有网络，检查是否有 NetworkCapabilities.TRANSPORT_VPN 类型。
     */
    public static boolean hasVpnNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without the connectivity service the answer is false; the loop stops at the first VPN
        // match.
        if (cm != null) {
            Network[] networks = cm.getAllNetworks();
            for (Network network : networks) {
                NetworkCapabilities caps = cm.getNetworkCapabilities(network);
                if (caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                    return true;
                }
            }
        }
        return false;
    }

}
