package com.taotao.core.views.swipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SwipeLayoutTest {
    private static void swipe(ViewGroup layout, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 500, 0));
        for (int i = 1; i <= 20; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 500 + dx * i / 20, 500 + dy * i / 20, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 500 + dx, 500 + dy, 0));
    }

    private static <T extends FrameLayout> T host(Activity activity, T layout) {
        layout.addView(new View(activity), new FrameLayout.LayoutParams(1000, 1000));
        activity.setContentView(layout, new ViewGroup.LayoutParams(1000, 1000));
        layout.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 1000, 1000);
        return layout;
    }

    @Test
    public void reportsASwipeOnlyWhenTheChildLeaves() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int[] swiped = new int[2];

        SwipeVerticalLayout vertical = host(activity, new SwipeVerticalLayout(activity));
        vertical.onFinishInflate();
        vertical.setSwipeBackListener(() -> swiped[0]++);
        swipe(vertical, 0, 200);
        assertEquals(0, swiped[0]);
        swipe(vertical, 0, -1200);
        assertTrue(swiped[0] > 0);

        SwipeHorizontalLayout horizontal = host(activity, new SwipeHorizontalLayout(activity));
        horizontal.onFinishInflate();
        horizontal.setSwipeBackListener(() -> swiped[1]++);
        swipe(horizontal, 200, 0);
        assertEquals(0, swiped[1]);
        swipe(horizontal, 1200, 0);
        assertTrue(swiped[1] > 0);
    }
}
