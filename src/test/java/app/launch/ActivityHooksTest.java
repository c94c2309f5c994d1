/*
 * Checks that ActivityHooks registers an activity with EventBus on create and unregisters it on
 * destroy. A TypeInfo posted in between reaches the activity's @Subscribe method, and one posted
 * after destroy does not. ListeningActivity records the type of each TypeInfo it receives.
 */
package app.launch;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActivityHooksTest {
    public static class ListeningActivity extends Activity {
        final List<String> types = new ArrayList<>();

        /**
         * MAIN mode with posting from the main thread means EventBus calls this directly, before
         * reportObject returns, so the assertions need no looper idle.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(TypeInfo event) {
            types.add(event.getType());
        }
    }

    @Test
    public void deliversPostedTypesWhileRegistered() {
        ListeningActivity activity = Robolectric.buildActivity(ListeningActivity.class).setup().get();
        ActivityHooks.onActivityCreate(activity);
        ActivityHooks.reportObject(new TypeInfo("eventtype_exit_homeactivity"));
        ActivityHooks.onActivityDestroy(activity);
        // Posted after destroy, so it is not delivered and only one type is recorded.
        ActivityHooks.reportObject(new TypeInfo("after"));

        assertEquals(1, activity.types.size());
        assertEquals("eventtype_exit_homeactivity", activity.types.get(0));
    }
}
