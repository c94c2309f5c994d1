/*
 * Registers an Activity with the default EventBus on create, unregisters it on destroy, and posts
 * objects to subscribers. Create and destroy calls must be paired.
 */
package app.launch;

import android.app.Activity;

import org.greenrobot.eventbus.EventBus;

public class ActivityHooks {

    public static void onActivityCreate(Activity target) {
        EventBus.getDefault().register(target);
    }

    public static void reportObject(Object target) {
        EventBus.getDefault().post(target);
    }

    public static void onActivityDestroy(Activity target) {
        EventBus.getDefault().unregister(target);
    }

}
