/*
 * Checks that YearMonthPicker allows months only up to the current one in the current year, will
 * not step past that year, and after going back a year reports the picked year and month to its
 * listener.
 */
package com.taotao.core.views.dateview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.taotao.core.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class YearMonthPickerTest {
    @Test
    public void capsAtTheCurrentMonthAndReportsThePick() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        YearMonthPicker picker = new YearMonthPicker(activity);
        List<String> picked = new ArrayList<>();
        picker.setDateSelectListener((year, month) -> picked.add(year + "-" + month));
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Calendar.MONTH starts at zero, so 1 is added to match the picker's 1 to 12 month views.
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;

        for (int i = 1; i <= 12; i++) {
            // Months up to and including the current one are clickable, and later months are not.
            assertEquals("month " + i, i <= month, picker.getMonthView(i).isClickable());
        }
        TextView yearText = picker.findViewById(R.id.tv_year);
        // The right arrow does nothing in the current year, so the label still reads the current
        // year.
        picker.findViewById(R.id.iv_select_year_right).performClick();
        assertEquals(year + "年", yearText.getText().toString());

        picker.findViewById(R.id.iv_select_year_left).performClick();
        assertEquals((year - 1) + "年", yearText.getText().toString());
        // In a past year all twelve months are open, so December can be picked.
        assertEquals(true, picker.getMonthView(12).isClickable());
        picker.findViewById(R.id.tv_month_12).performClick();
        assertEquals("[" + (year - 1) + "-12]", picked.toString());
    }
}
