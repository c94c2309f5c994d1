/*
 * Robolectric tests for AdLoader and the splash, banner and reward paths around it. setUp clears
 * the ComplianceManager singleton, starts both ad SDKs with a privacy config refusing device ids
 * and location, turns ads on and builds an activity. Each test picks the serving SDK with
 * AdManager.setCsjChannel and decides with fillForTest whether it returns an ad; tearDown turns
 * fill off so no test inherits another's ads. Callbacks land in heard as words, so their order is
 * checked by comparing its text.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import ad.RewardEvent;
import ad.VideoAdManager;
import adconfig.AdIds;
import adconfig.AdSlotIds;
import adconfig.RewardUnlockUtils;
import adlistener.AdListener;
import app.ads.AdSdkInitializer;
import app.ads2.RewardAdLoader;
import app.callback.SplashCallback;
import app.config.AppConfigManager;
import app.config.ComplianceManager;
import app.dialog.DownloadConfirmDialog;
import app.privacy.PrivacyConfig;
import app.util.AppContext;
import lifecycle.ActivityTracker;
import tracking.EventTracker;

@RunWith(RobolectricTestRunner.class)
public class AdLoaderTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> heard = new ArrayList<>();
    private Activity activity;

    /**
     * Answers no to both questions, which privacyDecisionsReachBothSdks then looks for in each
     * SDK's settings.
     */
    private final PrivacyConfig refuseIds = new PrivacyConfig() {
        @Override
        public boolean canUseDeviceId() {
            return false;
        }

        @Override
        public boolean canUseLocation() {
            return false;
        }
    };

    /**
     * Records each ad callback as one word in heard, in the order the ad code calls them.
     */
    private final AdListener listener = new AdListener() {
        @Override
        public void onAdReward() {
            heard.add("reward");
        }

        @Override
        public void onAdClosed() {
            heard.add("closed");
        }

        @Override
        public void onAdError() {
            heard.add("error");
        }
    };

    @Before
    public void setUp() {
        // Cleared so the next getInstance builds a new one and no answer carries over from an
        // earlier test.
        ReflectionHelpers.setStaticField(ComplianceManager.class, "instance", null);
        // The Pangle SDK starts once per process; this test's privacy answers must reach it.
        ReflectionHelpers.setStaticField(app.ads2.AdSdk.class, "initialized", false);
        AppContext.init(app);
        ActivityTracker.init(app);
        AdManager.initPrimarySdk(app, AdIds.APP_ID, "智能投屏", false, true, refuseIds);
        AdManager.initSecondarySdk(app, AdSlotIds.APP_ID, AdSdkInitializer.getChannelId("vivo"), true, refuseIds);
        AdManager.setAdEnabled(true);
        // setup() takes the activity through create, start and resume.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Fill is set statically on each SDK class, so it is reset after every test.
        TTAdSdk.fillForTest(false);
        GDTAdSdk.fillForTest(false);
    }

    /**
     * Loads a reward ad with the given CSJ ids, fixed GDT ids and the image-unlock user info,
     * reporting to listener.
     */
    private void reward(boolean fullReplace, String csjRewardId, String csjFullId) {
        new AdLoader().loadRewardAd(activity, fullReplace, csjRewardId, csjFullId, "gdt-reward", "gdt-full",
                new RewardAdLoader.RewardUserInfo(activity, "解锁本地投照片"), listener);
    }

    @Test
    public void privacyDecisionsReachBothSdks() {
        // Each refused answer in refuseIds must show up as false in both SDKs' settings; phone
        // state is asserted true.
        TTCustomController csj = TTAdSdk.getConfig().getCustomController();
        assertFalse(csj.isCanUseAndroidId());
        assertFalse(csj.alist());
        assertFalse(csj.isCanUseLocation());
        assertTrue(csj.isCanUsePhoneState());
        assertFalse(GlobalSetting.isAgreeReadAndroidId());
        assertFalse(GlobalSetting.isAgreeReadDeviceId());
        assertFalse(GlobalSetting.isEnableCollectAppInstallStatus());
        assertEquals(0, GlobalSetting.getPersonalizedState());
        // The channel comes from AdSdkInitializer.getChannelId in setUp.
        assertEquals(7, GlobalSetting.getChannel());
    }

    @Test
    public void splashLeadsOnWithOrWithoutAnAd() {
        FrameLayout container = new FrameLayout(activity);
        SplashCallback callback = new SplashCallback() {
            @Override
            public void onFinish() {
                heard.add("finish");
            }

            @Override
            public void onFailed() {
                heard.add("failed");
            }
        };
        // Nothing is filled yet, so the splash fails at once and only onFailed is heard.
        new AdLoader().showSplash(activity, AdIds.SPLASH, AdSlotIds.SPLASH, container, callback);
        assertEquals("[failed]", heard.toString());

        GDTAdSdk.fillForTest(true);
        new AdLoader().showSplash(activity, AdIds.SPLASH, AdSlotIds.SPLASH, container, callback);
        // With GDT filled the splash view goes into the container, and a click on it ends the
        // splash.
        assertEquals(1, container.getChildCount());
        container.getChildAt(0).performClick();
        // heard was not cleared, so the first run's failed stays in front of finish.
        assertEquals("[failed, finish]", heard.toString());
    }

    @Test
    public void bannersFillTheirContainerOnlyWithAnAd() {
        FrameLayout container = new FrameLayout(activity);
        // Without fill, neither channel adds anything to the container.
        for (boolean csj : new boolean[]{true, false}) {
            AdManager.setCsjChannel(csj);
            new AdLoader().showBanner(activity, container, AdIds.localBanner, AdSlotIds.localBanner, 360, 56);
            assertEquals(0, container.getChildCount());
        }
        TTAdSdk.fillForTest(true);
        GDTAdSdk.fillForTest(true);
        AdManager.setCsjChannel(true);
        new AdLoader().showBanner(activity, container, AdIds.localBanner, AdSlotIds.localBanner, 360, 56);
        assertEquals(1, container.getChildCount());

        // A GDT banner that downloads an app asks first.
        AdManager.setCsjChannel(false);
        new AdLoader().showBanner(activity, container, AdIds.localBanner, AdSlotIds.localBanner, 360, 56);
        // The first child is now the GDT banner, not the CSJ one added before.
        UnifiedBannerView banner = (UnifiedBannerView) container.getChildAt(0);
        assertEquals(1, banner.getChildCount());
        banner.performClick();
        // Running the main looper until idle lets posted work, such as showing the dialog, happen
        // before the check.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DownloadConfirmDialog);
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void aCsjBannerLeavesItsContainerWhenClosed() {
        TTAdSdk.fillForTest(true);
        AdManager.setCsjChannel(true);
        FrameLayout container = new FrameLayout(activity);
        new AdLoader().showBanner(activity, container, AdIds.localBanner, AdSlotIds.localBanner, 360, 56);
        ViewGroup banner = (ViewGroup) container.getChildAt(0);
        // The close label is expected as the banner's last child; a tap on it must empty the
        // container.
        TextView close = (TextView) banner.getChildAt(banner.getChildCount() - 1);
        assertEquals("关闭", close.getText().toString());
        close.performClick();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void rewardUnlocksOnlyItsFeature() {
        // With the ad control set to "1" the image feature needs a reward unlock, as the next line
        // checks.
        AppConfigManager.getInstance().setAddControl(app, "1");
        AdManager.setCsjChannel(true);
        assertTrue(RewardUnlockUtils.isImageUnlockRequired(app));

        // Without fill the reward fails, the listener hears only error and the feature stays
        // locked.
        reward(false, AdIds.localImageReward, "csj-full");
        assertEquals("[error]", heard.toString());
        assertTrue(RewardUnlockUtils.isImageUnlockRequired(app));

        TTAdSdk.fillForTest(true);
        heard.clear();
        reward(false, AdIds.localImageReward, "csj-full");
        // A filled CSJ reward reports the reward before the close.
        assertEquals("[reward, closed]", heard.toString());
        EventTracker.track("local_image");
        RewardUnlockUtils.unlockImage(activity);
        // Unlocking the image clears only its lock; needsReward stays true, so other features
        // still want a reward.
        assertFalse(RewardUnlockUtils.isImageUnlockRequired(app));
        assertTrue(RewardUnlockUtils.needsReward(app));
        // The recorded event is the event name and the feature joined by a colon, as sent by
        // EventTracker.track.
        assertTrue(MobclickAgent.getEvents().contains("unlock_done:local_image"));

        // The channel is named for full-screen videos: the reward id is not even asked for.
        AppConfigManager.getInstance().putStringPref(app, "full_replace_reward", "default");
        heard.clear();
        // isFullReplaceReward("default") sets the fullReplace flag, and with an empty CSJ reward
        // id the full-screen id still brings reward then closed.
        reward(ComplianceManager.getInstance(app).isFullReplaceReward("default"), "", "csj-full");
        assertEquals("[reward, closed]", heard.toString());
        GDTAdSdk.fillForTest(true);
        AdManager.setCsjChannel(false);
        heard.clear();
        // On the GDT channel with both CSJ ids empty, the GDT ids from reward still bring reward
        // then closed.
        reward(true, "", "");
        assertEquals("[reward, closed]", heard.toString());
    }

    public static class RewardSubscriber {
        final List<RewardEvent> events = new ArrayList<>();

        @Subscribe
        public void onEvent(RewardEvent event) {
            events.add(event);
        }
    }

    @Test
    public void earnVideoPostsItsReward() {
        RewardSubscriber subscriber = new RewardSubscriber();
        List<RewardEvent> events = subscriber.events;
        EventBus.getDefault().register(subscriber);
        TTAdSdk.fillForTest(true);
        AdManager.setCsjChannel(true);
        // The event arrives before unregister, so it is posted during this call; with 1000 passed
        // it carries code 1001 and the video id.
        VideoAdManager.showAd(1000, "v1");
        EventBus.getDefault().unregister(subscriber);
        assertEquals(1, events.size());
        assertEquals(1001, events.get(0).getCode());
        assertEquals("v1", events.get(0).getVideoId());
    }
}
