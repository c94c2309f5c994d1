/*
 * Shows the DLNA connection state in its title text and opens ConnectActivity from a search
 * button. onCreate binds the UPnP service, republishes MainActivity.serverUrl and requests storage
 * write permission. onActivityResult repeats that binding when ConnectActivity returns RESULT_OK
 * for request code 33. onResume refreshes the status text each time the screen comes back.
 */
package com.taotao.tools.smartprojector.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.taotao.core.base.BaseActivity;
import com.taotao.projector.R;
import com.taotao.tools.smartprojector.dlan.DlanManager;
import com.taotao.tools.smartprojector.dlan.dms.JettyResourceServer;
import com.taotao.tools.smartprojector.dlan.utils.Utils;

import org.fourthline.cling.android.AndroidUpnpServiceImpl;

import permission.PermissionUtils;

public class SmallVideoActivity extends BaseActivity {
    private TextView titleView;

    private ImageView searchButton;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 33 && resultCode == RESULT_OK) {
            initDlanService();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_small_video);
        setupToolbarWithIcon("短视频", "#FFFFFF", R.drawable.icon_btn_back);
        titleView = findViewById(R.id.tv_title_message);
        searchButton = findViewById(R.id.iv_search);
        searchButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Request code 33 is the one onActivityResult checks before redoing the DLNA
                // setup.
                startActivityForResult(new Intent(hostActivity, ConnectActivity.class), 33);
            }
        });

        initDlanService();

        PermissionUtils.request(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void initDlanService() {
        DlanManager.getInst().initConnection(this);
        bindService(new Intent(getApplicationContext(), AndroidUpnpServiceImpl.class),
                DlanManager.getInst().getServiceConnection(), Context.BIND_AUTO_CREATE);
        // Writes the static shared with MainActivity, so whichever screen ran DLNA setup last
        // decides the URL both see.
        MainActivity.serverUrl = "http://" + Utils.getIPAddress(true) + ":" + JettyResourceServer.PORT;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding a connection that is not bound throws IllegalArgumentException, which is
        // swallowed here.
        if (DlanManager.getInst().getServiceConnection() != null) {
            try {
                unbindService(DlanManager.getInst().getServiceConnection());
            } catch (IllegalArgumentException e) {
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // titleView is assigned in onCreate, which runs before onResume, so showStatus can write
        // to it here.
        if (DlanManager.getInst().isConnected()) {
            showStatus("已连接" + DlanManager.getInst().getSelectedDevice().getDetails().getFriendlyName());
        } else {
            showStatus("尚未连接任何设备,请点击右上角搜索按钮连接设备！");
        }
    }

    void showStatus(String msg) {
        titleView.setText(msg);
    }
}
