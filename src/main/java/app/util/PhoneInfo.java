/*
 * Returns the device ID from the telephony service only when READ_PHONE_STATE is granted, and an
 * empty string otherwise, so callers never need to handle the permission themselves.
 */
package app.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

public class PhoneInfo {
    @SuppressLint({"MissingPermission"})
    public static String getImei(final Context context) {
        return (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) ? ((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId() : "";
    }
}
