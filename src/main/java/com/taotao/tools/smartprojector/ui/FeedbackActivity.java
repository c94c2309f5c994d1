/*
 * Shows the support page in an AgentWeb view that fills the feedback container, and back presses
 * walk the page history before the screen closes.
 */
package com.taotao.tools.smartprojector.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.just.agentweb.AgentWeb;
import com.taotao.core.base.BaseActivity;
import com.taotao.projector.R;

import util.Logger;

public class FeedbackActivity extends BaseActivity {

    /**
     * Started with no extras, because the page address is fixed in onCreate.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, FeedbackActivity.class));
    }


    private View feedbackContainer;

    private AgentWeb agentWeb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        setupToolbarWithIcon("帮助与反馈", "#FFFFFF", R.drawable.icon_btn_back);
        feedbackContainer = findViewById(R.id.feedback_container);

        // feedback_container must be a LinearLayout for the cast to work. The -1 sizes mean
        // MATCH_PARENT, and the indicator is a thin progress bar in the given color.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent((LinearLayout) feedbackContainer, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(Color.parseColor("#63D7DB"), 1)
                .createAgentWeb().ready().go("https://support.qq.com/products/YOUR_PRODUCT_ID?");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //这里处理了返回键的逻辑.
        //如果页面可以返回则执行网页的返回，如果不行就执行BaseActivity默认逻辑
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // agentWeb is null only if onCreate did not reach the builder; in that case back falls
            // through to the default.
            if (agentWeb != null) {
                if (agentWeb.back()) {
                    Logger.log("back");
                    return true;
                } else {
                    Logger.log("cannot back");
                }
            }

        }
        return super.onKeyDown(keyCode, event);
    }

}
