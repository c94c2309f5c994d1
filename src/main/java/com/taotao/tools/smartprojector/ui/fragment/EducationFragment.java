/*
 * Shows a web search page in an AgentWeb view and sends every link the page tries to load through
 * openUrl instead of letting the view navigate. openUrl checks two RewardUnlockUtils flags. If the
 * education gate is on and still locked, it shows a dialog whose confirm button loads a reward ad
 * that unlocks education. Otherwise it opens the link in DetailInternetActivity, tagged with the
 * source "education".
 */
package com.taotao.tools.smartprojector.ui.fragment;

import android.content.DialogInterface;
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

import app.ads2.RewardAdLoader;
import app.config.ComplianceManager;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;
import com.taotao.projector.R;
import com.taotao.tools.smartprojector.ui.DetailInternetActivity;

import util.Logger;

import dialog.DialogHelper;

import adconfig.RewardUnlockUtils;

import ads.AdLoader;

import tracking.EventTracker;

import adlistener.AdListener;

import appinfo.AdAppInfoProvider;

public class EducationFragment extends Fragment {
    private View rootView;
    private WebViewClient webViewClient;

    /**
     * Every tapped link passes through here. When the dialog path is taken, the link itself is not
     * opened, so after unlocking the user has to tap it again.
     */
    private void openUrl(Uri url) {
        if (RewardUnlockUtils.isEducationEnabled(getContext()) && !RewardUnlockUtils.isUnlocked(getContext())) {
            DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(getContext())
                    .setCancelable(true)
                    .setMessage("您尚未解锁教育投屏功能，观看一段视频即可解锁，注意要看完整段视频才能成功解锁哦")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The second argument is the compliance flag computed for the app
                            // channel. Both onAdReward and onAdClosed record the same event and
                            // unlock education, so closing the ad also unlocks. onAdError does
                            // nothing, which leaves the lock in place.
                            new AdLoader().loadRewardAd(getActivity(), ComplianceManager.getInstance(getContext()).isFullReplaceReward(AdAppInfoProvider.getChannel(getContext())), "979264191", "979264420",
                                    "8207273754881759", "6257875794791522", new RewardAdLoader.RewardUserInfo(getActivity(), "解锁教育"), new AdListener() {
                                        @Override
                                        public void onAdReward() {
                                            EventTracker.track("online_education");
                                            RewardUnlockUtils.unlockEducation(getActivity());
                                        }

                                        @Override
                                        public void onAdClosed() {
                                            EventTracker.track("online_education");
                                            RewardUnlockUtils.unlockEducation(getActivity());
                                        }

                                        @Override
                                        public void onAdError() {

                                        }
                                    });
                        }
                    });
            builder.create().show();
        } else {
            DetailInternetActivity.startWithUrlAndSource(getContext(), url, "education");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is kept across view recreation. Inflation, client setup and the first page load
        // happen only on the first call, and later calls return the same view with its page state.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_education, container, false);
            ViewGroup webContainer = rootView.findViewById(R.id.internet_container);
            webViewClient = new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    Logger.debug("url " + request.getUrl());
                    openUrl(request.getUrl());
                    // Returning true cancels the in-view navigation in both overloads. The String
                    // overload covers platform versions that call it instead of the request form.
                    return true;
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Logger.debug("url " + url);
                    openUrl(Uri.parse(url));
                    return true;
                }
            };
            // The initial search page is loaded with go() and does not pass through openUrl. The
            // gate therefore applies only to links loaded after it, and -1 makes the view fill its
            // container in both directions.
            AgentWeb.with(this)
                    .setAgentWebParent((LinearLayout) webContainer, new LinearLayout.LayoutParams(-1, -1))
                    .useDefaultIndicator(Color.parseColor("#63D7DB"), 1)
                    .setWebViewClient(webViewClient)
                    .createAgentWeb()
                    .ready()
                    .go("https://m.bilibili.com/search.html?keyword=小学英语");
        }
        return rootView;
    }
}
