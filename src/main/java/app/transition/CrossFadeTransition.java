/*
 * Fades from the target's current placeholder to the new Drawable through a two-layer
 * TransitionDrawable. That drawable replaces the target's drawable and starts animating
 * immediately.
 */
package app.transition;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

public class CrossFadeTransition implements Transition<Drawable> {

    private final int durationMillis;
    private final boolean crossFadeEnabled;

    public CrossFadeTransition(int durationMillis, boolean crossFadeEnabled) {
        this.durationMillis = durationMillis;
        this.crossFadeEnabled = crossFadeEnabled;
    }

    @Override
    public boolean transition(Drawable currentResource, TransitionTarget transitionTarget) {
        Drawable previous = transitionTarget.getPlaceholder();
        // With no placeholder, a transparent first layer is used, so the new image fades in from
        // nothing instead of the layer array holding null.
        if (previous == null) {
            previous = new ColorDrawable(Color.TRANSPARENT);
        }
        TransitionDrawable transitionDrawable =
                new TransitionDrawable(new Drawable[]{previous, currentResource});
        transitionDrawable.setCrossFadeEnabled(crossFadeEnabled);
        transitionDrawable.startTransition(durationMillis);
        transitionTarget.setDrawable(transitionDrawable);
        // Returns true because the target's drawable has already been set here, whereas
        // NoTransition returns false.
        return true;
    }
}
