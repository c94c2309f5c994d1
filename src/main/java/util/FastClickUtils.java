/*
 * Keeps the last accepted tap time in one static field shared by all callers, guarded by the class
 * lock.
 */
package util;

import android.os.SystemClock;

/**
 * Drops repeated taps: a tap within 500 ms of the last accepted one is a fast click.
 */
public class FastClickUtils {
    private static final long MIN_INTERVAL = 500;
    /**
     * Minus the interval lets the first tap through: at now 0, 0 - (-500) = 500 is not below 500.
     */
    private static long lastClickTime = -MIN_INTERVAL;

    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
