/*
 * Builds a new map on each call with the OS release, device model and app version name under fixed
 * keys, and passes it to Initializer.addExtras.
 */
package app.env;

import android.content.Context;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

import app.init.Initializer;
import app.util.RomInfo;

/**
 * Adds the device and app environment to the SDK's extras.
 */
public class Environment {
    public static void init(Context context) {
        Map<String, String> extras = new HashMap<>();
        extras.put("os_version", Build.VERSION.RELEASE);
        extras.put("device_model", Build.MODEL);
        extras.put("app_version", RomInfo.getVersionName(context));
        Initializer.addExtras(extras);
    }
}
