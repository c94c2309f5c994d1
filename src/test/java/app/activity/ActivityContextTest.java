/*
 * Checks that ActivityContext, used as an ActivityHost, returns the wrapped activity as its
 * context. It also checks that it passes plain starts and for-result starts to that activity with
 * the intent action and request code unchanged.
 */
package app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ActivityContextTest {
    @Test
    public void startsActivitiesThroughTheHost() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityHost host = new ActivityContext(activity);
        assertSame(activity, host.getContext());

        // The shadow records each started intent, and each getNext call consumes the next record,
        // so each check below sees only its own start.
        ShadowActivity shadow = shadowOf(activity);
        host.startActivity(new Intent("show.help"));
        assertEquals("show.help", shadow.getNextStartedActivity().getAction());

        host.startActivityForResult(new Intent("pick.file"), 7);
        ShadowActivity.IntentForResult forResult = shadow.getNextStartedActivityForResult();
        assertEquals("pick.file", forResult.intent.getAction());
        assertEquals(7, forResult.requestCode);
    }
}
