/*
 * Sets up app-wide services when the process starts. onCreate stores the static instance, prepares
 * compliance and constants, and registers the activity and lifecycle trackers. It then runs
 * initAds and initAnalytics, starts the DLNA server and fetches the remote config. The ad setup
 * reads the channel from AdAppInfoProvider and the per-channel switches from ComplianceManager, so
 * that manager must be prepared before initAds runs. A foreground listener opens the splash screen
 * for activities not in excludedActivities, and fetched config recomputes the three ad switches
 * that initAds set.
 */
package com.taotao.tools.smartprojector.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import app.ads.AdSdkInitializer;
import ads.AdManager;
import app.privacy.PrivacyConfig;
import appinfo.AdAppInfoProvider;
import app.config.AppConfigManager;
import app.config.ComplianceManager;

import guard.InitGuard;

import com.bytedance.sdk.openadsdk.stub.activity.Stub_Activity;
import com.bytedance.sdk.openadsdk.stub.activity.Stub_SingleTask_Activity;
import com.bytedance.sdk.openadsdk.stub.activity.Stub_SingleTask_Activity_T;
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Activity;
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Activity_T;
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Landscape_Activity;
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity;
import com.hpplay.sdk.source.permission.PermissionBridgeActivity;
import com.qq.e.R;
import com.qq.e.ads.ADActivity;
import com.qq.e.ads.LandscapeADActivity;
import com.qq.e.ads.PortraitADActivity;
import com.qq.e.ads.RewardvideoLandscapeADActivity;
import com.qq.e.ads.RewardvideoPortraitADActivity;
import com.taotao.tools.smartprojector.dlan.DlanManager;
import com.taotao.tools.smartprojector.ui.FeedbackActivity;
import com.taotao.tools.smartprojector.ui.LocalMusicActivity;
import com.taotao.tools.smartprojector.ui.SplashActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import util.Logger;

import java.util.ArrayList;
import java.util.List;

import adconfig.AdIds;
import adconfig.AdSlotIds;
import adconfig.AppConstants;

import lifecycle.ActivityTracker;
import lifecycle.AppLifecycleTracker;

import app.util.AppContext;
import app.util.LogUtil;
import app.util.RomUtil;

/**
 * The application
 */
public class SmartProjectorApplication extends Application {
    /**
     * Assigned in onCreate; getContext and getInstance return null if they are called before that.
     */
    private static SmartProjectorApplication instance;
    // 不触发开屏页的页面
    private static final List<Class> excludedActivities = new ArrayList<Class>() {{
        add(PermissionBridgeActivity.class);
        add(SplashActivity.class);
        add(FeedbackActivity.class);
        add(LocalMusicActivity.class);
        add(Stub_Standard_Portrait_Activity.class);
        add(Stub_Standard_Landscape_Activity.class);
        add(Stub_SingleTask_Activity.class);
        add(Stub_SingleTask_Activity_T.class);
        add(Stub_Standard_Activity.class);
        add(Stub_Standard_Activity_T.class);
        add(Stub_Activity.class);
        add(ADActivity.class);
        add(PortraitADActivity.class);
        add(LandscapeADActivity.class);
        add(RewardvideoPortraitADActivity.class);
        add(RewardvideoLandscapeADActivity.class);
    }};

    public static Context getContext() {
        return instance;
    }

    public static SmartProjectorApplication getInstance() {
        return instance;
    }

