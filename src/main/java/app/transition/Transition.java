/*
 * Contract for showing a loaded resource on a target that exposes its view, its current
 * placeholder and a drawable setter.
 */
package app.transition;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

public interface Transition<R> {
    boolean transition(R current, TransitionTarget target);

    public interface TransitionTarget {
        void setDrawable(Drawable curr);

        @Nullable
        Drawable getPlaceholder();

        View getView();
    }
}
