/*
 * Bitmap variant of the transcoding factory. The resource already is a Bitmap, so toBitmap returns
 * it unchanged for the parent class to wrap.
 */
package app.transition;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public class BitmapTransitionFactory extends TranscodingTransitionFactory<Bitmap> {

    public BitmapTransitionFactory(@NonNull TransitionFactory<Drawable> drawableFactory) {
        super(drawableFactory);
    }

    @NonNull
    @Override
    protected Bitmap toBitmap(@NonNull Bitmap bitmap) {
        return bitmap;
    }
}
