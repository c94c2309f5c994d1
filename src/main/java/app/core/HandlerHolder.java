/*
 * Built when the class loads, so every caller shares one main-thread Handler and its message
 * queue.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

/**
 * The one handler that the SDK queues its work on, bound to the main thread.
 */
public class HandlerHolder {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static Handler getHandler() {
        return handler;
    }
}
