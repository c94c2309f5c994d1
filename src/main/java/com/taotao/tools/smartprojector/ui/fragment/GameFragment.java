/*
 * Hosts a web game in an AgentWeb view with an optional banner and limits free play using a
 * one-second tick driven by a Handler. A tick counts only while hasFocus is set; once the count
 * reaches RewardUnlockUtils.getCutTime, the ticks stop and an unlock dialog offers a reward ad.
 * The fragment also listens on the default EventBus, where a RewardEvent with code 888 reloads the
 * game page. Registration happens in onCreateView and is undone in onDestroy, together with
 * removing any pending ticks.
 */
package com.taotao.tools.smartprojector.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.ads2.RewardAdLoader;
import app.config.ComplianceManager;

import com.just.agentweb.AgentWeb;
import com.taotao.earnmoney.dialog.UnlockGameDialog;
import com.taotao.projector.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import adconfig.AdIds;
import adconfig.AdSlotIds;
import adconfig.RewardUnlockUtils;

import org.greenrobot.eventbus.ThreadMode;

import ads.AdLoader;

import adlistener.AdListener;

import appinfo.AdAppInfoProvider;
import app.util.ScreenUtils;

import app.util.LogUtil;

import ad.RewardEvent;

public class GameFragment extends Fragment {
    private View rootView;
    View webContainer;
    private AgentWeb agentWeb;
    private ViewGroup adContainer;

    /**
     * True between onResume and onStop. While it is false, the ticker reschedules itself without
     * counting.
     */
    private boolean hasFocus;
    /**
     * Seconds of focused play counted so far. It is never reset in this class, so the count
     * carries over when the timer restarts on a return to the tab. A restart after the limit was
     * reached shows the dialog again on the next focused tick.
     */
    private int mCutHasTime;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The guard is needed because onCreateView runs again each time the view is recreated
        // while this instance lives.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_game, container, false);
            // The game page and the banner are built once; a reused rootView keeps them.
            webContainer = rootView.findViewById(R.id.webview_container);
            initView();
        } else {
            // The trial timer starts again on every return to the tab.
            startCutTimer();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending ticks so that no message reaches showUnlockDialog after the fragment is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RewardEvent event) {
        if (event.getCode() == 888) {
            // Reloading restarts the game page but leaves the tick count untouched.
            agentWeb.getWebCreator().getWebView().reload();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        hasFocus = true;
        LogUtil.logVerbose("onResume");
    }

    @Override
    public void onStop() {
        super.onStop();
        hasFocus = false;
        LogUtil.logVerbose("onStop");
    }

    protected void initView() {
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent((LinearLayout) webContainer, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(Color.parseColor("#FC8139"), 1)
                .createAgentWeb()
                .ready()
                .go("http://games.example/static/bigwatermelon2/");
        startCutTimer();

        adContainer = rootView.findViewById(R.id.ad_container);
        if (RewardUnlockUtils.isAdEnabled(getActivity(), "banner_ad")) {
            int screenWidth = ScreenUtils.getScreenWidth(getActivity());
            AdLoader adLoader = new AdLoader();
            // The banner height is screenWidth * 150 / 300, a 2:1 shape. For example, a 1080 px
            // wide screen gives 1080 by 540 before convertPx.
            adLoader.showBanner(getActivity(), adContainer, "979264417", AdSlotIds.mainBanner,
                    ScreenUtils.convertPx(getActivity(), screenWidth), ScreenUtils.convertPx(getActivity(), screenWidth * 150f / 300));
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 888:
                    if (!hasFocus) {
                        //没有获取焦点
                        LogUtil.logVerbose("has no focus");
                        handler.sendEmptyMessageDelayed(888, 1000);
                    } else {
                        mCutHasTime++;
                        LogUtil.logVerbose("mCutHasTime " + mCutHasTime);
                        // The limit is read on every tick, so a changed value takes effect within
                        // a second. With a limit of 60, the 60th focused tick removes pending
                        // ticks and shows the dialog.
                        int cutTime = RewardUnlockUtils.getCutTime(getContext());
                        if (mCutHasTime >= cutTime) {
                            handler.removeMessages(888);
                            handler.removeCallbacks(null);
                            showUnlockDialog();
                        } else {
                            handler.sendEmptyMessageDelayed(888, 1000);
                        }
                    }
                    break;
            }
        }
    };

    private void startCutTimer() {
        // No tick is scheduled when the game gate is off or the limit is zero or negative, so play
        // is never interrupted in those cases.
        if (!RewardUnlockUtils.isGameEnabled(getContext())) {
            return;
        }
        int cutTime = RewardUnlockUtils.getCutTime(getContext());
        if (cutTime <= 0) {
            return;
        }
        // This runs again on every return to the tab; one tick at a time keeps the count.
        handler.removeMessages(888);
        handler.sendEmptyMessageDelayed(888, 1000);
    }

    private void showUnlockDialog() {
        // When the game is already unlocked, reaching the limit shows nothing.
        if (RewardUnlockUtils.isUnlocked(getContext())) {
            return;
        }
        UnlockGameDialog dialog = UnlockGameDialog.newInstance("试玩结束", "观看一次视频，今日即可无限次畅玩\n注意要看完整段视频，才能解锁哦");
        dialog.setListener(new UnlockGameDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                // Both reward and close unlock the game. An ad error leaves it locked.
                new AdLoader().loadRewardAd(getActivity(), ComplianceManager.getInstance(getContext()).isFullReplaceReward(AdAppInfoProvider.getChannel(getContext())), AdIds.gameUnlock, "979264420",
                        "8207273754881759", "6257875794791522",
                        new RewardAdLoader.RewardUserInfo(getActivity(), "镜像投屏"), new AdListener() {
                            @Override
                            public void onAdReward() {
                                RewardUnlockUtils.unlockGame(getContext());
                            }

                            @Override
                            public void onAdClosed() {
                                RewardUnlockUtils.unlockGame(getContext());
                            }

                            @Override
                            public void onAdError() {

                            }
                        });
            }
        });
        dialog.setCancelable(false);
        dialog.show(getContext(), "unlock_game");
    }
}
