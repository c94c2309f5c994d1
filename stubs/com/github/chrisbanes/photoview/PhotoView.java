// Stand-in for PhotoView (com.github.chrisbanes.photoview, not served here): an ImageView, which
// is all the app uses of it.
package com.github.chrisbanes.photoview;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A plain image view: none of PhotoView's pinch, double-tap or drag zoom.
 */
public class PhotoView extends AppCompatImageView {
    public PhotoView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
