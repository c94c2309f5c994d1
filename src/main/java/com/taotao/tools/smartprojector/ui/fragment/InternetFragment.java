/*
 * Loads a bundled HTML page from app assets into an AgentWeb view and opens every link it tries to
 * load in a new DetailInternetActivity. Links starting with "youku" or ending in ".apk" are
 * swallowed instead. Two header entries open fixed video-site URLs, the search bar opens
 * DetailInternetActivity with its default page, and a banner appears when the banner ad flag is
 * on. Everything is built on the first onCreateView, and the same root view is returned afterward.
 */
package com.taotao.tools.smartprojector.ui.fragment;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;
import com.taotao.projector.R;
import com.taotao.tools.smartprojector.ui.DetailInternetActivity;

import adconfig.AdSlotIds;
import adconfig.RewardUnlockUtils;

import ads.AdLoader;

import app.util.ScreenUtils;

import app.util.ToastUtil;

public class InternetFragment extends Fragment implements View.OnClickListener {
    private View rootView;
    private WebViewClient webViewClient;
    private View topContainer;
    private ViewGroup adContainer;

    /**
     * Start page for the embedded view, assigned on first inflation.
     */
    private String url;

    @Override
    public void onClick(View v) {
        // The icon and label of each header entry share one case, so tapping either opens the same
        // page.
        switch (v.getId()) {
            case R.id.iv_youku:
            case R.id.tv_youku:
                DetailInternetActivity.startWithUrl(getContext(), Uri.parse("https://m.v.qq.com/index.html?ptag=v_qq_com%23v.index.adaptor%233&"));
                break;
            case R.id.iv_mangguo:
            case R.id.tv_mangguo:
                DetailInternetActivity.startWithUrl(getContext(), Uri.parse("https://m.mgtv.com/channel/home"));
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_internet, container, false);
            ViewGroup webContainer = rootView.findViewById(R.id.internet_container);
            rootView.findViewById(R.id.iv_youku).setOnClickListener(this);
            rootView.findViewById(R.id.tv_youku).setOnClickListener(this);
            rootView.findViewById(R.id.tv_mangguo).setOnClickListener(this);
            rootView.findViewById(R.id.iv_mangguo).setOnClickListener(this);
            topContainer = rootView.findViewById(R.id.ll_top_container);
            // The header row is hidden right after its clicks are wired. Its entries only respond
            // if the row is made visible again.
            topContainer.setVisibility(View.GONE);
            url = "file:///android_asset/internet.html";
            webViewClient = new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    if (request.getUrl() != null && request.getUrl().toString().startsWith("youku")) {
                        ToastUtil.showToast(getContext(), "禁止跳转其他应用哦");
                        return true;
                    }
                    if (request.getUrl().toString().endsWith(".apk")) {
                        // Links to .apk files are dropped without opening anything.
                        return true;
                    }
                    // Every other link opens in its own activity. Returning true keeps the
                    // embedded view on the asset page.
                    DetailInternetActivity.startWithUrl(getContext(), request.getUrl());
                    return true;
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if (url.startsWith("youku")) {
                        return true;
                    }
                    if (url.endsWith(".apk")) {
                        return true;
                    }
                    DetailInternetActivity.startWithUrl(getContext(), Uri.parse(url));
                    return true;
                }
            };
            rootView.findViewById(R.id.ll_search).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DetailInternetActivity.startDefault(getContext());
                }
            });
            adContainer = rootView.findViewById(R.id.ad_container);
            if (RewardUnlockUtils.isAdEnabled(getActivity(), "banner_ad")) {
                int screenWidth = ScreenUtils.getScreenWidth(getActivity());
                AdLoader adLoader = new AdLoader();
                // The banner is sized like on the other tabs: full screen width and half as tall,
                // both passed through convertPx.
                adLoader.showBanner(getActivity(), adContainer, "979264413", AdSlotIds.mainBanner,
                        ScreenUtils.convertPx(getActivity(), screenWidth), ScreenUtils.convertPx(getActivity(), screenWidth * 150f / 300));
            }
            AgentWeb.with(this)
                    .setAgentWebParent((LinearLayout) webContainer, new LinearLayout.LayoutParams(-1, -1))
                    .useDefaultIndicator(Color.parseColor("#63D7DB"), 1)
                    .setWebViewClient(webViewClient)
                    .createAgentWeb()
                    .ready()
                    .go(url);
        }
        return rootView;
    }
}
