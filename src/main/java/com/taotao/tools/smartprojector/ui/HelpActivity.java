/*
 * Displays a static casting tutorial layout under a toolbar with a back icon, and holds no state
 * and reads no extras.
 */
package com.taotao.tools.smartprojector.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.taotao.core.base.BaseActivity;
import com.taotao.projector.R;

public class HelpActivity extends BaseActivity {

    /**
     * ConnectActivity's help icon calls this.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, HelpActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduce);
        setupToolbarWithIcon("投屏小教程", "#FFFFFF", R.drawable.icon_btn_back);
    }
}
