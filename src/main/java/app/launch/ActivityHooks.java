package app.launch;

import android.app.Activity;

import g4.c_2;

public class ActivityHooks {

    public static void onActivityCreate(Activity target) {
        c_2.c().n(target);
    }

    public static void reportObject(Object target) {
        c_2.c().j(target);
    }

    public static void onActivityDestroy(Activity target) {
        c_2.c().p(target);
    }

}
