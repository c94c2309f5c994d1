/*
 * Checks MainThread. A task requested on the main thread runs at once. One requested from another
 * thread is posted and runs on the main looper's thread only when that looper is idled. runDelayed
 * waits its full delay. Robolectric's paused main looper makes each step observable.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainThreadTest {
    @Test
    public void runsInlineOnTheMainThreadAndQueuesFromOthers() throws Exception {
        List<String> ran = new ArrayList<>();
        MainThread.runOnMainThread(() -> ran.add("main"));
        assertEquals(1, ran.size());

        Thread worker = new Thread(() -> MainThread.runOnMainThread(() -> ran.add(Thread.currentThread().getName())));
        worker.start();
        worker.join();
        // The worker has finished, yet its task is still waiting in the main queue.
        assertEquals(1, ran.size());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Looper.getMainLooper().getThread().getName(), ran.get(1));

        MainThread.runDelayed(() -> ran.add("later"), 500);
        // At 499 ms the 500 ms delay has not passed; the last millisecond releases the task.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        assertEquals(2, ran.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals("later", ran.get(2));
    }
}
