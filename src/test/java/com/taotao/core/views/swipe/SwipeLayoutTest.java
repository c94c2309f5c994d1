/*
 * Swipes SwipeVerticalLayout and SwipeHorizontalLayout with synthetic touch streams and checks
 * three things: a short swipe brings the child back to its own origin, a full swipe clears the
 * background shade to colour 0, and the swipe-back listener fires only when the child leaves. Each
 * layout is built in code, given a 1000 by 1000 child and laid out by hand, and its settle
 * animation is driven by stepping the clock and calling computeScroll.
 */
package com.taotao.core.views.swipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SwipeLayoutTest {
    /**
     * Touches down at (500, 500), moves in 20 equal steps and lifts at the end point; for dy = 200
     * each step is 10 px.
     */
    private static void swipe(ViewGroup layout, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 500, 0));
        for (int i = 1; i <= 20; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 500 + dx * i / 20, 500 + dy * i / 20, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 500 + dx, 500 + dy, 0));
    }

    /**
     * Puts the layout in the activity window at the origin, with one full-size child, and lays it
     * out by hand at 1000 by 1000.
     */
    private static <T extends FrameLayout> T host(Activity activity, T layout) {
        layout.addView(new View(activity), new FrameLayout.LayoutParams(1000, 1000));
        activity.setContentView(layout, new ViewGroup.LayoutParams(1000, 1000));
        layout.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 1000, 1000);
        return layout;
    }

    // Laid out at (left, top) inside a parent that is not in a window, so no layout pass moves it.
    private static <T extends FrameLayout> T offset(Activity activity, T layout, int left, int top) {
        layout.addView(new View(activity), new FrameLayout.LayoutParams(1000, 1000));
        new FrameLayout(activity).addView(layout);
        layout.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        layout.layout(left, top, left + 1000, top + 1000);
        return layout;
    }

    /**
     * Steps the clock 20 ms at a time, 100 times, for 2 seconds in all, calling computeScroll each
     * time so a running scroller reaches its end.
     */
    private static void settle(ViewGroup layout) {
        for (int i = 0; i < 100; i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(20));
            layout.computeScroll();
        }
    }

    @Test
    public void aShortSwipeReturnsTheChildAndAFullOneClearsTheShade() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SwipeVerticalLayout vertical = offset(activity, new SwipeVerticalLayout(activity), 100, 0);
        // Built in code rather than inflated, the layout never gets onFinishInflate from the
        // framework, so the test calls it to let the layout set itself up around its child.
        vertical.onFinishInflate();
        swipe(vertical, 0, 200);
        settle(vertical);
        // Checking both coordinates shows the child settles at its own origin, not at the layout's
        // 100 px offset.
        assertEquals(0, vertical.getChildAt(0).getTop());
        assertEquals(0, vertical.getChildAt(0).getLeft());
        swipe(vertical, 0, -1200);
        // A 1200 px upward swipe is longer than the layout, so the child leaves and the shade is
        // cleared; a ColorDrawable colour of 0 is fully transparent.
        assertEquals(0, ((ColorDrawable) vertical.getBackground()).getColor());

        SwipeHorizontalLayout horizontal = offset(activity, new SwipeHorizontalLayout(activity), 0, 100);
        horizontal.onFinishInflate();
        swipe(horizontal, 200, 0);
        settle(horizontal);
        assertEquals(0, horizontal.getChildAt(0).getLeft());
        assertEquals(0, horizontal.getChildAt(0).getTop());
        // The horizontal layout clears its shade after a 1200 px swipe to the left.
        swipe(horizontal, -1200, 0);
        assertEquals(0, ((ColorDrawable) horizontal.getBackground()).getColor());
    }

    @Test
    public void reportsASwipeOnlyWhenTheChildLeaves() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int[] swiped = new int[2];

        SwipeVerticalLayout vertical = host(activity, new SwipeVerticalLayout(activity));
        vertical.onFinishInflate();
        vertical.setSwipeBackListener(() -> swiped[0]++);
        // 200 px is too short to leave the 1000 px layout, so the listener stays silent.
        swipe(vertical, 0, 200);
        assertEquals(0, swiped[0]);
        swipe(vertical, 0, -1200);
        assertTrue(swiped[0] > 0);

        SwipeHorizontalLayout horizontal = host(activity, new SwipeHorizontalLayout(activity));
        horizontal.onFinishInflate();
        horizontal.setSwipeBackListener(() -> swiped[1]++);
        swipe(horizontal, 200, 0);
        assertEquals(0, swiped[1]);
        // Here the horizontal layout is swiped 1200 px to the right, and that too reports a swipe.
        swipe(horizontal, 1200, 0);
        assertTrue(swiped[1] > 0);
    }
}
