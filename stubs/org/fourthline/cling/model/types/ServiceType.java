// Stand-in for Cling (org.fourthline.cling, not served here), a small real UPnP control point:
// only the members the app calls.
package org.fourthline.cling.model.types;

/** urn:NAMESPACE:service:TYPE:VERSION; a service matches any version. */
public class ServiceType {
    private final String namespace;
    private final String type;
    private final int version;

    public ServiceType(String namespace, String type, int version) {
        this.namespace = namespace;
        this.type = type;
        this.version = version;
    }

    /** Reads "urn:schemas-upnp-org:service:AVTransport:1". */
    public static ServiceType valueOf(String s) {
        // Malformed input throws ArrayIndexOutOfBounds or NumberFormatException here; Cling's
        // valueOf throws InvalidValueException.
        String[] parts = s.split(":");
        return new ServiceType(parts[1], parts[3], Integer.parseInt(parts[4]));
    }

    public String getType() {
        return type;
    }

    public boolean implementsVersion(ServiceType that) {
        return namespace.equals(that.namespace) && type.equals(that.type) && version >= that.version;
    }

    @Override
    public String toString() {
        return "urn:" + namespace + ":service:" + type + ":" + version;
    }
}
