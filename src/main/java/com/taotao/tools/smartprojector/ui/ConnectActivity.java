/*
 * Lists DLNA devices found through DlanManager and lets the user pick one to cast to. The list is
 * filled from DlanManager at start and replaced whenever its device-changed listener fires.
 * Tapping a row records the device in DlanManager and MirrorManager, returns RESULT_OK and closes
 * the screen. Pull-to-refresh repeats the search and counts the pulls; at set counts, if the list
 * is still empty, it offers a reward video, a server restart or an app exit. The listener and the
 * Lelink browse started in onCreate are both released in onDestroy.
 */
package com.taotao.tools.smartprojector.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ads2.RewardAdLoader;
import app.config.AppConfigManager;
import app.config.ComplianceManager;

import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.taotao.core.base.BaseActivity;
import com.taotao.core.recyclerview.RecycleViewDivider;
import com.taotao.projector.R;
import com.taotao.tools.smartprojector.dlan.DlanManager;
import com.taotao.tools.smartprojector.mirror.MirrorManager;
import com.taotao.tools.smartprojector.ui.adapter.ConnectRecycleAdapter;

import dialog.DialogHelper;

import util.Logger;
import util.ToastUtils;

import java.util.List;

import adconfig.AdIds;
import adconfig.RewardUnlockUtils;

import org.fourthline.cling.model.meta.Device;

import ads.AdLoader;
import tracking.EventTracker;

import adlistener.AdListener;

import appinfo.AdAppInfoProvider;

