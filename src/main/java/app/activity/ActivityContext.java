/*
 * Adapts a platform Activity to the ActivityHost abstraction. Context lookup and both kinds of
 * activity launch are forwarded straight to the wrapped Activity.
 */
package app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** 使用原生Api的ActivityHost */
public class ActivityContext extends ActivityHost {
    /**
     * Held for the host's whole lifetime, and also returned as the Context by getContext.
     */
    private Activity activity;

    public ActivityContext(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Context getContext() {
        return activity;
    }

    @Override
    public void startActivity(Intent intent) {
        activity.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }
}
