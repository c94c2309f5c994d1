/*
 * Robolectric tests for the secondary screens: each hosts a screen's fragment or activity and
 * checks where its clicks lead. They cover the mirror button's cast-settings intent or its reward
 * gate, the profile rows' target activities and web pages, the web and toolbar content of the info
 * screens, and the timed game trial with its unlock dialog. Started intents are read from the
 * application shadow one per click, in click order. setUp binds AppContext before any screen is
 * built, and adsOn is called before hosting the screens that should see ads enabled.
 */
package com.taotao.tools.smartprojector.ui.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.taotao.core.base.H5WebviewActivity;
import com.taotao.projector.R;
import com.taotao.tools.smartprojector.ui.DonateActivity;
import com.taotao.tools.smartprojector.ui.FeedbackActivity;
import com.taotao.tools.smartprojector.ui.HelpActivity;
import com.taotao.tools.smartprojector.ui.LocalMusicActivity;
import com.taotao.tools.smartprojector.ui.LocalPictureActivity;
import com.taotao.tools.smartprojector.ui.LocalVideoActivity;
import com.taotao.tools.smartprojector.ui.PrivacyActivity;
import com.taotao.tools.smartprojector.ui.SettingActivity;
import com.taotao.tools.smartprojector.ui.fragment.GameFragment;
import com.taotao.tools.smartprojector.ui.fragment.MineFragment;
import com.taotao.tools.smartprojector.ui.fragment.MirrorFragment;
import com.taotao.tools.smartprojector.ui.fragment.MirrorScreenFragment;
import com.taotao.tools.smartprojector.ui.fragment.RemoteControlFragment;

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

import java.time.Duration;

import adconfig.AdIds;
import adconfig.AdSlotIds;
import adconfig.AppConstants;
import adconfig.RewardUnlockUtils;
import ads.AdManager;
import app.ads.AdSdkInitializer;
import app.config.AppConfigManager;
import app.util.AppContext;

@RunWith(RobolectricTestRunner.class)
public class MoreScreensTest {
    /**
     * The Robolectric application; the started-activity queue read by started() and the prefs set
     * in adsOn both belong to this instance.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Screens reach the app through AppContext, so it is bound to the test application before
        // any activity or fragment is built.
        AppContext.init(app);
    }

    @After
    public void tearDown() {
        // gameTrialEndsAndAnAdUnlocksIt turns the TTAdSdk fill flag on; switching it off here puts
        // the next test back on the no-fill path.
        TTAdSdk.fillForTest(false);
    }

    /**
     * Builds a bare FragmentActivity through create, start and resume, then adds the fragment to
     * the content root.
     */
    private FragmentActivity host(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow runs the transaction synchronously, so the fragment's views exist and can be
        // found as soon as this returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    private Intent started() {
        // Pops the oldest unread started intent, or null if there is none; each call consumes one,
        // so reads must follow the same order as the clicks.
        return shadowOf(app).getNextStartedActivity();
    }

    private static void idle(long millis) {
        // Moves the main looper's clock forward and runs every post that falls due, so delayed
        // work such as the mirror animation or the game timer fires without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void adsOn() {
        // Turns on the ad-control pref, initialises both ad SDKs and sets the AdManager flags, the
        // state under which the mirror button and the game are gated.
        AppConfigManager.getInstance().setAddControl(app, "1");
        AdManager.initPrimarySdk(app, AdIds.APP_ID, "智能投屏", false, true, null);
        AdManager.initSecondarySdk(app, AdSlotIds.APP_ID, AdSdkInitializer.getChannelId("default"), true, null);
        AdManager.setAdEnabled(true);
        AdManager.setCsjChannel(true);
    }

    @Test
    public void mirrorAnimatesThenOpensCastSettingsOrStaysLocked() {
        FragmentActivity host = host(new MirrorFragment());
        host.findViewById(R.id.btn_mirror).performClick();
        // With ads off, the click animates first; 1000 ms of idling lets the delayed start run.
        idle(1000);
        assertEquals("android.settings.CAST_SETTINGS", started().getAction());

        // From here ads are on, so a newly hosted MirrorFragment shows a gate dialog instead of
        // opening settings at once.
        adsOn();
        FragmentActivity locked = host(new MirrorFragment());
        locked.findViewById(R.id.btn_mirror).performClick();
        // The gate is the latest dialog shown; its positive button is pressed and the looper idled
        // for as long as in the unlocked case.
        AlertDialog gate = (AlertDialog) ShadowDialog.getLatestDialog();
        gate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(1000);
        // The reward is still owed after the gate, and no activity was started, so settings stay
        // locked.
        assertTrue(RewardUnlockUtils.needsReward(app));
        assertNull(started());
    }

