/*
 * Screen for casting photos, which keeps the DLNA link ready and shows its state. onCreate binds
 * the UPnP service through DlanManager. The search icon opens ConnectActivity for a result with
 * request code 0x21, and a RESULT_OK reply binds again. onResume writes either the connected
 * device's friendly name or a prompt to search into the title bar, and onDestroy unbinds.
 */
package com.taotao.tools.smartprojector.ui;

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

public class LocalPictureActivity extends BaseActivity {
    private TextView titleView;
    private ImageView searchButton;

    public static void start(Context context) {
        context.startActivity(new Intent(context, LocalPictureActivity.class));
    }

    /**
     * Needs titleView, which onCreate sets.
     */
    void updateStatus(String status) {
        titleView.setText(status);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ConnectActivity returns RESULT_OK only after a device row is tapped, so leaving it with
        // back leaves the binding as it was.
        if (requestCode == 0x21 && resultCode == RESULT_OK) {
            connectDlan();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_picture);
        setupToolbarWithIcon("投照片", "#FFFFFF", R.drawable.icon_btn_back);
        titleView = findViewById(R.id.tv_title_message);


        searchButton = findViewById(R.id.iv_search);
        searchButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                LocalPictureActivity.this.startActivityForResult(new Intent(hostActivity, ConnectActivity.class), 0x21);
            }
        });
        connectDlan();
    }

    /**
     * Prepares DlanManager with this activity and binds the UPnP service through DlanManager's
     * shared connection, creating the service if needed. It then stores this device's IP and Jetty
     * port in MainActivity.serverUrl.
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
            // IllegalArgumentException from unbindService means the connection was not bound here,
            // so it is ignored.
            try {
                unbindService(DlanManager.getInst().getServiceConnection());
            } catch (IllegalArgumentException e) {
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume so that a device picked in ConnectActivity shows at once.
        if (DlanManager.getInst().isConnected()) {
            updateStatus("已连接" + DlanManager.getInst().getSelectedDevice().getDetails().getFriendlyName());
        } else {
            updateStatus("尚未连接任何设备,请点击右上角搜索按钮连接设备！");
        }
    }
}
