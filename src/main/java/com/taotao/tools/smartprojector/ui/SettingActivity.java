/*
 * Shows the settings layout under a toolbar with the settings title and a back icon, with no
 * further logic.
 */
package com.taotao.tools.smartprojector.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.taotao.core.base.BaseActivity;
import com.taotao.projector.R;

public class SettingActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        setupToolbarWithIcon("设置", "#FFFFFF", R.drawable.icon_btn_back);

    }
}
