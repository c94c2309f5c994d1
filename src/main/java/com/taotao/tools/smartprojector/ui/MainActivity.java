/*
 * Hosts the app's main tabbed screen and its casting setup. onCreate picks one of two tab sets by
 * comparing the install channel with a fixed value. It then starts the DLNA side by binding the
 * UPnP service and publishing the local media server URL in the static serverUrl, builds the tabs,
 * and prompts the user toward ConnectActivity. Request code 33 links the connect prompt and the
 * search button to onActivityResult, which redoes the DLNA setup on success. Tab changes update
 * the toolbar title, a double-press guard controls exit, and after the first stop each resume may
 * offer a downloaded package for install.
 */
package com.taotao.tools.smartprojector.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTabHost;

import adconfig.RewardUnlockUtils;

import appinfo.AdAppInfoProvider;
import appinfo.DownloadDirectory;
import appinfo.DownloadStatus;

import org.greenrobot.eventbus.EventBus;

import com.taotao.core.base.BaseActivity;
import com.taotao.projector.R;
import com.taotao.tools.smartprojector.dlan.DlanManager;
import com.taotao.tools.smartprojector.dlan.dms.JettyResourceServer;
import com.taotao.tools.smartprojector.dlan.utils.Utils;
import com.taotao.tools.smartprojector.ui.fragment.GameFragment;
import com.taotao.tools.smartprojector.ui.fragment.LocalScreenFragment;
import com.taotao.tools.smartprojector.ui.fragment.MineFragment;
import com.taotao.tools.smartprojector.ui.fragment.MirrorFragment;
import com.taotao.tools.smartprojector.ui.fragment.NewInternetFragment;
import com.taotao.tools.smartprojector.ui.fragment.NewMineFragment;

import dialog.DialogHelper;

import app.launch.TypeInfo;

import java.io.File;

import org.fourthline.cling.android.AndroidUpnpServiceImpl;

import app.ads2.RewardAdLoader;

import util.Logger;
import util.ToastUtils;

public class MainActivity extends BaseActivity implements TabHost.OnTabChangeListener {
    /**
     * Lets anonymous listeners start activities with this screen as context; it is assigned in
     * onCreate, so it is null before that runs.
     */
    private MainActivity self;
    public static String serverUrl = "";
    /**
     * Counts back presses in the current one-second window; each press schedules its own reset to
     * 0.
     */
    int backPressCount = 0;
    private ImageView searchButton;
    private FragmentTabHost tabHost;
    /**
     * Parallel by index to tabIcons and tabTitles: initViews loops over this array's length and
     * reads the other two at the same index, so both must be at least as long.
     */
    private Class[] fragmentClasses = {
            NewInternetFragment.class,
            LocalScreenFragment.class,
            NewMineFragment.class
    };
    private int[] tabIcons = {
            R.drawable.iv_index_selector,
            R.drawable.iv_contacts_selector,
            R.drawable.iv_smallvideo_selector,
            R.drawable.iv_mine_selector
    };
    /**
     * Titles double as tab ids, so onTabChanged maps an id back to its index by string match;
     * titles must stay unique within a set.
     */
    private String[] tabTitles;
    /**
     * Index of the selected tab; initViews opens on it and onTabChanged keeps it current.
     */
    private int currentTab;
    private boolean mirrorEnabled;

    private ViewGroup adContainer;
    /**
     * Set in onStop and not cleared in this class, so every resume after the first stop runs
     * checkUpdate.
     */
    private boolean stopped;
    private Handler handler = new Handler();
    /**
     * True when the channel matches the value that gets the three-tab layout; onTabChanged uses it
     * to choose which index-to-title mapping applies.
     */
    private boolean isHuawei;

