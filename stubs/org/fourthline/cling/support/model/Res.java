// Stand-in for Cling (org.fourthline.cling, not served here), a small real UPnP control point:
// only the members the app calls.
package org.fourthline.cling.support.model;

import org.seamless.util.MimeType;

/** A resource of a media item: its URL and how it is served. */
public class Res {
    private final ProtocolInfo protocolInfo;
    private final Long size;
    private final String value;

    public Res(MimeType mimeType, Long size, String value) {
        this.protocolInfo = new ProtocolInfo(mimeType);
        this.size = size;
        this.value = value;
    }

    public ProtocolInfo getProtocolInfo() {
        return protocolInfo;
    }

    /**
     * Always null, as this stub has no setters, unlike Cling's Res.
     */
    public String getResolution() {
        return null;
    }

    public String getDuration() {
        return null;
    }

    public String getValue() {
        return value;
    }
}
