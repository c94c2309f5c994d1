/*
 * Checks the internet tabs and the in-app browser, DetailInternetActivity. It covers searches and
 * their kept history, and links from the portal, education and short-video pages opening the
 * browser. It also covers video requests caught by the browser's WebViewClient and cast from its
 * list dialog, a pasted URL cast from VideoResFragment, and the reward gate. Fragments are hosted
 * in a bare FragmentActivity, pages are found as WebViews inside their container, and every cast
 * is checked against the commands the testing.Tv renderer receives.
 */
package com.taotao.tools.smartprojector.ui.internet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.taotao.projector.R;
import com.taotao.tools.smartprojector.ui.ConnectActivity;
import com.taotao.tools.smartprojector.ui.DetailInternetActivity;
import com.taotao.tools.smartprojector.ui.fragment.EducationFragment;
import com.taotao.tools.smartprojector.ui.fragment.InternetFragment;
import com.taotao.tools.smartprojector.ui.fragment.NewInternetFragment;
import com.taotao.tools.smartprojector.ui.fragment.SmallVideoFragment;
import com.taotao.tools.smartprojector.ui.fragment.VideoResFragment;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import adconfig.RewardUnlockUtils;
import ads.AdManager;
import app.config.AppConfigManager;
import app.util.AppContext;
import history.SearchHistoryStore;
import testing.Tv;

