/*
 * Shows that ToastUtil.showToast makes no toast for empty text and otherwise shows its own layout
 * at the bottom, with the message placed in that layout's text view.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;


import com.taotao.utils.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToastUtilTest {
    @Test
    public void showsTheTextInTheAppsToast() {
        Context context = RuntimeEnvironment.getApplication();
        ToastUtil.showToast(context, "");
        // Empty text must return before any Toast is built, so the shadow records nothing at all.
        assertNull(ShadowToast.getLatestToast());

        ToastUtil.showToast(context, "已连接");
        Toast toast = ShadowToast.getLatestToast();
        assertEquals("已连接", ((TextView) toast.getView().findViewById(R.id.tv)).getText().toString());
        assertEquals(Gravity.BOTTOM, toast.getGravity());
    }
}
