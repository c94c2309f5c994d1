/*
 * Drags a PullRefreshLayout whose only child is a plain View, so pulling down and pushing up are
 * both allowed, and checks when onRefresh and onLoadMore fire and what the header and footer show.
 * Refreshing and loading each block their own gesture until they are ended by setRefreshing(false)
 * or setLoadMore(false).
 */
package com.taotao.core.refresh.superrefresh;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.taotao.core.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PullRefreshLayoutTest {
    /**
     * Sends a down event, then ten moves in even steps and an up; for 100 to 800 each step is 70
     * px, ending at y = 800.
     */
    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    private static String text(View layout, int id) {
        return ((TextView) layout.findViewById(id)).getText().toString();
    }

    @Test
    public void pullRefreshesPushLoadsAndBothEnd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PullRefreshLayout layout = new PullRefreshLayout(activity);
        layout.addView(new View(activity));
        activity.setContentView(layout);
        List<String> calls = new ArrayList<>();
        layout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                calls.add("refresh");
            }

            @Override
            public void onLoadMore() {
                calls.add("load");
            }
        });

        // A 30 px pull stays below the trigger distance, so no callback fires and the header keeps
        // its idle text.
        drag(layout, 100, 130);
        assertEquals("[]", calls.toString());
        assertEquals("下拉刷新", text(layout, R.id.text_view));

        drag(layout, 100, 800);
        assertEquals("[refresh]", calls.toString());
        assertEquals("正在刷新", text(layout, R.id.text_view));
        // A second long pull while refreshing must not call onRefresh again.
        drag(layout, 100, 800);
        assertEquals("[refresh]", calls.toString());
        layout.setRefreshing(false);

        // Pushing 700 px upward starts load more; the footer then shows its loading text.
        drag(layout, 800, 100);
        assertEquals("[refresh, load]", calls.toString());
        assertEquals("正在加载...", text(layout, R.id.footer_text_view));
        layout.setLoadMore(false);
        // After loading ends, a short 100 px push only shows the idle footer text, with the
        // progress bar hidden.
        drag(layout, 800, 700);
        assertEquals("上拉加载", text(layout, R.id.footer_text_view));
        assertEquals(View.GONE, layout.findViewById(R.id.footer_pb_view).getVisibility());
    }
}
