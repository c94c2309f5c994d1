/*
 * Gates the system cast screen behind a rewarded-video unlock. A tap on the mirror button first
 * asks showRewardDialogIfNeeded whether to stop; if not, the button plays its animation, and the
 * animation's end callback calls openCastSettings, which tries three settings screens in turn.
 * When a reward is needed, the dialog's confirm button loads a rewarded ad whose reward or close
 * callback records the unlock. onCreateView reuses one inflated rootView but reruns initViews
 * every time, which also requests the banner again when ads are enabled.
 */
package com.taotao.tools.smartprojector.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import adconfig.AdIds;
import adconfig.AdSlotIds;
import adconfig.RewardUnlockUtils;

import adlistener.AdListener;

import ads.AdLoader;

import com.taotao.projector.R;
import com.taotao.tools.smartprojector.ui.views.MirrorButton;

import util.Logger;

import app.config.ComplianceManager;

import dialog.DialogHelper;

import appinfo.AdAppInfoProvider;
import app.util.ScreenUtils;

import app.ads2.RewardAdLoader;

import app.util.ToastUtil;

import tracking.EventTracker;

/**
 * 镜像投屏 Fragment
 */
public class MirrorFragment extends Fragment implements View.OnClickListener {

    /**
     * Inflated only on the first onCreateView and kept, so every later call returns this same view
     * object.
     */
    private View rootView;
    private MirrorButton mirrorButton;
    private ViewGroup adContainer;

    /**
     * 检查是否需要激励广告，如果需要则显示弹窗
     * @return true 表示需要显示激励广告，不打开投屏设置
     */
    private boolean showRewardDialogIfNeeded() {
        // An existing unlock is checked before needsReward, so an unlocked user never sees the
        // dialog.
        if (RewardUnlockUtils.isUnlocked(getContext())) {
            return false;
        }
        if (RewardUnlockUtils.needsReward(getContext())) {
            Logger.log("need reward");
            EventTracker.trackUnlockShow("mirror");
            new DialogHelper.DialogBuilder(getActivity())
                    .setCancelable(true)
                    .setMessage("您尚未解锁镜像投屏功能，观看一段视频即可解锁，注意要看完整段视频才能成功解锁哦")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            // The ad loads only after the user confirms; dismissing or cancelling
                            // the dialog loads nothing and unlocks nothing.
                            AdLoader loader = new AdLoader();
                            loader.loadRewardAd(getActivity(),
                                    ComplianceManager.getInstance(getContext()).isFullReplaceReward(AdAppInfoProvider.getChannel(getContext())),
                                    AdIds.mirrorReward,
                                    "YOUR_REWARD_CODE_ID", "YOUR_REWARD_POS_ID", "YOUR_REWARD_POS_ID_2",
                                    new RewardAdLoader.RewardUserInfo(getActivity(), "镜像投屏"),
                                    new AdListener() {
                                        // onAdReward and onAdClosed both track and unlock, so
                                        // closing the ad unlocks just as a finished reward does;
                                        // onAdError unlocks nothing.
                                        @Override
                                        public void onAdReward() {
                                            EventTracker.track("mirror");
                                            RewardUnlockUtils.unlockMirror(getActivity());
                                        }

                                        @Override
                                        public void onAdClosed() {
                                            EventTracker.track("mirror");
                                            RewardUnlockUtils.unlockMirror(getActivity());
                                        }

                                        @Override
                                        public void onAdError() {

                                        }
                                    });

                        }
                    }).create().show();
            // True is returned as soon as the dialog is shown, before any ad plays, so the caller
            // skips the animation and the user must tap again after unlocking to reach the
            // settings screen.
            return true;
        } else {
            Logger.log("not need reward");
            return false;
        }
    }

    private void initViews() {
        mirrorButton = rootView.findViewById(R.id.btn_mirror);
        mirrorButton.setOnClickListener(this);
        // The settings screen opens when the button animation ends, not on the click itself;
        // onClick only starts the animation.
        mirrorButton.setCallback(new MirrorButton.AnimationCallback() {
            @Override
            public void onAnimationStart() {

            }

            @Override
            public void onAnimationEnd() {
                openCastSettings();
            }
        });
        adContainer = rootView.findViewById(R.id.ad_container);
        // 检查是否需要显示 banner 广告
        if (RewardUnlockUtils.isAdEnabled(getActivity(), "banner_ad")) {
            // 加载 Banner 广告
            int screenWidth = ScreenUtils.getScreenWidth(getActivity());
            // Banner height is half the screen width (150/300); e.g. a screen width of 1080 gives
            // 1080 by 540, and both values pass through ScreenUtils.convertPx.
            new AdLoader().showBanner(getActivity(), adContainer, "YOUR_MIRROR_BANNER_CODE_ID", AdSlotIds.webBanner,
                    ScreenUtils.convertPx(getActivity(), screenWidth),
                    ScreenUtils.convertPx(getActivity(), screenWidth * 150f / 300f));

        }
    }

    /**
     * Each fallback runs only if the previous startActivity throws, such as
     * ActivityNotFoundException when no activity handles that action; the toast is shown only
     * after all three attempts fail.
     */
    private void openCastSettings() {
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_CAST_SETTINGS);
            startActivity(intent);
        } catch (Exception e) {
            // 回退到无线显示设置
            try {
                Intent intent = new Intent();
                intent.setAction("android.settings.WIFI_DISPLAY_SETTINGS");
                startActivity(intent);
            } catch (Exception e2) {
                // 回退到显示设置
                try {
                    Intent intent = new Intent(Settings.ACTION_DISPLAY_SETTINGS);
                    startActivity(intent);
                } catch (Exception e3) {
                    ToastUtil.showToast(getContext(), "无法打开投屏设置，请手动进入系统设置");
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_mirror, container, false);
        }
        // Runs on every onCreateView, even with the reused rootView, so the listeners are set
        // again and another banner is requested into the same container.
        initViews();
        return rootView;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_mirror) {
            if (showRewardDialogIfNeeded()) {
                return; // 需要显示激励广告，不打开投屏设置
            }
            // Reached only when no reward dialog was shown; the animation's end callback then
            // opens the cast settings.
            mirrorButton.startAnimation();
        }
    }
}
