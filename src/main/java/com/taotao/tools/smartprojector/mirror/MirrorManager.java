package com.taotao.tools.smartprojector.mirror;

import android.content.Context;

/**
 * Screen mirroring: remembers the TV the user picked, by name, for the mirror connection.
 */
public class MirrorManager {
    private static MirrorManager instance;
    private final Context context;

    private MirrorManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized MirrorManager getInstance(Context context) {
        if (instance == null) {
            instance = new MirrorManager(context);
        }
        return instance;
    }

    public void selectDevice(String friendlyName) {
        context.getSharedPreferences("mirror", Context.MODE_PRIVATE).edit().putString("device", friendlyName).apply();
    }
}
