/*
 * Polls a condition, idling the main looper and sleeping 5 ms between checks, and fails the test
 * after ten seconds.
 */
package testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the main looper until a condition holds, for callbacks that arrive from other threads. */
public final class Looping {
    public static void until(BooleanSupplier done) {
        // The deadline is wall time; a condition that is already true returns without idling at
        // all.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
