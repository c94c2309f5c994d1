/*
 * Checks Initializer's entry points and the state they leave in Core. init rejects a null context
 * or config and does nothing in a secondary process. In the main process it records the context,
 * start time and device params once, and later calls change nothing. Tasks dispatched before init
 * run after it, while events tracked before init are not recorded. Extras overwrite by key. The
 * installed crash handler records an event only for throwables the filter accepts, yet passes
 * every throwable on to the previous handler. setUp resets the static state so each test starts
 * uninitialised.
 */
package app.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.os.Process;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.lifecycle.LifecycleMonitor;
import app.task.Task;

@RunWith(RobolectricTestRunner.class)
public class InitializerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A config proxy that answers every method call with null, so init gets a config object
     * without real values.
     */
    private final SdkConfig config = (SdkConfig) java.lang.reflect.Proxy.newProxyInstance(
            SdkConfig.class.getClassLoader(), new Class<?>[]{SdkConfig.class}, (proxy, method, args) -> null);

    @Before
    public void setUp() {
        ReflectionHelpers.setStaticField(Initializer.class, "initialized", false);
        ReflectionHelpers.setStaticField(Core.class, "appContext", null);
        ReflectionHelpers.setStaticField(Core.class, "callbacks", new CallbackRegistry());
        LifecycleMonitor.getEvents().clear();
    }

    /**
     * Makes the activity manager list the current pid under the given process name, so init sees
     * this process as that one.
     */
    private void runAsProcess(String name) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        info.pid = Process.myPid();
        info.processName = name;
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setProcesses(Collections.singletonList(info));
    }

    @Test
    public void takesEffectOnceInTheMainProcess() {
        try {
            Initializer.init(null, config, false, false);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            Initializer.init(app, null, false, false);
            fail();
        } catch (IllegalArgumentException expected) {
        }

        // Under this secondary process name, init leaves Core unset.
        runAsProcess("com.taotao.projector:push");
        Initializer.init(app, config, false, false);
        assertNull(Core.getContext());

        runAsProcess("com.taotao.projector");
        Initializer.init(app, config, true, false);
        assertSame(app, Core.getContext());
        long start = Core.getStartTime();
        assertTrue(Core.getCallbacks().getParams().containsKey("device_model"));
        // The second call in the main process returns without resetting the start time.
        Initializer.init(app, config, true, false);
        assertEquals(start, Core.getStartTime());

        // The lifecycle tracking set up by init reports foreground when the activity starts and
        // background when it stops.
        Robolectric.buildActivity(android.app.Activity.class).setup().stop();
        assertEquals(Arrays.asList("app_foreground", "app_background"), LifecycleMonitor.getEvents());
    }

    @Test
    public void tasksEventsExtrasAndCrashFilter() {
        List<String> ran = new ArrayList<>();
        Initializer.dispatchTask(new Task() {
            @Override
            public void run() {
                ran.add("early");
            }
        });
        Initializer.trackEvent("before_init");
        shadowOf(Looper.getMainLooper()).idle();
        // Before init, neither the task nor the event has taken effect, even after the main looper
        // is idled.
        assertTrue(ran.isEmpty());
        assertTrue(LifecycleMonitor.getEvents().isEmpty());

        Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> passedOn = new ArrayList<>();
        // Set before init, so the handler init installs passes throwables on to this recorder and
        // the calls can be counted.
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> passedOn.add(throwable));
        Initializer.init(app, config, false, false);
        shadowOf(Looper.getMainLooper()).idle();
        Thread.UncaughtExceptionHandler installed = Thread.getDefaultUncaughtExceptionHandler();
        // The installed handler is kept for later, and the earlier default is restored so later
        // tests are unaffected.
        Thread.setDefaultUncaughtExceptionHandler(original);
        assertEquals(Collections.singletonList("early"), ran);
        Initializer.trackEvent("cast");
        // Only "cast" is logged: "before_init" was tracked before init and is not in the log.
        assertEquals(Collections.singletonList("cast"), LifecycleMonitor.getEvents());

        Initializer.addExtras(Collections.singletonMap("user", "a"));
        Initializer.addExtras(Collections.singletonMap("user", "b"));
        // Later extras overwrite earlier ones with the same key.
        assertEquals("b", Core.getCallbacks().getParams().get("user"));

        CrashFilter onlyState = new CrashFilter() {
            @Override
            public boolean isEnabled() {
                return true;
            }

            @Override
            public boolean shouldHandle(Throwable throwable, Thread thread) {
                return throwable instanceof IllegalStateException;
            }
        };
        Initializer.setCrashFilter(onlyState);
        // The filter rejects this one, so it adds no crash event, but it still reaches the
        // previous handler.
        installed.uncaughtException(Thread.currentThread(), new IllegalArgumentException());
        installed.uncaughtException(Thread.currentThread(), new IllegalStateException());
        // Only the accepted throwable adds "crash" with its class name; both were passed on, so
        // passedOn holds 2.
        assertEquals(Arrays.asList("cast", "crash java.lang.IllegalStateException"), LifecycleMonitor.getEvents());
        assertEquals(2, passedOn.size());
        Initializer.setCrashFilter(null);
        assertNull(Core.getCallbacks().getCrashFilter());
    }
}
