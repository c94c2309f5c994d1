package com.taotao.core.webview;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * The settings every app WebView shares: scripts, DOM storage, and pages fitted to the width.
 */
public class WebViewConfigurer {
    public static void configure(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
    }
}
