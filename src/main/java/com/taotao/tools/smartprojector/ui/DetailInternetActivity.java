/*
 * Hosts a DetailInternetFragment web page whose media can be cast to a DLNA device. The starters
 * pass the page as a Uri under "URL", plus an optional "source" tag. onCreate binds the DLNA
 * service, forwards both extras to the fragment, and finishes if no URL was given. The search icon
 * opens ConnectActivity for a result, and a RESULT_OK reply binds again. onResume shows the
 * connected device's name in the title bar.
 */
package com.taotao.tools.smartprojector.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.taotao.core.base.BaseActivity;
import com.taotao.projector.R;
import com.taotao.tools.smartprojector.dlan.DlanManager;
import com.taotao.tools.smartprojector.dlan.dms.JettyResourceServer;
import com.taotao.tools.smartprojector.dlan.utils.Utils;
import com.taotao.tools.smartprojector.ui.fragment.DetailInternetFragment;

import util.ToastUtils;

import adconfig.RewardUnlockUtils;

import org.fourthline.cling.android.AndroidUpnpServiceImpl;

import web.WebViewConfigurer;

public class DetailInternetActivity extends BaseActivity {
    DetailInternetFragment fragment;

    private TextView titleView;

    private ImageView searchButton;

    /**
     * Opens a fixed search page as the start URL.
     */
    public static void startDefault(Context context) {
        Intent intent = new Intent();
        intent.putExtra("URL", Uri.parse("https://m.baidu.com/s"));
        intent.setClass(context, DetailInternetActivity.class);
        context.startActivity(intent);
    }

    public static void startWithUrl(Context context, Uri url) {
        Intent intent = new Intent();
        intent.putExtra("URL", url);
        intent.setClass(context, DetailInternetActivity.class);
        context.startActivity(intent);
    }

    public static void startWithUrlAndSource(Context context, Uri url, String source) {
        Intent intent = new Intent();
        intent.putExtra("URL", url);
        intent.putExtra("source", source);
        intent.setClass(context, DetailInternetActivity.class);
        context.startActivity(intent);
    }

    /**
     * titleView is set only in onCreate, so this must not run before onCreate.
     */
    void updateStatus(String status) {
        titleView.setText(status);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_internet);
        setupToolbarWithIcon("全网投屏", "#FFFFFF", R.drawable.icon_btn_back);
        titleView = findViewById(R.id.tv_title_message);


        searchButton = findViewById(R.id.iv_search);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 0x21 is the request code that onActivityResult checks before it rebinds after a
                // device is picked.
                DetailInternetActivity.this.startActivityForResult(new Intent(hostActivity, ConnectActivity.class), 0x21);
            }
        });

        connectDlan();

        // Without a Parcelable URL there is nothing to load, so the screen shows an error toast
        // and closes.
        if (getIntent() != null && getIntent().getParcelableExtra("URL") != null) {
            fragment = new DetailInternetFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("URL", getIntent().getParcelableExtra("URL"));
            if (getIntent().hasExtra("source")) {
                bundle.putString("source", getIntent().getStringExtra("source"));
                // The small_video source only swaps the toolbar title; the tag still goes to the
                // fragment.
                if (TextUtils.equals(getIntent().getStringExtra("source"), "small_video")) {
                    setupToolbarWithIcon("短视频", "#FFFFFF", R.drawable.icon_btn_back);
                }
            }
            fragment.setArguments(bundle);
            FragmentTransaction localFragmentTransaction = getSupportFragmentManager().beginTransaction();
            localFragmentTransaction.replace(R.id.fragment_container, fragment);
            // commitAllowingStateLoss attaches the fragment even if the activity state was already
            // saved, though that commit is then not restored.
            localFragmentTransaction.commitAllowingStateLoss();
            // The web view banner setup is skipped once the reward unlock is held.
            if (!RewardUnlockUtils.isUnlocked(hostActivity)) {
                WebViewConfigurer.configure(this, "YOUR_BANNER_APP_ID", "YOUR_BANNER_SLOT_ID");
            }
        } else {
            ToastUtils.show("链接出错，请重新访问");
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0x21 && resultCode == RESULT_OK) {
            connectDlan();
        }
    }

    /**
     * Used by onCreate and by the ConnectActivity result. It prepares DlanManager with this
     * activity and binds the UPnP service through DlanManager's shared connection, creating the
     * service if needed. It then publishes this device's IP and Jetty port in
     * MainActivity.serverUrl.
     */
    private void connectDlan() {
        DlanManager.getInst().initConnection(this);
        bindService(new Intent(this.getApplicationContext(), AndroidUpnpServiceImpl.class),
                DlanManager.getInst().getServiceConnection(), Context.BIND_AUTO_CREATE);
        MainActivity.serverUrl = "http://" + Utils.getIPAddress(true) + ":" + JettyResourceServer.PORT;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (DlanManager.getInst().getServiceConnection() != null) {
            try {
                // unbindService throws IllegalArgumentException when the connection is not bound
                // to this context, and that case is ignored.
                unbindService(DlanManager.getInst().getServiceConnection());
            } catch (IllegalArgumentException e) {
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back steps through the fragment's page history first and closes the screen only when
            // no history is left.
            if (fragment != null && fragment.canGoBack()) {
                fragment.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume so the title shows a device just picked in ConnectActivity. A
        // connected state is assumed to come with a selected device.
        if (DlanManager.getInst().isConnected()) {
            updateStatus("已连接" + DlanManager.getInst().getSelectedDevice().getDetails().getFriendlyName());
        } else {
            updateStatus("尚未连接任何设备,请点击右上角搜索按钮连接设备！");
        }
    }
}
