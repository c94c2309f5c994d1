/*
 * Exercises AppConfigManager against a local MockWebServer. A fetch sends the package and key as
 * query parameters, and the config_value of the answer is parsed as JSON. Each key of that value
 * is stored, so getConfigValue reads it back as text. Bad bodies, empty data, a mismatched key and
 * a dropped connection all end in onFail. setUp must quiet the startup compliance check, point
 * ApiUrls at the server and clear the ApiClientHolder and ComplianceManager singletons, in that
 * order, so that managers built afterwards talk to this server.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import app.net.ApiUrls;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import testing.Looping;

@RunWith(RobolectricTestRunner.class)
public class AppConfigManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final MockWebServer server = new MockWebServer();
    /**
     * Callback outcomes in arrival order; fetch reads only the entry added after its own call.
     */
    private final List<Boolean> results = new ArrayList<>();
    private final AppConfigManager.ConfigCallback callback = new AppConfigManager.ConfigCallback() {
        @Override
        public void onSuccess() {
            results.add(true);
        }

        @Override
        public void onFail() {
            results.add(false);
        }
    };

    @Before
    public void setUp() throws Exception {
        // The application's own compliance check retries against the unreachable default address.
        // It gives up after three failures; waiting for that keeps its retries off this server.
        ComplianceManager startup = ComplianceManager.getInstance(app);
        Looping.until(() -> ReflectionHelpers.<Integer>getField(startup, "failedCount") >= 3);
        server.start();
        ApiUrls.configBaseUrl = server.url("/").toString();
        ReflectionHelpers.setStaticField(ApiClientHolder.class, "instance", null);
        ReflectionHelpers.setStaticField(ComplianceManager.class, "instance", null);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Builds the server's answer: one data entry whose config_value is itself a JSON string, so
     * Gson quotes and escapes the inner object. For example, the value {"a":1} is sent as
     * "config_value":"{\"a\":1}".
     */
    private static MockResponse config(String key, String value) {
        return new MockResponse().setBody("{\"data\":[{\"config_key\":\"" + key + "\",\"config_value\":"
                + new Gson().toJson(value) + "}]}");
    }

    /**
     * A null key takes the whole-app fetch, which the request path shows asks for the key
     * appConfig. Looping.until waits until the callback has added one more result, so the
     * asynchronous reply is awaited.
     */
    private boolean fetch(String key) {
        int before = results.size();
        if (key == null) {
            AppConfigManager.getInstance().fetchAppConfig(app, callback);
        } else {
            AppConfigManager.getInstance().fetchConfigByKey(app, key, callback);
        }
        Looping.until(() -> results.size() > before);
        return results.get(before);
    }

    @Test
    public void storesEachKeyOfTheFetchedConfig() throws Exception {
        server.enqueue(config("appConfig", "{\"start_insert\":\"all\",\"init_count\":5}"));
        assertTrue(fetch(null));
        RecordedRequest request = server.takeRequest();
        assertEquals("/index.php/Admin/Config/api?package=com.taotao.projector&key=appConfig", request.getPath());
        AppConfigManager acm = AppConfigManager.getInstance();
        assertEquals("all", acm.getConfigValue(app, "start_insert", null));
        // A number in the stored config comes back as its text, so 5 is read as "5".
        assertEquals("5", acm.getConfigValue(app, "init_count", null));

        server.enqueue(config("compliance", "{\"ad_channel\":\"gdt\"}"));
        assertTrue(fetch("compliance"));
        // A fetch by another key stores that key's values the same way, next to the ones fetched
        // before.
        assertEquals("gdt", acm.getConfigValue(app, "ad_channel", null));
    }

    @Test
    public void reportsFailureForBadAnswers() {
        server.enqueue(new MockResponse().setBody("not json"));
        assertFalse(fetch(null));
        server.enqueue(new MockResponse().setBody("{\"data\":[]}"));
        assertFalse(fetch(null));
        server.enqueue(config("other", "{\"a\":1}"));
        // The answer holds only the key "other", so asking for "compliance" fails even though the
        // body parses.
        assertFalse(fetch("compliance"));
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        assertFalse(fetch("compliance"));
    }

    @Test
    public void complianceRetriesAFailedFetchUpToThreeTimes() throws Exception {
        // Four failures are queued although three should be used, so a fourth request would get an
        // answer and show up in the count rather than hang.
        for (int i = 0; i < 4; i++) {
            server.enqueue(new MockResponse().setResponseCode(500));
        }
        ComplianceManager.getInstance(app).checkCompliance();
        Looping.until(() -> server.getRequestCount() == 3);
        // The pause and the idle give any delayed fourth retry time to be posted and sent before
        // the count is checked again.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, server.getRequestCount());
    }
}
