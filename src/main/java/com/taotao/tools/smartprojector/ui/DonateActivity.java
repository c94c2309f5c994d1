package com.taotao.tools.smartprojector.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.taotao.core.base.BaseActivity;
import com.taotao.projector.R;

/**
 * The "support us" page: a thank-you note.
 */
public class DonateActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, DonateActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_donate);
        setupToolbarWithIcon("支持我们", "#FFFFFF", R.drawable.icon_btn_back);
    }
}
