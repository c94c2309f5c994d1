/*
 * Shows a web page: start() puts the url and title into the intent under the keys that onCreate
 * reads back, and onCreate loads that url into a ProgressWebView and titles the toolbar.
 */
package com.taotao.core.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.taotao.core.R;
import com.taotao.core.webview.ProgressWebView;

/**
 * h5页面显示
 */
public class H5WebviewActivity extends BaseActivity {
    private String title;
    private String url;
    private ProgressWebView webView;

    public static void start(Context context, String title, String url) {
        context.startActivity(new Intent(context, H5WebviewActivity.class).putExtra("web_url", url).putExtra("title", title));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bm_activity_webview);

        webView = findViewById(R.id.progressWebview);

        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("web_url");
            title = intent.getStringExtra("title");
            // An absent or empty url finishes the activity instead of showing a blank page, yet
            // setupToolbar below still runs with whatever title was read.
            if (!TextUtils.isEmpty(url)) {
                webView.loadUrl(url);// 传进来的url
            } else {
                finish();
            }
        } else {
            finish();
        }
        setupToolbar(title);
    }
}
