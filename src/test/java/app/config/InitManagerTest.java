/*
 * Drives InitManager.init against a MockWebServer. init posts to common_v2/init under the given
 * base URL, with a body of data= and 32 hex characters, and with a Base64 header that holds JSON
 * with the package name and channel. A code 200 reply with commonCode "1" turns ad control on and
 * counts an ad open in the common_config preferences. Once init_count is reached, no request is
 * made but success is still reported. An HTTP error or a non-200 code fails. AppContext must be
 * initialised and the InitManager singleton cleared before each test.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.util.Base64;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.util.AppContext;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import testing.Looping;

@RunWith(RobolectricTestRunner.class)
public class InitManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final MockWebServer server = new MockWebServer();
    /**
     * Callback outcomes, "success" or "fail", in arrival order.
     */
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server.start();
        AppContext.init(app);
        ReflectionHelpers.setStaticField(InitManager.class, "instance", null);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private String init() {
        int before = results.size();
        // The base URL ends in a slash, so the init path lands under /CommonServer/.
        InitManager.getInstance().init(app, server.url("/CommonServer/").toString(), "sampleco",
                new InitManager.InitCallback() {
                    @Override
                    public void onSuccess() {
                        results.add("success");
                    }

                    @Override
                    public void onFail() {
                        results.add("fail");
                    }
                });
        Looping.until(() -> results.size() > before);
        return results.get(before);
    }

    /**
     * Reads the counter that init keeps in the common_config preferences; it is 0 when never
     * written.
     */
    private int adOpenCount() {
        return app.getSharedPreferences("common_config", Context.MODE_PRIVATE).getInt("ad_open_count", 0);
    }

    @Test
    public void registersStoresTheCommonCodeAndStopsAtTheCap() throws Exception {
        // Sets the cap to two: each of the two calls below is sent and counted, and the third is
        // not sent.
        AppConfigManager.getInstance().putStringPref(app, "init_count", "2");
        for (int i = 0; i < 2; i++) {
            server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":{\"commonCode\":\"1\"}}"));
            assertEquals("success", init());
            RecordedRequest request = server.takeRequest();
            assertEquals("POST", request.getMethod());
            assertEquals("/CommonServer/common_v2/init", request.getPath());
            // The form body is one field whose value is exactly 32 lowercase hex characters.
            assertTrue(request.getBody().readUtf8().matches("data=[0-9a-f]{32}"));
            // The header is Base64 of UTF-8 JSON, and decoding it exposes the fields sent to the
            // server.
            String header = new String(Base64.decode(request.getHeader("header"), Base64.DEFAULT), StandardCharsets.UTF_8);
            JsonObject json = JsonParser.parseString(header).getAsJsonObject();
            assertEquals("com.taotao.projector", json.get("package_name").getAsString());
            assertEquals("default", json.get("app_channel").getAsString());
        }
        assertTrue(AppConfigManager.getInstance().isAddControlEnabled(app));
        assertEquals(2, adOpenCount());

        // The cap is reached: no more calls, and the app goes on.
        assertEquals("success", init());
        // Still two requests: the third init reported success without reaching the server.
        assertEquals(2, server.getRequestCount());
    }

    @Test
    public void failsOnAnErrorOrARefusal() {
        server.enqueue(new MockResponse().setResponseCode(500));
        assertEquals("fail", init());
        // An HTTP 200 whose JSON code is 500 is a refusal and also fails.
        server.enqueue(new MockResponse().setBody("{\"code\":500,\"msg\":\"bad\"}"));
        assertEquals("fail", init());

        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":{\"commonCode\":\"0\"}}"));
        assertEquals("success", init());
        // commonCode "0" is a success that neither counts an open nor enables ad control.
        assertEquals(0, adOpenCount());
        assertEquals(false, AppConfigManager.getInstance().isAddControlEnabled(app));
    }
}
