/*
 * Abstract contract that lets callers get a Context and launch activities, with or without a
 * result request code.
 */
package app.activity;

import android.content.Context;
import android.content.Intent;

/**
 * 通过ActivityHost
 * 不需要暴露Activity也可以调用Api
 */
public abstract class ActivityHost {

    public abstract Context getContext();

    public abstract void startActivity(Intent intent);

    public abstract void startActivityForResult(Intent intent, int requestCode);
}
