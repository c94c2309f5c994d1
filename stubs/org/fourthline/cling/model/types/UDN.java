// Stand-in for Cling (org.fourthline.cling, not served here), a small real UPnP control point:
// only the members the app calls.
package org.fourthline.cling.model.types;

import java.util.UUID;

/** A device's unique name, "uuid:..." */
public class UDN {
    private final String identifier;

    public UDN(String identifier) {
        this.identifier = identifier.startsWith("uuid:") ? identifier.substring(5) : identifier;
    }

    /** The same salt always gives the same UDN. */
    public static UDN uniqueSystemIdentifier(String salt) {
        // Hashes only the salt; Cling's also mixes in the host's name and hardware address.
        return new UDN(UUID.nameUUIDFromBytes(salt.getBytes()).toString());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof UDN && identifier.equals(((UDN) o).identifier);
    }

    @Override
    public int hashCode() {
        return identifier.hashCode();
    }

    @Override
    public String toString() {
        return "uuid:" + identifier;
    }
}
