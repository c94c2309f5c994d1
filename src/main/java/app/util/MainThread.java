/*
 * Wraps the main looper and a handler bound to it so that callers on any thread can run work on
 * the UI thread.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;

public class MainThread {
    private static ExecutorService executor;
    public static Looper mainLooper;
    public static Handler mainHandler;

    static {
        MainThread.executor = null;
        MainThread.mainLooper = Looper.getMainLooper();
        MainThread.mainHandler = new Handler(MainThread.mainLooper);
    }

    public static void runOnMainThread(final Runnable runnable) {
        // On the main thread the runnable runs synchronously before this returns; from any other
        // thread it is queued.
        if (Thread.currentThread() == MainThread.mainLooper.getThread()) {
            runnable.run();
        }
        else {
            MainThread.mainHandler.post(runnable);
        }
    }

    public static void runDelayed(final Runnable runnable, final long millis) {
        // Always posted through the handler, even when called from the main thread.
        MainThread.mainHandler.postDelayed(runnable, millis);
    }
}
