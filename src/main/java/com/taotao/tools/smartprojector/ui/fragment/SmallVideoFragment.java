/*
 * Embeds a short-video feed page in an AgentWeb browser and sends its detail pages to
 * DetailInternetActivity instead. initWebView builds a WebViewClient whose two
 * shouldInterceptRequest overloads match request URLs by prefix; on a match they open the in-app
 * browser with source "small_video" and reload the feed start page on the main thread, so the
 * embedded view returns to the list. The web view is built once, with the first inflated rootView,
 * and kept for later view recreations.
 */
package com.taotao.tools.smartprojector.ui.fragment;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;
import com.taotao.projector.R;
import com.taotao.tools.smartprojector.ui.DetailInternetActivity;

import util.Logger;
import app.util.MainThread;

/**
 * 小视频界面
 */
public class SmallVideoFragment extends Fragment {

    private AgentWeb agentWeb;
    private View rootView;
    private View smallVideoContainer;
    private WebViewClient webViewClient;

    /**
     * Called once, when onCreateView first inflates rootView; a recreated view keeps its AgentWeb
     * and page.
     */
    private void initWebView() {
        Logger.log("initView");
        smallVideoContainer = rootView.findViewById(R.id.smallvideo_container);
        webViewClient = new WebViewClient() {
            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // WebView calls shouldInterceptRequest off the main thread, which is why the
                // reload is posted through MainThread rather than calling loadUrl directly.
                String url = request.getUrl().toString();
                if (url.startsWith("https://cpu.baidu.com/1085/YOUR_BAIDU_APP_ID/detail")) {
                    //拦截详情页，跳转内置浏览器
                    DetailInternetActivity.startWithUrlAndSource(getContext(), Uri.parse(url), "small_video");
                    MainThread.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            view.loadUrl("https://cpu.baidu.com/1085/YOUR_BAIDU_APP_ID");
                        }
                    });
                }
                // Null lets the request go on. The default would hand the url to the overload
                // below, which would open the detail page a second time.
                return null;
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                if (url.startsWith("https://cpu.baidu.com/1085/YOUR_BAIDU_APP_ID/detail")) {
                    //拦截详情页，跳转内置浏览器
                    DetailInternetActivity.startWithUrlAndSource(getContext(), Uri.parse(url), "small_video");
                    MainThread.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            view.loadUrl("https://cpu.baidu.com/1085/YOUR_BAIDU_APP_ID");
                        }
                    });
                }
                // Non-matching and matching URLs alike are handed to super, so this overload never
                // blocks the request itself.
                return super.shouldInterceptRequest(view, url);
            }
        };
        // smallvideo_container is cast to LinearLayout, so the layout must declare it as one; the
        // web view fills it and go loads the feed start page.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent((LinearLayout) smallVideoContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(Color.parseColor("#63D7DB"), 1)
                .setWebViewClient(webViewClient)
                .createAgentWeb()
                .ready()
                .go("https://cpu.baidu.com/1085/YOUR_BAIDU_APP_ID");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_smartvideo, container, false);
            initWebView();
        }
        return rootView;
    }

}
