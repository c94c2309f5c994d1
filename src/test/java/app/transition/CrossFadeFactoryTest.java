/*
 * Checks that a CrossFadeFactory transition does nothing for images from the memory cache: it
 * returns false and leaves the view untouched. For other sources it returns true and puts a
 * TransitionDrawable on the view, with the new image as its second layer. The target writes
 * straight into a real ImageView and supplies no placeholder.
 */
package app.transition;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.widget.ImageView;


import com.bumptech.glide.load.DataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CrossFadeFactoryTest {
    private final ImageView view = new ImageView(RuntimeEnvironment.getApplication());
    private final Transition.TransitionTarget target = new Transition.TransitionTarget() {
        @Override
        public void setDrawable(Drawable curr) {
            view.setImageDrawable(curr);
        }

        @Override
        public Drawable getPlaceholder() {
            return null;
        }

        @Override
        public View getView() {
            return view;
        }
    };

    @Test
    public void memoryCacheShowsAtOnceOtherSourcesCrossFade() {
        CrossFadeFactory factory = new CrossFadeFactory.Builder().build();
        Drawable image = new ColorDrawable(Color.RED);

        // A false result means the transition did not set the drawable, so the view stays empty.
        assertFalse(factory.build(DataSource.MEMORY_CACHE, false).transition(image, target));
        assertSame(null, view.getDrawable());

        assertTrue(factory.build(DataSource.REMOTE, true).transition(image, target));
        TransitionDrawable shown = (TransitionDrawable) view.getDrawable();
        // Layer 1 is the incoming image; layer 0 is what it fades from.
        assertSame(image, shown.getDrawable(1));
    }
}