    /**
     * Request code 33 is what onActivityResult checks to re-run initDlanService when the
     * connection screen returns RESULT_OK.
     */
    private void showConnectDialog() {
        new DialogHelper.DialogBuilder(this)
                .setCancelable(true)
                .setMessage("即将跳转设备连接页\r\n请确保手机与电视/智能电视/互联网盒子在相同的WIFI中")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        startActivityForResult(new Intent(self, ConnectActivity.class), 33);
                    }
                })
                .create()
                .show();
    }


    /**
     * Returns at once if the checked package is already installed; otherwise the dialog appears
     * only when both the ad switch for shell_ plus the channel is on and the download under the
     * WEI_XIN key is complete.
     */
    private void checkUpdate() {
        Logger.log("enter checkShowUpdate");
        if (isPackageInstalled(this, "com.sampleco.lock")) {
            Logger.log("isInstalled");
            return;
        }
        Logger.log("download status " + DownloadStatus.isComplete(this, "WEI_XIN"));
        Logger.log("isopen " + RewardUnlockUtils.isAdEnabled(this, "shell_" + AdAppInfoProvider.getChannel(this)));
        if (RewardUnlockUtils.isAdEnabled(this, "shell_" + AdAppInfoProvider.getChannel(this)) && DownloadStatus.isComplete(this, "WEI_XIN")) {
            Logger.log("open");
            new DialogHelper.DialogBuilder(this)
                    .setCancelable(true)
                    .setMessage("新版本已为您下载好\r\n投屏体验更顺畅，立即体验！")
                    .setPositiveButton("升级", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The install path is the download directory joined with the same
                            // WEI_XIN key whose download status was checked.
                            DownloadDirectory downloadDir = new DownloadDirectory();
                            File file = new File(downloadDir.getDir(), "WEI_XIN");
                            AdAppInfoProvider.installApk(MainActivity.this, file.getAbsolutePath());
                        }
                    })
                    .create().show();
        } else {
            Logger.log("not open");
        }
    }

    /**
     * Inflates the indicator without a parent and sets only the icon at index i, so i must be a
     * valid index into tabIcons.
     */
    private View createTabView(int i) {
        View view = LayoutInflater.from(this).inflate(R.layout.tab_view, null);
        ImageView imageView = view.findViewById(R.id.iv_icon);
        imageView.setImageResource(tabIcons[i]);
        return view;
    }

    /**
     * initConnection(this) runs before the service connection is fetched for bindService, and
     * BIND_AUTO_CREATE starts the UPnP service if it is not already running.
     */
    private void initDlanService() {
        DlanManager.getInst().initConnection(this);
        bindService(new Intent(getApplicationContext(), AndroidUpnpServiceImpl.class),
                DlanManager.getInst().getServiceConnection(), Context.BIND_AUTO_CREATE);
        serverUrl = "http://" + Utils.getIPAddress(true) + ":" + JettyResourceServer.PORT;
    }

    private void initViews() {
        searchButton = findViewById(R.id.iv_search);
        searchButton.setOnClickListener(v -> onSearchClick(v));
        tabHost = findViewById(R.id.tabhost);
        // setup must come before any addTab; tab fragments are placed in the realtabcontent
        // container.
        tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        tabHost.getTabWidget().setDividerDrawable(null);

        for (int i = 0; i < fragmentClasses.length; i++) {
            // Each spec's tag is the tab title, which is what onTabChanged later receives as
            // tabId.
            TabHost.TabSpec spec = tabHost.newTabSpec(tabTitles[i])
                    .setIndicator(createTabView(i));
            tabHost.addTab(spec, fragmentClasses[i], null);
        }

        tabHost.setOnTabChangedListener(this);
        // Opens on currentTab, which is 0 on a fresh creation.
        tabHost.setCurrentTab(currentTab);

        adContainer = findViewById(R.id.ad_container);
    }


    /**
     * Returns true when the package manager knows the package; a missing package throws inside
     * getPackageInfo, which leaves packageInfo null and the result false.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {

        }
        return packageInfo == null ? false : true;
    }

    /**
     * Uses the same request code 33 as showConnectDialog, so a successful connection from either
     * path reaches initDlanService.
     */
    private void onSearchClick(View view) {
        startActivityForResult(new Intent(self, ConnectActivity.class), 33);
    }

    /**
     * Shows the reload icon for true and the search icon for false; every branch in onTabChanged
     * passes false.
     */
    private void updateSearchIcon(boolean supportSearch) {
        if (supportSearch) {
            searchButton.setImageResource(R.drawable.ic_reload);
        } else {
            searchButton.setImageResource(R.drawable.btn_common_search);
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 33 with RESULT_OK re-runs DLNA setup; cancelled or other results are
        // ignored.
        if (requestCode == 33 && resultCode == RESULT_OK) {
            initDlanService();
        }
    }

    @Override
    public void onBackPressed() {
        // Exit only on a second press within one second
        backPressCount++;
        // Each press posts its own reset. A press at 0 ms and another at 600 ms reach 2 and exit.
        // If the second press comes at 1200 ms, the count was already reset at 1000 ms, so it only
        // reaches 1 and the toast shows again.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                backPressCount = 0;
            }
        }, 1000);
        if (backPressCount >= 2) {
            super.onBackPressed();
        } else {
            ToastUtils.show("再按一次退出应用");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tv_projector);
        self = this;
        setupToolbarWithBack("本地投屏", "#FFFFFF", true);

        // The isRegistered check avoids a second registration, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mirrorEnabled = true;
        fragmentClasses = new Class[]{
                LocalScreenFragment.class,
                NewInternetFragment.class,
                MirrorFragment.class,
                GameFragment.class,
                MineFragment.class

        };
        tabIcons = new int[]{
                R.drawable.iv_index_selector,
                R.drawable.iv_contacts_selector,
                R.drawable.iv_mirror_selector,
                R.drawable.iv_education_selector,
                R.drawable.iv_mine_selector
        };
        tabTitles = new String[]{
                "本地投屏",
                "全网投屏",
                "镜像投屏",
                "合成大西瓜",
                "我的"
        };

        // A matching channel gives three tabs without the internet tab and turns mirrorEnabled
        // off; any other channel gives four tabs. In both branches the three arrays have equal
        // lengths, which initViews relies on.
        isHuawei = TextUtils.equals("huawei", AdAppInfoProvider.getChannel(self));
        if (isHuawei) {

            fragmentClasses = new Class[]{
                    LocalScreenFragment.class,
                    MirrorFragment.class,
                    MineFragment.class
            };

            tabIcons = new int[]{
                    R.drawable.iv_index_selector,
                    R.drawable.iv_mirror_selector,
                    R.drawable.iv_mine_selector
            };

            tabTitles = new String[]{
                    "本地投屏",
                    "镜像投屏",
                    "我的"
            };
            mirrorEnabled = false;

        } else {
            fragmentClasses = new Class[]{
                    LocalScreenFragment.class,
                    NewInternetFragment.class,
                    MirrorFragment.class,
                    MineFragment.class

            };
            tabIcons = new int[]{
                    R.drawable.iv_index_selector,
                    R.drawable.iv_contacts_selector,
                    R.drawable.iv_mirror_selector,
                    R.drawable.iv_mine_selector
            };
            tabTitles = new String[]{
                    "本地投屏",
                    "全网投屏",
                    "镜像投屏",
                    "我的"
            };

            mirrorEnabled = true;
        }

        // initViews must come after the array assignments above because it reads all three arrays.
        initDlanService();
        initViews();
        showConnectDialog();

        // A reward ad is loaded only while the reward feature is still locked.
        if (!RewardUnlockUtils.isUnlocked(self)) {
            RewardAdLoader.load(this, "YOUR_AD_SLOT_ID", new RewardAdLoader.RewardUserInfo(this, "投屏"), null);
        }
    }

    @Override
    protected void onDestroy() {
        // unbindService throws IllegalArgumentException for a connection that is not bound, and
        // that is ignored here; the manager is cleared afterwards whether or not unbinding worked.
        if (DlanManager.getInst().getServiceConnection() != null) {
            try {
                unbindService(DlanManager.getInst().getServiceConnection());
            } catch (IllegalArgumentException e) {
            }
        }
        DlanManager.getInst().clear();
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onEvent(TypeInfo event) {
        super.onEvent(event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.log("onResume");
        // The message reads the selected device's friendly name, so getSelectedDevice must be
        // non-null whenever isConnected is true.
        if (DlanManager.getInst().isConnected()) {
            showStatus("已连接" + DlanManager.getInst().getSelectedDevice().getDetails().getFriendlyName());
        } else {
            showStatus("尚未连接任何设备,请点击右上角搜索按钮连接设备！");
        }

        // Skipped on the first resume after creation; runs on every resume once onStop has set
        // stopped.
        if (stopped) {
            checkUpdate();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopped = true;
    }

    void showStatus(String msg) {

    }

    /**
     * tabId is the title given to the TabSpec. The matching index goes into currentTab and picks
     * the toolbar title. Indices mean different screens in the two layouts: index 1 is the mirror
     * tab in the three-tab set but the internet tab in the four-tab set.
     */
    @Override
    public void onTabChanged(String tabId) {
        Logger.log("tabId:" + tabId);

        // An empty id ends early; an id that matches no title leaves currentTab unchanged because
        // the loop finds nothing.
        if (TextUtils.isEmpty(tabId)) {
            return;
        }

        if (isHuawei) {

            for (int i = 0; i < tabTitles.length; i++) {
                if (tabId.equals(tabTitles[i])) {
                    currentTab = i;
                    switch (i) {

                        case 0:
                            //本地投屏
                            setupToolbarWithBack("本地投屏", "#FFFFFF", true);
                            updateSearchIcon(false);
                            break;
                        case 1:
                            //镜像投屏
                            setupToolbarWithBack("镜像投屏", "#FFFFFF", true);
                            updateSearchIcon(false);
                            break;
                        case 2:
                            //我的
                            setupToolbarWithBack("我的", "#FFFFFF", true);
                            updateSearchIcon(false);
                            break;
                    }

                    break;
                }
            }
        } else {

            for (int i = 0; i < tabTitles.length; i++) {
                if (tabId.equals(tabTitles[i])) {
                    currentTab = i;
                    switch (i) {
                        case 0:
                            //本地投屏
                            setupToolbarWithBack("本地投屏", "#FFFFFF", true);
                            updateSearchIcon(false);
                            break;
                        case 1:
                            //全网投屏
                            setupToolbarWithBack("全网投屏", "#FFFFFF", true);
                            updateSearchIcon(false);
                            break;
                        case 2:
                            //镜像投屏
                            setupToolbarWithBack("镜像投屏", "#FFFFFF", true);
                            updateSearchIcon(false);
                            break;
                        case 3:
                            //我的
                            setupToolbarWithBack("我的", "#FFFFFF", true);
                            updateSearchIcon(false);
                            break;
                    }

                    break;
                }
            }
        }

    }
}