    @Test
    public void mineRowsOpenTheirScreens() {
        FragmentActivity host = host(new MineFragment());
        // rows and screens are parallel arrays: clicking rows[i] must open screens[i], so the two
        // arrays are edited together.
        int[] rows = {R.id.rl_about, R.id.rl_feedback, R.id.rl_introduce, R.id.rl_donate,
                R.id.local_picture, R.id.local_music, R.id.local_video};
        Class<?>[] screens = {PrivacyActivity.class, FeedbackActivity.class, HelpActivity.class, DonateActivity.class,
                LocalPictureActivity.class, LocalMusicActivity.class, LocalVideoActivity.class};
        for (int i = 0; i < rows.length; i++) {
            host.findViewById(rows[i]).performClick();
            // The intent is read right after each click, so a row that starts nothing fails here
            // on a null intent instead of shifting the later rows.
            assertEquals(screens[i].getName(), started().getComponent().getClassName());
        }
        int[] legal = {R.id.rl_user, R.id.rl_personal, R.id.rl_sdk};
        // The three legal rows all open H5WebviewActivity and differ only in the web_url extra,
        // checked against these constants in the same order.
        String[] urls = {AppConstants.USER_AGREEMENT_URL, AppConstants.PERSONAL_INFO_URL, AppConstants.SHARED_SDK_URL};
        for (int i = 0; i < legal.length; i++) {
            host.findViewById(legal[i]).performClick();
            Intent page = started();
            assertEquals(H5WebviewActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(urls[i], page.getStringExtra("web_url"));
        }
        host.findViewById(R.id.tv_bei_an).performClick();
        // This row is checked by the intent's data string, not by a component.
        assertEquals("https://beian.miit.gov.cn/", started().getDataString());
        host.findViewById(R.id.rl_uninstall).performClick();
        // The uninstall row starts the system delete action.
        assertEquals(Intent.ACTION_DELETE, started().getAction());
        host.findViewById(R.id.rl_version).performClick();
        // The version row shows a custom toast, so its text is read from the R.id.tv view of the
        // toast's layout.
        assertEquals("已是最新版本", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv)).getText().toString());
    }

    /**
     * Returns the first WebView among the container's direct children, found by type rather than
     * by id, and fails the test if there is none.
     */
    private static WebView web(Activity screen, int containerId) {
        ViewGroup container = screen.findViewById(containerId);
        // Only direct children are searched; a WebView nested deeper is not found.
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof WebView) return (WebView) container.getChildAt(i);
        }
        throw new AssertionError("no web view");
    }

    @Test
    public void privacyFeedbackSettingsAndDonateScreensOpen() {
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        // The privacy screen must load exactly the privacy-policy URL.
        assertEquals(AppConstants.PRIVACY_POLICY_URL, shadowOf(web(privacy, R.id.privacy_container)).getLastLoadedUrl());
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // For feedback, only the fact that some URL was loaded is checked.
        assertNotNull(shadowOf(web(feedback, R.id.feedback_container)).getLastLoadedUrl());
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The setting and donate screens are checked by their toolbar titles.
        assertEquals("设置", ((Toolbar) setting.findViewById(R.id.toolBar)).getTitle().toString());
        DonateActivity donate = Robolectric.buildActivity(DonateActivity.class).setup().get();
        assertEquals("支持我们", ((Toolbar) donate.findViewById(R.id.toolBar)).getTitle().toString());

        // These two fragments carry no assertion: hosting them checks only that creating and
        // resuming them does not throw.
        host(new MirrorScreenFragment());
        host(new RemoteControlFragment());
    }

    @Test
    public void gameTrialEndsAndAnAdUnlocksIt() {
        adsOn();
        // Shortens the trial through the game_cut_time pref, so that the 3000 ms idles below reach
        // the end of the trial.
        AppConfigManager.getInstance().putStringPref(app, "game_cut_time", "2");
        // A game closed mid-trial leaves no timer behind.
        GameFragment closed = new GameFragment();
        // The fragment is hosted and removed at once, before any trial time passes.
        host(closed).getSupportFragmentManager().beginTransaction().remove(closed).commitNow();
        // handler is private, so it is read reflectively; no message with what 888 may remain
        // queued on it after removal.
        assertFalse(((Handler) ReflectionHelpers.getField(closed, "handler")).hasMessages(888));

        GameFragment game = new GameFragment();
        FragmentActivity host = host(game);
        // The game's WebView is found by type inside webview_container.
        WebView page = web(host, R.id.webview_container);
        assertEquals("http://games.example/static/bigwatermelon2/", shadowOf(page).getLastLoadedUrl());
        // Back on the tab, the view is recreated: the game page is still the only one.
        ViewGroup games = host.findViewById(R.id.webview_container);
        // games is looked up once, so the same container instance is counted before and after the
        // view is recreated.
        int views = games.getChildCount();
        // Detach then attach destroys and rebuilds the fragment's view; the child count must not
        // change, which means the rebuild adds no second WebView.
        host.getSupportFragmentManager().beginTransaction().detach(game).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(game).commitNow();
        assertEquals(views, games.getChildCount());
        idle(3000);
        // When the trial ends, a DialogFragment tagged unlock_game is shown; if it has not
        // appeared yet, this lookup returns null and the next line fails.
        DialogFragment unlock = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("unlock_game");
        assertEquals("试玩结束", ((TextView) unlock.getView().findViewById(R.id.tv_title)).getText().toString());

        // With no ad fill, pressing OK and idling 100 ms leaves the game enabled.
        unlock.getView().findViewById(R.id.tv_ok).performClick();
        idle(100);
        assertTrue(RewardUnlockUtils.isGameEnabled(app));

        // With fill on, a fresh game runs out its trial and its unlock dialog's OK is pressed the
        // same way.
        TTAdSdk.fillForTest(true);
        FragmentActivity again = host(new GameFragment());
        idle(3000);
        ((DialogFragment) again.getSupportFragmentManager().findFragmentByTag("unlock_game")).getView().findViewById(R.id.tv_ok).performClick();
        idle(100);
        // In the filled case, the game flag ends up off.
        assertTrue(!RewardUnlockUtils.isGameEnabled(app));
        // The new host's game page was reloaded exactly once in the filled case.
        assertEquals(1, shadowOf(web(again, R.id.webview_container)).getReloadInvocations());
    }
}
