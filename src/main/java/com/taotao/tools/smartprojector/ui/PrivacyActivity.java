/*
 * Shows the privacy policy by loading AppConstants.PRIVACY_POLICY_URL into an AgentWeb web view
 * placed inside the layout's container.
 */
package com.taotao.tools.smartprojector.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import adconfig.AppConstants;

import com.just.agentweb.AgentWeb;
import com.taotao.core.base.BaseActivity;
import com.taotao.projector.R;

public class PrivacyActivity extends BaseActivity {
    private View privacyContainer;

    public static void start(Context context) {
        context.startActivity(new Intent(context, PrivacyActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        setupToolbarWithIcon("隐私政策", "#FFFFFF", R.drawable.icon_btn_back);
        privacyContainer = findViewById(R.id.privacy_container);
        // The container is cast to LinearLayout, so privacy_container in the layout must be one;
        // -1 by -1 is MATCH_PARENT in both dimensions, so the web view fills it.
        AgentWeb.with(this)
                .setAgentWebParent((LinearLayout) privacyContainer, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(Color.parseColor("#63D7DB"), 1)
                .createAgentWeb()
                .ready()
                .go(AppConstants.PRIVACY_POLICY_URL);
    }
}
