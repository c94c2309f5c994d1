/*
 * Tab with three entries that open the local picture, music and video screens, plus a 2:1 banner
 * shown when the banner ad flag is on. The root view is inflated and wired once and reused on
 * later onCreateView calls.
 */
package com.taotao.tools.smartprojector.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.taotao.projector.R;
import com.taotao.tools.smartprojector.ui.LocalMusicActivity;
import com.taotao.tools.smartprojector.ui.LocalPictureActivity;
import com.taotao.tools.smartprojector.ui.LocalVideoActivity;

import util.Logger;

import adconfig.AdIds;
import adconfig.AdSlotIds;
import adconfig.RewardUnlockUtils;

import ads.AdLoader;

import app.util.ScreenUtils;

public class LocalScreenFragment extends Fragment implements View.OnClickListener {
    private View rootView;
    private ViewGroup adContainer;

    @Override
    public void onClick(View v) {
        Logger.debug(v.toString());
        // Dispatches by view id. Any id not listed does nothing.
        switch (v.getId()) {
            case R.id.local_picture:
                LocalPictureActivity.start(getContext());
                break;
            case R.id.local_music:
                LocalMusicActivity.start(getContext());
                break;
            case R.id.local_video:
                LocalVideoActivity.start(getContext());
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reusing rootView keeps the listeners and the loaded banner from being set up twice.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_local_screen, container, false);
            initView();
        }
        return rootView;
    }

    private void initView() {
        rootView.findViewById(R.id.local_video).setOnClickListener(this);
        rootView.findViewById(R.id.local_picture).setOnClickListener(this);
        rootView.findViewById(R.id.local_music).setOnClickListener(this);
        adContainer = rootView.findViewById(R.id.ad_container);
        Log.d("LocalScreenFragment", "initView");
        if (RewardUnlockUtils.isAdEnabled(getActivity(), "banner_ad")) {
            Log.d("LocalScreenFragment", "banner show");
            int screenWidth = ScreenUtils.getScreenWidth(getActivity());
            AdLoader adLoader = new AdLoader();
            // The height is half the screen width, so a 720 px wide screen gives 360, and both
            // sizes go through convertPx. The banner id comes from AdIds.mainBanner.
            adLoader.showBanner(getActivity(), adContainer, AdIds.mainBanner, AdSlotIds.mainBanner,
                    ScreenUtils.convertPx(getActivity(), screenWidth), ScreenUtils.convertPx(getActivity(), screenWidth * 150f / 300));
        }
    }
}
