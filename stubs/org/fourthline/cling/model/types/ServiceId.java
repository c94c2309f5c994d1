// Stand-in for Cling (org.fourthline.cling, not served here), a small real UPnP control point:
// only the members the app calls.
package org.fourthline.cling.model.types;

/** urn:NAMESPACE:serviceId:ID */
public class ServiceId {
    private final String namespace;
    private final String id;

    public ServiceId(String namespace, String id) {
        this.namespace = namespace;
        this.id = id;
    }

    /** Reads "urn:upnp-org:serviceId:RenderingControl". */
    public static ServiceId valueOf(String s) {
        // Fewer than four parts throws ArrayIndexOutOfBoundsException here; Cling's valueOf throws
        // InvalidValueException.
        String[] parts = s.split(":");
        return new ServiceId(parts[1], parts[3]);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ServiceId && namespace.equals(((ServiceId) o).namespace) && id.equals(((ServiceId) o).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return "urn:" + namespace + ":serviceId:" + id;
    }
}
