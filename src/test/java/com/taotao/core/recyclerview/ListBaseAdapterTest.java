/*
 * Runs ListBaseAdapter inside a real RecyclerView with a vertical RecycleViewDivider. NamesAdapter
 * supplies only a layout id and a bind step, while the base class holds the items, creates
 * SuperViewHolder rows and refreshes when setItems is called.
 */
package com.taotao.core.recyclerview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taotao.core.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ListBaseAdapterTest {
    static class NamesAdapter extends ListBaseAdapter<String> {
        NamesAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            // Reuses the toast layout as a row; the test casts each row itself to TextView, so
            // that layout's root view is the text view with id tv.
            return R.layout.framework_toast;
        }

        @Override
        public void bindItem(SuperViewHolder holder, int pos) {
            holder.<TextView>findView(R.id.tv).setText(items.get(pos));
        }
    }

    @Test
    public void bindsRowsWithDividersBetweenThem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.addItemDecoration(new RecycleViewDivider(activity, LinearLayoutManager.VERTICAL));
        NamesAdapter adapter = new NamesAdapter(activity);
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Items are set after the adapter is attached, so setItems itself must notify the list for
        // rows to appear.
        adapter.setItems(Arrays.asList("客厅电视", "卧室盒子"));
        // An exact 1080 by 1920 measure and layout pass is needed, since views outside a drawn
        // window never lay out their children on their own.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        assertEquals(2, list.getChildCount());
        assertEquals("客厅电视", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("卧室盒子", ((TextView) list.getChildAt(1)).getText().toString());
        // The divider leaves a gap of one dp rounded to pixels; at Robolectric's default density
        // of 1.0 this is 1 px, so row two starts one pixel below row one.
        int line = Math.round(activity.getResources().getDisplayMetrics().density);
        assertEquals(list.getChildAt(0).getBottom() + line, list.getChildAt(1).getTop());
    }
}
