/*
 * WebView base that, in every constructor, applies WebViewConfigurer settings and exposes a
 * JsBridge to page scripts. Subclasses get this setup before their own constructor code runs,
 * because they call one of these constructors first.
 */
package com.taotao.core.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import bridge.JsBridge;

/**
 * Base WebView.
 */

public class BaseWebView extends WebView {

    public BaseWebView(Context context) {
        super(context);
        initWebView();
    }

    private void initWebView() {
        WebViewConfigurer.configure(this);
        addJsBridge(new JsBridge());
    }

    //添加JavascriptInterface
    public void addJsBridge(JsBridge jsBridge) {
        // Page scripts reach the bridge object under the name JsInterface.
        addJavascriptInterface(jsBridge, "JsInterface");
    }


    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebView();
    }

    public BaseWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWebView();
    }
}
