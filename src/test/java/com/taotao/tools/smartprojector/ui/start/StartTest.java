/*
 * Robolectric tests of the start flow: the terms dialog on the splash, SDK start-up and the splash
 * ad, the main tabs and double back press, the connect dialog leading to the device picker and
 * UPnP binding, the splash on return from background, and the offer of a downloaded update. setUp
 * writes a JSON config, serves it from a StandInServer, points ApiUrls at it and nulls the cached
 * instances of ApiClientHolder, InitManager and ComplianceManager, so each test builds them
 * against that server. Server replies and device discovery arrive on other threads, so waits go
 * through Looping.until rather than a single looper idle. tearDown stops the server and switches
 * the GDTAdSdk fill flag off.
 */
package com.taotao.tools.smartprojector.ui.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTabHost;

import com.qq.e.comm.managers.GDTAdSdk;
import com.taotao.core.base.H5WebviewActivity;
import com.taotao.projector.R;
import com.taotao.tools.smartprojector.dlan.DlanManager;
import com.taotao.tools.smartprojector.ui.ConnectActivity;
import com.taotao.tools.smartprojector.ui.LocalMusicActivity;
import com.taotao.tools.smartprojector.ui.MainActivity;
import com.taotao.tools.smartprojector.ui.SplashActivity;
import com.umeng.commonsdk.UMConfigure;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import adconfig.AppConstants;
import app.ads.AdSdkInitializer;
import app.ads2.AdSdk;
import app.config.ApiClientHolder;
import app.config.AppConfigManager;
import app.config.ComplianceManager;
import app.config.InitManager;
import app.net.ApiUrls;
import appinfo.DownloadDirectory;
import guard.InitGuard;
import servers.StandInServer;
import testing.Looping;
import testing.Tv;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Shared by every test, for its started-activity queue and its package manager.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Created anew in each setUp and stopped in tearDown.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        File json = File.createTempFile("servers", ".json");
        // The config sets start_insert to all and the gdt ad channel, and commonCode is the init
        // server's answer; under this answer the splash test finds ad control enabled.
        Files.write(json.toPath(), ("{\"config\":{\"appConfig\":{\"start_insert\":\"all\"},\"compliance\":{\"ad_channel\":\"gdt\"}},"
                + "\"commonCode\":\"1\"}").getBytes(StandardCharsets.UTF_8));
        // baseUrl() then gives the address the app's clients are pointed at.
        server = new StandInServer(json.toPath(), 0);
        server.start();
        // Both URLs use the same server; init requests go under the CommonServer/ path.
        ApiUrls.configBaseUrl = server.baseUrl();
        ApiUrls.initBaseUrl = server.baseUrl() + "CommonServer/";
        // Clearing the cached instances means the next getInstance builds fresh ones, so URLs or
        // state kept from an earlier test do not carry over.
        ReflectionHelpers.setStaticField(ApiClientHolder.class, "instance", null);
        ReflectionHelpers.setStaticField(InitManager.class, "instance", null);
        ReflectionHelpers.setStaticField(ComplianceManager.class, "instance", null);
    }

    @After
    public void tearDown() {
        server.stop();
        GDTAdSdk.fillForTest(false);
    }

    /**
     * Depth-first search for the first TextView whose text equals text exactly; returns null when
     * nothing matches.
     */
    private static TextView withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View termsDialog() {
        // The content root of the most recent dialog, which on a fresh splash is the terms dialog
        // shown during setup.
        return ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
    }

    private Intent nextStarted() {
        Intent[] started = new Intent[1];
        // The one-element array lets the lambda keep the intent it polled; the wait ends on the
        // first non-null, which is also removed from the queue.
        Looping.until(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void disagreeingClosesTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Refusing finishes the splash, and InitGuard then reports that initialisation is to be
        // skipped.
        withText(termsDialog(), "不同意并退出").performClick();
        assertTrue(splash.isFinishing());
        assertTrue(InitGuard.shouldSkipInit(app));
    }

    @Test
    public void agreeingStartsTheSdksRegistersAndLeadsThroughTheSplashToMain() {
        // With fill on, the ad SDK produces a splash ad view.
        GDTAdSdk.fillForTest(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        withText(termsDialog(), "同意").performClick();
        // All three SDKs are started by the time the agree click returns.
        assertTrue(AdSdk.isInitialized() && AdSdkInitializer.isInitialized() && UMConfigure.isInit());

        // The init server answers ad control on, so a splash ad shows first.
        FrameLayout adLayout = splash.findViewById(R.id.fl_ad_layout);
        // The ad view is added only after the init reply arrives, so the test waits for exactly
        // one child.
        Looping.until(() -> adLayout.getChildCount() == 1);
        assertTrue(AppConfigManager.getInstance().isAddControlEnabled(app));
        // Clicking the ad view moves on to MainActivity and finishes the splash.
        adLayout.getChildAt(0).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Agreed once: the next start asks nothing and, with no ad to show, goes on to main.
        GDTAdSdk.fillForTest(false);
        // Only setup is run, with no dialog handled; the agreement given above carries over to
        // this start.
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void termsLinksOpenTheirPages() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Spanned terms = null;
        // Scans the children of the dialog's first container for the text that holds exactly two
        // ClickableSpans; the loop has no bound, so a dialog without such text ends in an
        // exception rather than a clean failure.
        for (int i = 0; terms == null; i++) {
            CharSequence text = ((TextView) ((ViewGroup) ((ViewGroup) termsDialog()).getChildAt(0)).getChildAt(i)).getText();
            if (text instanceof Spanned && ((Spanned) text).getSpans(0, text.length(), ClickableSpan.class).length == 2) terms = (Spanned) text;
        }
        // links[0] is expected to open the user agreement and links[1] the privacy policy.
        ClickableSpan[] links = terms.getSpans(0, terms.length(), ClickableSpan.class);
        // The spans accept a null view, and each click starts H5WebviewActivity with the page's
        // URL in web_url.
        links[0].onClick(null);
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(H5WebviewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(AppConstants.USER_AGREEMENT_URL, page.getStringExtra("web_url"));
        links[1].onClick(null);
        assertEquals(AppConstants.PRIVACY_POLICY_URL, shadowOf(app).getNextStartedActivity().getStringExtra("web_url"));
    }

    private static String title(MainActivity main) {
        return ((Toolbar) main.findViewById(R.id.toolBar)).getTitle().toString();
    }

    @Test
    public void mainTabsTitlesBackAndChannel() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentTabHost tabs = main.findViewById(R.id.tabhost);
        // Under the default channel this tab is present, and selecting it sets the toolbar title
        // to its label.
        assertNotNull(shadowOf(tabs).getSpecByTag("全网投屏"));
        tabs.setCurrentTabByTag("全网投屏");
        assertEquals("全网投屏", title(main));

        // The first back press only shows the hint toast and keeps the activity open.
        main.onBackPressed();
        assertEquals("再按一次退出应用", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv)).getText().toString());
        assertFalse(main.isFinishing());
        // A second press with no time advanced in between finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());

        // Changes the UMENG_CHANNEL meta-data in the package info; only a MainActivity built after
        // this sees it, hence the new instance.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData.putString("UMENG_CHANNEL", "huawei");
        MainActivity huawei = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentTabHost three = huawei.findViewById(R.id.tabhost);
        // Under that channel the tab is left out, while the mirror tab still sets its title.
        assertNull(shadowOf(three).getSpecByTag("全网投屏"));
        three.setCurrentTabByTag("镜像投屏");
        assertEquals("镜像投屏", title(huawei));
    }

    @Test
    public void connectDialogOpensThePickerAndThePickBindsTheService() throws Exception {
        // Constructing Tv starts the renderer and registers the UPnP service that MainActivity
        // binds; the finally block stops it even when an assert fails.
        Tv tv = new Tv(app);
        try {
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            MainActivity main = controller.get();
            // The connect dialog appears during setup; its positive button launches
            // ConnectActivity for a result once the looper is idled.
            AlertDialog connect = (AlertDialog) ShadowDialog.getLatestDialog();
            connect.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The picker was started for a result, so its request sits in the activity's own
            // queue, not in the application's.
            Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
            assertEquals(ConnectActivity.class.getName(), picker.getComponent().getClassName());

            // Cleared so that the match below proves the result set it again.
            MainActivity.serverUrl = null;
            // Returning RESULT_OK with no data is enough for main to set serverUrl and create the
            // DlanManager service connection.
            shadowOf(main).receiveResult(picker, android.app.Activity.RESULT_OK, null);
            shadowOf(Looper.getMainLooper()).idle();
            // Any host is accepted; only the scheme and port 8192 are fixed.
            assertTrue(MainActivity.serverUrl.matches("http://.+:8192"));
            assertNotNull(DlanManager.getInst().getServiceConnection());
            // Waits until the bound service has discovered the renderer, and selects it.
            tv.select();
        } finally {
            tv.stop();
        }
    }

    @Test
    public void returningFromTheBackgroundShowsTheSplashExceptOnExcludedScreens() {
        // Ad control must be on for a return from background to show the splash.
        AppConfigManager.getInstance().setAddControl(app, "1");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Drops the intents from setup, so the next read is the one caused by the restart.
        shadowOf(app).clearNextStartedActivities();
        // Stopping and then starting the activity is what counts here as going to the background
        // and coming back.
        main.pause().stop();
        main.start();
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals("background", splash.getStringExtra("source"));

        // main is stopped first, so that only the music screen goes through the background round
        // trip.
        ActivityController<LocalMusicActivity> music = Robolectric.buildActivity(LocalMusicActivity.class).setup();
        main.pause().stop();
        shadowOf(app).clearNextStartedActivities();
        music.pause().stop();
        music.start();
        // Its restart starts nothing, so LocalMusicActivity is one of the excluded screens.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void updateOfferNeedsItsSwitchAndTheDownload() throws Exception {
        AppConfigManager.getInstance().setAddControl(app, "1");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Dialog connect = ShadowDialog.getLatestDialog();
        // With no APK in the download directory, a full restart shows no new dialog: the latest is
        // still the connect dialog.
        controller.pause().stop().start().resume();
        assertEquals(connect, ShadowDialog.getLatestDialog());

        // A three-byte file named WEI_XIN is written into the download directory; the asserts
        // never read its contents.
        File apk = new File(new DownloadDirectory().getDir(), "WEI_XIN");
        apk.getParentFile().mkdirs();
        Files.write(apk.toPath(), new byte[]{1, 2, 3});
        // With shell_default set to none, the file alone does not bring the offer.
        AppConfigManager.getInstance().putStringPref(app, "shell_default", "none");
        controller.pause().stop().start().resume();
        assertEquals(connect, ShadowDialog.getLatestDialog());

        // With shell_default set to all and the file present, the next resume shows the offer
        // dialog.
        AppConfigManager.getInstance().putStringPref(app, "shell_default", "all");
        controller.pause().stop().start().resume();
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) offer.findViewById(android.R.id.message)).getText().toString().startsWith("新版本已为您下载好"));
        // Accepting the offer and idling starts the install intent.
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent install = shadowOf(app).getNextStartedActivity();
        // The intent carries the APK MIME type.
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file is deleted so it cannot affect other tests, and the assert also checks that it
        // was still there.
        assertTrue(apk.delete());
    }
}
