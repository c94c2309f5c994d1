/*
 * WebView that lays a thin progress bar over its top edge and drives it from page-load progress.
 * initView inflates the bar, pins it at (0,0) with full width and a height of 3dp, then installs a
 * chrome client and a web client. The chrome client shows the bar while progress is below 100 and
 * hides it one second after progress reaches 100. The web client keeps http and https links inside
 * this view and hands any other scheme to the system as a view intent.
 */
package com.taotao.core.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.taotao.core.R;

import app.util.ScreenUtils;
import util.Logger;

/**
 * WebView with ProgressBar.
 */

public class ProgressWebView extends BaseWebView {

    private Context context;
    private ProgressBar progressBar;

    public ProgressWebView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        // The bar is inflated with no parent, so the layout's root is the bar itself, and its
        // layout params are replaced just below.
        progressBar = (ProgressBar)LayoutInflater.from(context).inflate(R.layout.bm_layout_progress, null);
        AbsoluteLayout.LayoutParams layoutParams = new AbsoluteLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtils.dpToPx(context, 3.0F),
                0,
                0
        );
        progressBar.setLayoutParams(layoutParams);
        addView(progressBar);
        // The bar starts hidden, so nothing shows before the first progress callback.
        progressBar.setVisibility(View.INVISIBLE);
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    // The one-second delay keeps the full bar on screen briefly before it is
                    // removed with GONE. Any later progress below 100 makes it visible again.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setVisibility(View.GONE);
                        }
                    }, 1000);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        });
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.log("shouldOverrideUrlLoading url:" + url);
                try {
                    // Example: "tel:123" matches neither prefix, so it goes to startActivity as
                    // ACTION_VIEW. If that throws, for instance because no app handles the scheme,
                    // the catch returns false and the WebView handles the URL itself.
                    if (url.startsWith("http:") || url.startsWith("https:")) {
                        view.loadUrl(url);
                        return true;
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        context.startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    return false;
                }
            }
        });
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public ProgressWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

}
