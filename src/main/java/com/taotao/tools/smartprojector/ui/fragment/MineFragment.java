/*
 * Settings-style tab. initView looks up the rows once and points their clicks at onClick, which
 * maps each row id to a destination. Destinations include H5WebviewActivity pages with URLs from
 * AppConstants, the local media screens and other app screens. Other rows open the system
 * uninstall prompt for this package, view a fixed site with ACTION_VIEW, show a version toast, or
 * finish the host activity. The permission question row is hidden in both onViewCreated and
 * onResume.
 */
package com.taotao.tools.smartprojector.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.taotao.projector.R;
import com.taotao.core.base.H5WebviewActivity;
import com.taotao.tools.smartprojector.ui.DonateActivity;
import com.taotao.tools.smartprojector.ui.FeedbackActivity;
import com.taotao.tools.smartprojector.ui.HelpActivity;
import com.taotao.tools.smartprojector.ui.LocalMusicActivity;
import com.taotao.tools.smartprojector.ui.LocalPictureActivity;
import com.taotao.tools.smartprojector.ui.LocalVideoActivity;
import com.taotao.tools.smartprojector.ui.PrivacyActivity;

import util.ToastUtils;

import adconfig.AdIds;
import adconfig.AdSlotIds;
import adconfig.AppConstants;
import adconfig.RewardUnlockUtils;

import ads.AdLoader;

import app.util.ScreenUtils;

public class MineFragment extends Fragment implements View.OnClickListener {

    /**
     * Built once and kept, so views and listeners survive view recreation.
     */
    private View rootView;
    private View aboutView;
    private View versionView;
    private View introduceView;
    private View userAgreementView;
    private View feedbackView;
    private View permissionQuestionView;

    private View logoutView;


    private ViewGroup adContainer;


    /**
     * Hands the URL to whatever app handles ACTION_VIEW. startActivity throws
     * ActivityNotFoundException if no app can handle it.
     */
    private void openBeianPage() {
        Uri uri = Uri.parse("https://beian.miit.gov.cn/");
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * The banner block matches LocalScreenFragment, including its log tag. It shows a full-width
     * banner half as tall, e.g. 1080 by 540 px before convertPx.
     */
    private void initView() {
        permissionQuestionView = rootView.findViewById(R.id.ll_permission_question);
        logoutView = rootView.findViewById(R.id.btn_logout);
        userAgreementView = rootView.findViewById(R.id.rl_user);
        aboutView = rootView.findViewById(R.id.rl_about);
        feedbackView = rootView.findViewById(R.id.rl_feedback);
        introduceView = rootView.findViewById(R.id.rl_introduce);
        versionView = rootView.findViewById(R.id.rl_version);
        rootView.findViewById(R.id.rl_personal).setOnClickListener(this);
        rootView.findViewById(R.id.rl_sdk).setOnClickListener(this);
        rootView.findViewById(R.id.tv_bei_an).setOnClickListener(this);
        rootView.findViewById(R.id.local_video).setOnClickListener(this);
        rootView.findViewById(R.id.local_picture).setOnClickListener(this);
        rootView.findViewById(R.id.local_music).setOnClickListener(this);
        logoutView.setOnClickListener(this);
        aboutView.setOnClickListener(this);
        userAgreementView.setOnClickListener(this);
        feedbackView.setOnClickListener(this);
        versionView.setOnClickListener(this);
        introduceView.setOnClickListener(this);
        rootView.findViewById(R.id.rl_uninstall).setOnClickListener(this);
        rootView.findViewById(R.id.rl_donate).setOnClickListener(this);
        adContainer = rootView.findViewById(R.id.ad_container);
        Log.d("LocalScreenFragment", "initView");
        if (RewardUnlockUtils.isAdEnabled(getActivity(), "banner_ad")) {
            Log.d("LocalScreenFragment", "banner show");
            int screenWidth = ScreenUtils.getScreenWidth(getActivity());
            AdLoader adLoader = new AdLoader();
            adLoader.showBanner(getActivity(), adContainer, AdIds.mainBanner, AdSlotIds.mainBanner,
                    ScreenUtils.convertPx(getActivity(), screenWidth), ScreenUtils.convertPx(getActivity(), screenWidth * 150f / 300));
        }
    }

    /**
     * Needs initView to have run first, because permissionQuestionView is only assigned there.
     * Calling it on every resume keeps the row hidden even if something shows it while the tab is
     * away.
     */
    void hidePermissionQuestion() {
        permissionQuestionView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_bei_an:
                openBeianPage();
                break;
            case R.id.rl_personal:
                // The legal pages open in H5WebviewActivity with a fixed title and a url from AppConstants.
                H5WebviewActivity.start(getContext(), "个人信息收集清单", AppConstants.PERSONAL_INFO_URL);
                break;
            case R.id.rl_sdk:
                H5WebviewActivity.start(getContext(), "第三方信息共享清单", AppConstants.SHARED_SDK_URL);
                break;
            case R.id.local_video:
                LocalVideoActivity.start(getContext());
                break;
            case R.id.local_picture:
                LocalPictureActivity.start(getContext());
                break;
            case R.id.local_music:
                LocalMusicActivity.start(getContext());
                break;
            case R.id.rl_user:
                H5WebviewActivity.start(getContext(), "用户协议", AppConstants.USER_AGREEMENT_URL);
                break;
            case R.id.rl_about:
                PrivacyActivity.start(getContext());
                break;
            case R.id.rl_feedback:
                FeedbackActivity.start(getContext());
                break;
            case R.id.rl_version:
                // Always shows the same toast; no version check is made.
                ToastUtils.show("已是最新版本");
                break;
            case R.id.rl_introduce:
                HelpActivity.start(getContext());
                break;
            case R.id.rl_donate:
                DonateActivity.start(getContext());
                break;
            case R.id.rl_uninstall:
                // ACTION_DELETE with a "package:" URI asks the system to show its uninstall
                // confirmation for this app.
                startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + getContext().getPackageName())));
                break;
            case R.id.btn_logout:
                // Only finishes the host activity. Nothing else is cleared here.
                getActivity().finish();
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_mime, container, false);
            initView();
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // onViewCreated runs after onCreateView has returned rootView, so the row field is already
        // set when it is hidden here.
        super.onViewCreated(view, savedInstanceState);
        hidePermissionQuestion();
    }

    @Override
    public void onResume() {
        super.onResume();
        hidePermissionQuestion();
    }
}
