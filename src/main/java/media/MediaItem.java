/*
 * Wraps a media uri with a selected flag that starts false; getPath gives the uri as text for an
 * image loader.
 */
package media;

import android.net.Uri;

/**
 * A picked photo, track or video, and whether it is the one selected in its list.
 */
public class MediaItem {
    private final Uri uri;
    private boolean selected;

    public MediaItem(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    /** Where an image loader finds it: the uri as text. */
    public String getPath() {
        return uri.toString();
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
