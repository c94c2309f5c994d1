/*
 * Reuses a Drawable transition factory for other resource types. build asks the wrapped factory
 * for a Drawable transition and returns a wrapper around it. The wrapper converts each resource to
 * a Bitmap through the subclass's toBitmap, wraps it in a BitmapDrawable and hands that to the
 * Drawable transition.
 */
package app.transition;

import com.bumptech.glide.load.DataSource;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public abstract class TranscodingTransitionFactory<R> implements TransitionFactory<R> {

    @NonNull
    private final TransitionFactory<Drawable> drawableFactory;

    public TranscodingTransitionFactory(@NonNull TransitionFactory<Drawable> drawableFactory) {
        this.drawableFactory = drawableFactory;
    }

    @Override
    public Transition<R> build(DataSource dataSource, boolean isFirstResource) {
        Transition<Drawable> drawableTransition = drawableFactory.build(dataSource, isFirstResource);
        // A new wrapper is made for every build, around whatever the Drawable factory returned.
        // This includes the no-op transition that CrossFadeFactory gives for memory-cache loads.
        return new BitmapDrawableTransition(drawableTransition);
    }

    protected abstract Bitmap toBitmap(@NonNull R data);

    private final class BitmapDrawableTransition implements Transition<R> {
        private final Transition<Drawable> drawableTransition;

        BitmapDrawableTransition(Transition<Drawable> drawableTransition) {
            this.drawableTransition = drawableTransition;
        }

        @Override
        public boolean transition(R data, TransitionTarget target) {
            // The target view's Resources are used so the BitmapDrawable takes that display's
            // density.
            Resources resources = target.getView().getResources();
            BitmapDrawable drawable = new BitmapDrawable(resources, toBitmap(data));
            return drawableTransition.transition(drawable, target);
        }
    }
}
