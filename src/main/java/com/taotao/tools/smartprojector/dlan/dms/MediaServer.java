package com.taotao.tools.smartprojector.dlan.dms;

import android.content.Context;
import android.os.Build;

import com.taotao.projector.R;

import org.fourthline.cling.model.meta.DeviceDetails;
import org.fourthline.cling.model.meta.DeviceIdentity;
import org.fourthline.cling.model.meta.LocalDevice;
import org.fourthline.cling.model.types.UDADeviceType;
import org.fourthline.cling.model.types.UDN;

import util.Logger;

/**
 * This phone as a UPnP MediaServer device in the registry; JettyResourceServer serves its media.
 */
public class MediaServer {
    private LocalDevice device;

    public MediaServer(Context context) {
        String name = context.getString(R.string.app_name) + " (" + Build.MODEL + ")";
        device = new LocalDevice(new DeviceIdentity(UDN.uniqueSystemIdentifier("MediaServer-" + context.getPackageName())),
                new UDADeviceType("MediaServer", 1), new DeviceDetails(name));
    }

    public LocalDevice getDevice() {
        return device;
    }

    /** The device is no longer offered. */
    public void stop() {
        Logger.log("MediaServer stopped");
        device = null;
    }
}