    /**
     * 初始化广告
     */
    public void initAds() {
        // When InitGuard reports a skip, nothing below runs and no ad SDK is initialised.
        if (InitGuard.shouldSkipInit(SmartProjectorApplication.instance)) {
            return;
        }

        AdManager.setAdEnabled(true);
        ComplianceManager.getInstance(this).enableCsjMode();

        // Final so that the anonymous PrivacyConfig can capture it. It is false on ROMs matched by
        // RomUtil.isOppoRom; otherwise it follows the channel check in ComplianceManager.
        final boolean channelEnabled;
        if (RomUtil.isOppoRom(SmartProjectorApplication.instance))
            channelEnabled = false;
        else
            channelEnabled = ComplianceManager.getInstance(SmartProjectorApplication.instance)
                    .isChannelEnabled(AdAppInfoProvider.getChannel(SmartProjectorApplication.instance));


        // Every device-data permission returns channelEnabled, so one flag grants or withholds all
        // of them. Only network state is allowed unconditionally.
        PrivacyConfig privacyConfig = new PrivacyConfig() {
            @Override
            public boolean canUsePhoneState() {
                return channelEnabled;
            }

            @Override
            public boolean canUseWifiState() {
                return channelEnabled;
            }

            @Override
            public boolean canUseLocation() {
                return channelEnabled;
            }

            @Override
            public boolean canUseBluetooth() {
                return channelEnabled;
            }

            @Override
            public boolean canUseOaid() {
                return channelEnabled;
            }

            @Override
            public boolean canUseDeviceId() {
                return channelEnabled;
            }


            @Override
            public boolean canUseNetworkState() {
                return true;
            }
        };


        AdManager.initPrimarySdk(this, AdIds.APP_ID, getString(R.string.app_name), false, true, privacyConfig);

        // Both SDKs receive the same PrivacyConfig instance, so they get the same permission
        // answers.
        AdManager.initSecondarySdk(this, AdSlotIds.APP_ID, AdSdkInitializer.getChannelId(AdAppInfoProvider.getChannel(SmartProjectorApplication.instance)), true, privacyConfig);
        // These three switches are set from the compliance state at startup. loadRemoteConfig sets
        // them again once the fetched settings arrive.
        AdManager.setCheckDownload(ComplianceManager.getInstance(SmartProjectorApplication.instance).shouldCheckDownload(AdAppInfoProvider.getChannel(SmartProjectorApplication.instance)));
        AdManager.setHotClickEnabled(ComplianceManager.getInstance(SmartProjectorApplication.instance).isHotClickEnabled(AdAppInfoProvider.getChannel(SmartProjectorApplication.instance)));
        AdManager.setCsjChannel(ComplianceManager.getInstance(SmartProjectorApplication.instance).isAdChannelCsj());
    }

    /**
     * 初始化友盟统计
     */
    private void initAnalytics() {
        // preInit runs every time, while the full init below is skipped when InitGuard says so.
        UMConfigure.preInit(this, AppConstants.UMENG_APP_KEY, AdAppInfoProvider.getChannel(this));

        if (!InitGuard.shouldSkipInit(this)) {
            UMConfigure.init(this,
                    AppConstants.UMENG_APP_KEY, AdAppInfoProvider.getChannel(this),
                    UMConfigure.DEVICE_TYPE_PHONE, null);
        }

        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        UMConfigure.setLogEnabled(true);
        LogUtil.setLogLevel(5);
        Logger.enabled = false ; //关闭日志打印
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Must be set first, because initAds and the callbacks read
        // SmartProjectorApplication.instance.
        instance = this;
        AppContext.init(this);

        // The ready flag is true only when the channel equals the literal compared here. It is set
        // before checkCompliance runs.
        ComplianceManager.getInstance(instance).setReady(TextUtils.equals("vivo", AdAppInfoProvider.getChannel(instance)));
        ComplianceManager.getInstance(instance).checkCompliance();

        AppConstants.init(instance);

        ActivityTracker.init(this);
        AppLifecycleTracker.register(this);

        // Runs after the compliance setup above, because the channel checks inside initAds read
        // ComplianceManager.
        initAds();

        // 友盟统计
        initAnalytics();

        // The server started here is shut down in onTerminate.
        DlanManager.getInst().initServer();

        // 不在排除列表中的页面触发时展示开屏页
        AppLifecycleTracker.get(this).addListener(new AppLifecycleTracker.Listener() {
            @Override
            public void onBackground(Activity activity) {
            }

            @Override
            public void onForeground(Activity activity) {
                // onBackground does nothing. Each return to the foreground by a non-excluded
                // activity opens the splash screen through startFromBackground.
                if (!excludedActivities.contains(activity.getClass())) {
                    SplashActivity.startFromBackground(activity);
                }
            }
        });

        loadRemoteConfig();
    }

    /**
     * 加载配置
     */
    private void loadRemoteConfig() {
        AppConfigManager.getInstance().fetchAppConfig(this, new AppConfigManager.ConfigCallback() {
            @Override
            public void onSuccess() {
                // 更新运行时功能开关
                AdManager.setCheckDownload(ComplianceManager.getInstance(SmartProjectorApplication.instance)
                        .shouldCheckDownload(AdAppInfoProvider.getChannel(SmartProjectorApplication.instance)));
                AdManager.setHotClickEnabled(ComplianceManager.getInstance(SmartProjectorApplication.instance)
                        .isHotClickEnabled(AdAppInfoProvider.getChannel(SmartProjectorApplication.instance)));
                AdManager.setCsjChannel(ComplianceManager.getInstance(SmartProjectorApplication.instance).isAdChannelCsj());
            }

            // On failure the switches keep the values that initAds set.
            @Override
            public void onFail() {
            }
        });
    }

    @Override
    public void onTerminate() {
        DlanManager.getInst().shutdownServer();
        super.onTerminate();
    }
}
