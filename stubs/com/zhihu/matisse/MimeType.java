// Stand-in for Matisse (com.zhihu.matisse, not served here): it hands the choice on to the
// system picker, ACTION_GET_CONTENT with EXTRA_ALLOW_MULTIPLE, and reads its result.
package com.zhihu.matisse;

import java.util.Collections;
import java.util.Set;

/** The kinds of media to choose, as MIME types for the picker. */
public enum MimeType {
    /**
     * Wildcards here; Matisse lists single formats like JPEG, MP4.
     */
    IMAGE("image/*"), VIDEO("video/*");

    final String mimeType;

    MimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public static Set<MimeType> ofImage() {
        return Collections.singleton(IMAGE);
    }

    public static Set<MimeType> ofVideo() {
        return Collections.singleton(VIDEO);
    }
}