public class ConnectActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView deviceRecyclerView;

    private ConnectRecycleAdapter adapter;

    /**
     * Last device list shown. onResume reads it to decide whether the no-device hint is visible,
     * so it is replaced on each listener update.
     */
    private List<Device> devices;

    /**
     * Set to this in onCreate before initViews runs, because initViews passes it to the divider,
     * the adapter and MirrorManager.
     */
    private ConnectActivity activity;

    private View unlinkContainer;
    /**
     * Counts refreshes and starts at 3, so the checks for 6, 8 and 11 in onRefresh fall on the
     * 4th, 6th and 9th pull. It grows on every refresh, not only when the list is empty.
     */
    private int retryCount = 3;

    private void initViews() {
        unlinkContainer = findViewById(R.id.ll_unlink_container);
        helpView = findViewById(R.id.iv_help);

        refreshLayout = findViewById(R.id.srl_refresh);
        refreshLayout.setOnRefreshListener(this);

        deviceRecyclerView = findViewById(R.id.rv_devices);
        deviceRecyclerView.addItemDecoration(new RecycleViewDivider(activity, LinearLayoutManager.VERTICAL));
        deviceRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ConnectRecycleAdapter(activity);
        deviceRecyclerView.setAdapter(adapter);

        devices = DlanManager.getInst().getDeviceList();
        adapter.setItems(devices);

        adapter.setItemClickListener(new ConnectRecycleAdapter.OnDeviceClickListener() {

            @Override
            public void onItemClick(int position, View itemView, Device device) {
                ToastUtils.show("已连接 " + device.getDetails().getFriendlyName());
                // The choice is stored in the DLNA manager and, by friendly name, in
                // MirrorManager, so both casting paths target the same device.
                DlanManager.getInst().setSelectedDevice(device);
                MirrorManager.getInstance(activity).selectDevice(device.getDetails().getFriendlyName());
                // Callers launch this screen with request code 0x21 and reconnect only when they
                // get RESULT_OK, which is set nowhere else.
                ConnectActivity.this.setResult(RESULT_OK);
                ConnectActivity.this.finish();
            }

        });
        // The listener is kept in a field so that onDestroy can unregister the same instance.
        DlanManager.getInst().addDeviceChangedListener(deviceChangedListener = new DlanManager.DeviceChangedListener() {
            @Override
            public void onDeviceChanged(List<Device> devs) {
                Logger.log("onDeviceChanged devices:" + devs.size());
                devices = devs;
                // Any update hides the no-device hint; onResume works out the hint again from the
                // list.
                unlinkContainer.setVisibility(View.GONE);
                adapter.setItems(devices);
            }
        });

        helpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HelpActivity.start(ConnectActivity.this);
            }
        });
    }

    private View helpView;
    private DlanManager.DeviceChangedListener deviceChangedListener;

    private void reconnectDlan() {
        // Restarts the DLNA server and the search but leaves the device list alone; new results
        // come in through the listener.
        DlanManager.getInst().shutdownServer();
        // Waits 3000 ms after shutdownServer before the server starts again and the search is
        // repeated. The reconnect dialog asks the user to wait 3 seconds, so keep the two in step.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                DlanManager.getInst().initServer();
                DlanManager.getInst().search(10);
            }
        }, 3000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect);
        activity = this;
        setupToolbarWithIcon("连接设备", "#FFFFFF", R.drawable.icon_btn_back);
        initViews();
        LelinkSourceSDK.getInstance().startBrowse();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DlanManager.getInst().removeDeviceChangedListener(deviceChangedListener);
        LelinkSourceSDK.getInstance().stopBrowse();
    }

    @Override
    public void onRefresh() {
        // The spinner is stopped right away rather than when results arrive, because found devices
        // reach the list through the listener.
        DlanManager.getInst().search(10);
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }

        // While no device is found, show escalating hints at certain refresh counts
        if (adapter.getItems() == null || adapter.getItems().size() == 0) {
            // Fourth pull with nothing found. Each early return below bumps retryCount itself,
            // because it skips the increment at the end.
            if (retryCount == 6) {
                if (!AppConfigManager.getInstance().isAddControlEnabled(this)) {
                    retryCount++;
                    return;
                }
                if (!RewardUnlockUtils.isAdEnabled(this, "fivetimes_connect_failed")) {
                    retryCount++;
                    return;
                }
                EventTracker.trackUnlockShow("connect");

                // A user who has already unlocked skips the ad and gets the reconnect at once.
                final boolean unlockStatus = RewardUnlockUtils.isUnlocked(this);
                if (unlockStatus) {
                    reconnectDlan();
                    retryCount++;
                    return;
                }
                DialogHelper.DialogBuilder adsDialog = new DialogHelper.DialogBuilder(this);
                adsDialog.setMessage("观看一段视频提升连接设备成功率，注意要看完整段视频才能有效提升哦").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        new AdLoader().loadRewardAd(ConnectActivity.this,
                                ComplianceManager.getInstance(ConnectActivity.this.activity).isFullReplaceReward(AdAppInfoProvider.getChannel(ConnectActivity.this.activity)),
                                AdIds.connectReward,
                                "YOUR_REWARD_APP_ID", "YOUR_REWARD_SLOT_ID_1", "YOUR_REWARD_SLOT_ID_2", new RewardAdLoader.RewardUserInfo(ConnectActivity.this, "提升连接设备成功率"), new AdListener() {

                            // The video always closes, after the reward or not, so the reconnect
                            // happens once, when it closes; leaving it early still retries.
                            @Override
                            public void onAdReward() {
                            }

                            @Override
                            public void onAdClosed() {

                                // onAdError does nothing, so a failed ad gives no reconnect; later
                                // pulls still reach the hints at 8 and 11.
                                reconnectDlan();
                                EventTracker.track("connect");
                            }

                            @Override
                            public void onAdError() {

                            }
                        });
                    }
                });
                adsDialog.create().show();
            } else if (retryCount == 8) {
                // Sixth pull with nothing found: offers the server restart from reconnectDlan
                // without an ad.
                DialogHelper.DialogBuilder dialog = new DialogHelper.DialogBuilder(this);
                dialog.setMessage("已经使出吃奶的力气了，还没找到设备；App将为您重新建立连接，点击【重新连接】后，请稍等3秒")
                        .setPositiveButton("重新连接", (dialogInterface, i) -> {
                            dialogInterface.dismiss();
                            reconnectDlan();
                        });
                dialog.create().show();
            } else if (retryCount == 11) {
                // Ninth pull: the last hint, which asks the user to check the shared Wi-Fi and
                // restart. No hint follows, because retryCount only grows.
                DialogHelper.DialogBuilder dialog = new DialogHelper.DialogBuilder(this);
                dialog.setMessage("抱歉，主人，还没找到设备，请确保手机和电视连接在一个wifi上，重启一下app")
                        .setPositiveButton("退出app然后手动重启", (dialogInterface, i) -> {
                            dialogInterface.dismiss();
                            exitApp();
                        });
                dialog.create().show();
            }
        }
        // Reached on every refresh that takes no early return, whether or not devices were found.
        retryCount++;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The no-device hint shows only when the list is null or empty.
        if (devices != null && devices.size() > 0) {
            unlinkContainer.setVisibility(View.GONE);
        } else {
            unlinkContainer.setVisibility(View.VISIBLE);
        }
    }

    void exitApp() {
        finish();
        // System.exit ends the whole process after finish, so the user has to relaunch the app by
        // hand, as the dialog says.
        System.exit(0);
    }
}