@RunWith(RobolectricTestRunner.class)
public class InternetCastTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Tv tv;

    @Before
    public void setUp() throws Exception {
        AppContext.init(app);
        // SearchHistoryStore keeps a static instance; clearing it makes each test build a fresh
        // store instead of reusing one from an earlier test.
        ReflectionHelpers.setStaticField(SearchHistoryStore.class, "instance", null);
        // The TV is created here but not selected, so each casting test selects it itself.
        tv = new Tv(app);
    }

    @After
    public void tearDown() {
        tv.stop();
    }

    /**
     * Toasts carry a custom view, so the text is read from its R.id.tv child.
     */
    private static String lastToast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv)).getText().toString();
    }

    private FragmentActivity host(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow runs the transaction at once, so the fragment's views exist when this returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    private Uri openedUrl() {
        // Takes the next started activity off the queue, so each call checks a different launch.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(DetailInternetActivity.class.getName(), started.getComponent().getClassName());
        return started.getParcelableExtra("URL");
    }

    /**
     * The WebView is looked up by type among the container's direct children; the AssertionError
     * means none was added.
     */
    private static WebView webIn(View root, int containerId) {
        ViewGroup container = root.findViewById(containerId);
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof WebView) return (WebView) container.getChildAt(i);
        }
        throw new AssertionError("no web view");
    }

    @Test
    public void searchesOpenTheBrowserAndAreKept() {
        FragmentActivity host = host(new NewInternetFragment());
        // With no history yet, the first history slot stays hidden.
        assertEquals(View.GONE, host.findViewById(R.id.tv_history_0).getVisibility());
        // An empty search only shows a toast and opens nothing.
        host.findViewById(R.id.iv_search).performClick();
        assertEquals("内容不能为空", lastToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        ((EditText) host.findViewById(R.id.et_content)).setText(" 猫和老鼠 ");
        // The surrounding spaces are trimmed before the term is URL-encoded into the search link.
        host.findViewById(R.id.iv_search).performClick();
        assertEquals("http://www.baidu.com/s?word=" + Uri.encode("猫和老鼠"), openedUrl().toString());

        // A second fragment shows the term in its first history slot, so the search outlived the
        // first fragment, and tapping the slot runs the same search.
        FragmentActivity again = host(new NewInternetFragment());
        TextView recent = again.findViewById(R.id.tv_history_0);
        assertEquals("猫和老鼠", recent.getText().toString());
        recent.performClick();
        assertEquals("http://www.baidu.com/s?word=" + Uri.encode("猫和老鼠"), openedUrl().toString());
    }

    private DetailInternetActivity browser(String url) {
        Intent intent = new Intent(app, DetailInternetActivity.class).putExtra("URL", Uri.parse(url));
        DetailInternetActivity screen = Robolectric.buildActivity(DetailInternetActivity.class, intent).setup().get();
        // Runs the work posted while the activity started, including loading the page that is
        // checked next.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void browserListsRequestedVideosOnceAndCastsThem() throws InterruptedException {
        DetailInternetActivity screen = browser("https://m.example.com/v/1");
        WebView page = webIn(screen.findViewById(android.R.id.content), R.id.detail_internet_container);
        assertEquals("https://m.example.com/v/1", shadowOf(page).getLastLoadedUrl());
        WebViewClient client = shadowOf(page).getWebViewClient();
        // The WebView asks from its own thread; the list only changes on the main thread.
        Thread loader = new Thread(() -> client.shouldInterceptRequest(page, "https://cdn.example.com/show/ep1.mp4?k=1"));
        loader.start();
        loader.join();
        // Right after the loader thread ends, the list is still empty, because the request made
        // off the main thread was only posted to it.
        assertEquals(0, ((List<?>) ReflectionHelpers.getField(ReflectionHelpers.getField(screen, "fragment"), "videoList")).size());
        // The same video is requested again from the main thread, followed by a stylesheet, which
        // is not a video.
        client.shouldInterceptRequest(page, "https://cdn.example.com/show/ep1.mp4?k=1");
        client.shouldInterceptRequest(page, "https://cdn.example.com/show/style.css");
        // Once the posted work runs, the red marker shows there is something to cast.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.red_icon).getVisibility());

        screen.findViewById(R.id.btn_projector).performClick();
        Dialog list = ShadowDialog.getLatestDialog();
        ListView videos = list.findViewById(R.id.lv_internet_list);
        // Three requests give one entry: the repeated URL is listed once and the .css request
        // never.
        assertEquals(1, videos.getAdapter().getCount());
        View row = videos.getAdapter().getView(0, null, videos);
        // With no TV selected, the row asks the user to connect, and accepting starts
        // ConnectActivity for a result.
        row.performClick();
        AlertDialog connect = (AlertDialog) ShadowDialog.getLatestDialog();
        connect.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ConnectActivity.class.getName(), shadowOf(screen).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // With a TV selected, the same row casts the caught URL with its query intact.
        tv.select();
        row.performClick();
        tv.expect("SetAVTransportURI https://cdn.example.com/show/ep1.mp4?k=1", "Play");
        assertTrue(tv.renderer.metadata().contains("object.item.videoItem"));
        // The dialog's own buttons control the TV: pause, volume up from 20 to 27, and stop.
        list.findViewById(R.id.pause).performClick();
        tv.expect("Pause");
        list.findViewById(R.id.add).performClick();
        tv.expect("GetVolume 20", "SetVolume 27");
        list.findViewById(R.id.stop).performClick();
        tv.expect("Stop");

        // With no page history, forward only shows a toast; refresh reloads the WebView once, and
        // close finishes the screen.
        screen.findViewById(R.id.btn_forward).performClick();
        assertEquals("已到最前，无法前进", lastToast());
        screen.findViewById(R.id.btn_refresh).performClick();
        assertEquals(1, shadowOf(page).getReloadInvocations());
        screen.findViewById(R.id.btn_close).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void portalAndEducationLinksOpenTheBrowser() {
        FragmentActivity portal = host(new InternetFragment());
        WebView page = webIn(portal.findViewById(android.R.id.content), R.id.internet_container);
        // The portal is a bundled asset page. Its links are taken over: shouldOverrideUrlLoading
        // returns true and the URL opens in the browser instead.
        assertEquals("file:///android_asset/internet.html", shadowOf(page).getLastLoadedUrl());
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://m.mgtv.com/channel/home"));
        assertEquals("https://m.mgtv.com/channel/home", openedUrl().toString());

        FragmentActivity education = host(new EducationFragment());
        WebView search = webIn(education.findViewById(android.R.id.content), R.id.internet_container);
        // Education links open the browser tagged with source "education".
        shadowOf(search).getWebViewClient().shouldOverrideUrlLoading(search, "https://m.bilibili.com/video/BV1");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("education", started.getStringExtra("source"));
        assertEquals("https://m.bilibili.com/video/BV1", started.getParcelableExtra("URL").toString());

        FragmentActivity feed = host(new SmallVideoFragment());
        WebView list = webIn(feed.findViewById(android.R.id.content), R.id.smallvideo_container);
        Uri detail = Uri.parse("https://cpu.baidu.com/1085/YOUR_BAIDU_APP_ID/detail/42");
        // In the short-video feed, a main-frame request for a detail page is caught in
        // shouldInterceptRequest and opens the browser tagged "small_video", and nothing else is
        // started.
        shadowOf(list).getWebViewClient().shouldInterceptRequest(list, new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return detail;
            }

            @Override
            public boolean isForMainFrame() {
                return true;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return true;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public java.util.Map<String, String> getRequestHeaders() {
                return java.util.Collections.emptyMap();
            }
        });
        started = shadowOf(app).getNextStartedActivity();
        assertEquals("small_video", started.getStringExtra("source"));
        assertEquals(detail, started.getParcelableExtra("URL"));
        assertNull(shadowOf(app).getNextStartedActivity());

        // Leaving the tab and coming back recreates the view; the feed keeps its one page.
        Fragment small = feed.getSupportFragmentManager().getFragments().get(0);
        feed.getSupportFragmentManager().beginTransaction().detach(small).commitNow();
        feed.getSupportFragmentManager().beginTransaction().attach(small).commitNow();
        ViewGroup container = feed.findViewById(R.id.smallvideo_container);
        // WebViews are counted rather than found with webIn, since webIn would not notice a second
        // page.
        int pages = 0;
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof WebView) pages++;
        }
        assertEquals(1, pages);
    }

    @Test
    public void pastedUrlIsCastAndHintsShowOnce() {
        FragmentActivity host = host(new VideoResFragment());
        // The link hint animates only once: a second fragment finds the hint already shown and
        // leaves iv_link without an animation.
        assertTrue(host.findViewById(R.id.iv_link).getAnimation() != null);
        FragmentActivity again = host(new VideoResFragment());
        assertNull(again.findViewById(R.id.iv_link).getAnimation());

        // The TV is connected through the host activity before it is selected. The pasted URL is
        // then cast and controlled with the fragment's own buttons, and volume down goes from 20
        // to 13.
        tv.connect(host);
        tv.select();
        ((EditText) host.findViewById(R.id.et_video_url)).setText("http://127.0.0.1:8192/movie.mp4");
        host.findViewById(R.id.tv_play).performClick();
        tv.expect("SetAVTransportURI http://127.0.0.1:8192/movie.mp4", "Play");
        host.findViewById(R.id.tv_pause).performClick();
        tv.expect("Pause");
        host.findViewById(R.id.tv_decrease).performClick();
        tv.expect("GetVolume 20", "SetVolume 13");
        host.findViewById(R.id.tv_stop).performClick();
        tv.expect("Stop");
    }

    @Test
    public void internetVideoGateStaysClosedWithoutAnAd() {
        // With ad control on and ads enabled, casting from the browser needs a reward first.
        AppConfigManager.getInstance().setAddControl(app, "1");
        AdManager.setAdEnabled(true);
        DetailInternetActivity screen = browser("https://m.example.com/v/2");
        tv.select();
        WebView page = webIn(screen.findViewById(android.R.id.content), R.id.detail_internet_container);
        shadowOf(page).getWebViewClient().shouldInterceptRequest(page, "https://cdn.example.com/b.mp4");
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.btn_projector).performClick();
        ListView videos = ShadowDialog.getLatestDialog().findViewById(R.id.lv_internet_list);
        videos.getAdapter().getView(0, null, videos).performClick();
        AlertDialog gate = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) gate.findViewById(android.R.id.message)).getText().toString().startsWith("尚未解锁全网投屏功能"));
        // Accepting the gate asks for a reward ad. No ad completes in this run, so the feature
        // stays locked and the TV receives no command at all.
        gate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(RewardUnlockUtils.isInternetVideoLocked(app));
        assertTrue(tv.commands().isEmpty());
    }
}
