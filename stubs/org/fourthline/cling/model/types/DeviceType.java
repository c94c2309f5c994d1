// Stand-in for Cling (org.fourthline.cling, not served here), a small real UPnP control point:
// only the members the app calls.
package org.fourthline.cling.model.types;

/** urn:NAMESPACE:device:TYPE:VERSION */
public class DeviceType {
    private final String namespace;
    private final String type;
    private final int version;

    public DeviceType(String namespace, String type, int version) {
        this.namespace = namespace;
        this.type = type;
        this.version = version;
    }

    /** Reads "urn:schemas-upnp-org:device:MediaRenderer:1". */
    public static DeviceType valueOf(String s) {
        // Malformed input throws ArrayIndexOutOfBounds or NumberFormatException here; Cling's
        // valueOf throws InvalidValueException.
        String[] parts = s.split(":");
        return new DeviceType(parts[1], parts[3], Integer.parseInt(parts[4]));
    }

    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        return "urn:" + namespace + ":device:" + type + ":" + version;
    }
}
