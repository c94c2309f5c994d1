/*
 * Lets the user pick up to nine phone images and cast one of them to the connected DLNA renderer.
 * Tapping select checks the storage read permission. If the permission is missing,
 * PermissionDialog and ImagePermissionCallback explain it first. The host activity's permission
 * helper then requests it and opens the Matisse picker. The picker result fills a three-column
 * grid and sets imagePath to the first image, and tapping a grid cell stops current playback and
 * casts that image. Every cast goes through playSelectedImage, which applies a connection check
 * and a reward-ad unlock gate before DlanManager.play.
 */
package com.taotao.tools.smartprojector.ui.fragment.local;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.ComplianceManager;

import com.taotao.projector.R;
import com.taotao.tools.smartprojector.dlan.DlanManager;
import com.taotao.tools.smartprojector.dlan.utils.Utils;
import com.taotao.tools.smartprojector.ui.LocalPictureActivity;
import com.taotao.tools.smartprojector.ui.MainActivity;
import com.taotao.tools.smartprojector.ui.PermissionDialog;
import com.taotao.tools.smartprojector.ui.adapter.LocalImageListAdapter;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import permission.PermissionCallback;
import permission.PermissionUtils;

import util.FastClickUtils;
import util.Logger;
import util.ToastUtils;

import dialog.DialogHelper;

import adconfig.AdIds;
import adconfig.AdSlotIds;
import adconfig.RewardUnlockUtils;

import ads.AdLoader;
import tracking.EventTracker;

import adlistener.AdListener;
import history.PlayHistory;

import app.ads2.RewardAdLoader;

import media.MediaItem;

import appinfo.AdAppInfoProvider;
import common.DlnaPreconditions;
import common.PickerImageEngine;
import app.util.ScreenUtils;


import java.util.ArrayList;
import java.util.List;

public class LocalImageFragment extends Fragment {

    private View rootView;
    private LocalImageListAdapter adapter;
    /**
     * Local file path of the image to cast. It is set from the first picked image or from a tapped
     * grid cell, and stays null until then, which makes playSelectedImage ask the user to choose
     * an image.
     */
    private String imagePath;
    private RecyclerView recyclerView;
    private ViewGroup adContainer;  // 广告容器
    private View emptyView;  // 空数据占位视图
    private View selectButton;
    private View playButton;
    private View stopButton;
    /**
     * Request code handed to Matisse.forResult. onActivityResult only handles results that carry
     * this same value, so the two must match.
     */
    private final int requestCode = 129;
    private int defaultValue = 35;
    
    /**
     * 显示解锁弹窗
     * @return true 如果弹出了对话框（需要解锁），false 如果已解锁或无需解锁
     */
    private boolean showUnlockDialogIfNeeded() {
        // 如果已经解锁，直接返回
        if (RewardUnlockUtils.isUnlocked(getContext())) {
            // Already unlocked, so no dialog is shown and the caller goes on to cast.
            return false;
        }
        
        // 检查是否需要解锁
        if (RewardUnlockUtils.isImageUnlockRequired(getContext())) {
            EventTracker.trackUnlockShow("local_image");
            // 弹出解锁对话框
            new DialogHelper.DialogBuilder(getActivity())
                    .setCancelable(true)
                    .setMessage("尚未解锁本地投照片功能，观看一段视频即可解锁，注意要看完整段视频才能成功解锁哦")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Confirming loads a reward ad. Image casting is unlocked both when
                            // the reward fires and when the ad is closed, while an ad error leaves
                            // the lock in place. The cast is not retried here, so the user taps
                            // play again after unlocking.
                            new AdLoader().loadRewardAd(getActivity(), ComplianceManager.getInstance(getContext()).isFullReplaceReward(AdAppInfoProvider.getChannel(getContext())), AdIds.localImageReward,"YOUR_AD_ID_1","YOUR_AD_ID_2", "YOUR_AD_ID_3", new RewardAdLoader.RewardUserInfo(getActivity(), "解锁本地投照片"), new AdListener() {
                                @Override
                                public void onAdReward() {
                                    EventTracker.track("local_image");
                                    // 解锁
                                    RewardUnlockUtils.unlockImage(getActivity());
                                }

                                @Override
                                public void onAdClosed() {
                                    EventTracker.track("local_image");
                                    // 解锁
                                    RewardUnlockUtils.unlockImage(getActivity());
                                }

                                @Override
                                public void onAdError() {

                                }
                            });
                        }
                    })
                    .create().show();
            // True makes playSelectedImage return without casting. The cast does not resume by
            // itself after the dialog.
            return true;
        }
        // Reached when no unlock is required, so the caller casts right away.
        return false;
    }

    private void initViews() {
        selectButton = rootView.findViewById(R.id.btn_select);
        selectButton.setOnClickListener(LocalImageFragment.this::onSelectClick);
        playButton = rootView.findViewById(R.id.tv_play);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSelectedImage();
            }
        });
        stopButton = rootView.findViewById(R.id.tv_stop);
        emptyView = rootView.findViewById(R.id.empty_view);
        stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopPlayback();
            }
        });
        recyclerView = rootView.findViewById(R.id.recyclerView);
        // 设置 RecyclerView
        adapter = new LocalImageListAdapter(getContext());
        recyclerView.setAdapter(adapter);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3); // 3列
        recyclerView.setLayoutManager(layoutManager);
        // 设置点击监听器
        adapter.setItemClickListener(new LocalImageListAdapter.OnImageClickListener() {
            @Override
            public void onItemClick(MediaItem item, View view) {
                // Stops the current cast first, then points imagePath at the tapped image and
                // casts it. A tap therefore switches the renderer to that image directly.
                stopPlayback();
                imagePath = Utils.getRealPathFromUri(getContext(), item.getUri());
                playSelectedImage();
            }
        });
        
        // 初始化广告容器
        adContainer = rootView.findViewById(R.id.ad_container);
        if (RewardUnlockUtils.isAdEnabled(getActivity(), "banner_ad")) { // 广告
            // Banner width is the screen width minus 20dp, and its height is half that width
            // (150/300). For example, on a 1080px-wide screen where 20dp is 60px, the base width
            // is 1020px and the height 510px. Both values pass through ScreenUtils.convertPx
            // before showBanner.
            int adWidthPx = ScreenUtils.getScreenWidth(getActivity()) - ScreenUtils.dpToPx(getContext(), 20.0f);
            int adWidth = ScreenUtils.convertPx(getActivity(), adWidthPx);
            int adHeight = ScreenUtils.convertPx(getActivity(), adWidthPx * 150.0f / 300.0f);
            new AdLoader().showBanner(
                    getActivity(), 
                    adContainer, 
                    AdIds.localBanner, 
                    AdSlotIds.localBanner,
                    adWidth,
                    adHeight
            );
        }
    }

    private void onSelectClick(View view) {

        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE};
        // Without the read permission, an explanatory dialog comes first. Its confirm button
        // reaches requestStoragePermission through ImagePermissionCallback, and cancel does
        // nothing.
        if (!PermissionUtils.hasPermission(getContext(), perms[0])) {
            PermissionDialog dialog = PermissionDialog.newInstance("需要【存储权限】才能读取手机中的照片，用于投屏功能\n现在去开启？");
            dialog.setCallback(new ImagePermissionCallback(this));
            dialog.show(getContext(), "permission_dialog");
        } else {
            // Permission already held, so the request goes straight through and the picker opens
            // on grant.
            requestStoragePermission();
        }

    }

    private void playSelectedImage() {

        // The order is: precondition check, then connection test, then path test. The unlock gate
        // is reached only when a device is connected and an image is chosen.
        DlnaPreconditions.check(getContext());
        
        if (!DlanManager.getInst().isConnected()){
            ToastUtils.show("请先连接设备");
            return ;
        } else if (!TextUtils.isEmpty(imagePath)) {
            // 检查解锁状态
            if (showUnlockDialogIfNeeded()) {
                return; // 需要解锁，不播放
            }
            
            // The cast URL is MainActivity.serverUrl with the local file path appended. For
            // example, /sdcard/DCIM/a.jpg is sent as the server prefix followed by
            // /sdcard/DCIM/a.jpg.
            DlanManager.getInst().play(MainActivity.serverUrl + imagePath, 81);
            ToastUtils.show("已投屏");
            Logger.debug("play: " + imagePath);
            
            // 记录播放历史
            PlayHistory.record(getActivity());
        } else {
            ToastUtils.show("请先选择图片");
        }
    }

    /**
     * 请求存储权限（从外部调用，如权限对话框确认后）
     */
    final void requestStoragePermission() {
        // Requires the fragment to be hosted by LocalPictureActivity, whose permissionHelper
        // performs the request; with any other host this cast throws ClassCastException.
        LocalPictureActivity activity = (LocalPictureActivity) getActivity();
        activity.permissionHelper.requestPermission(new PermissionCallback() {
            @Override
            public void onGranted() {
                // Only a grant opens the picker; a denial just shows a toast.
                openImagePicker();
            }

            @Override
            public void onDenied() {
                ToastUtils.show("请授予存储权限才能使用本功能");
            }
        });
    }

    private void openImagePicker() {
        // Rapid repeated taps return early, so only one picker is launched.
        if(FastClickUtils.isFastClick()) return;
        try {
            // Image-only picker that allows up to nine numbered selections; its result comes back
            // through onActivityResult with requestCode. A failure to launch is printed and
            // otherwise ignored.
            Matisse.from(LocalImageFragment.this)
                    .choose(MimeType.ofImage())
                    .countable(true)
                    .maxSelectable(9)
                    .theme(R.style.MatisseDracula)
                    .restrictOrientation(-1)
                    .showSingleMediaType(true)
                    .thumbnailScale(0.3f)
                    .imageEngine(new PickerImageEngine())
                    .forResult(requestCode);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void onImagesSelected(List<Uri> uris) {
        // Wraps each picked Uri in a MediaItem and replaces the grid contents with the new list.
        List<MediaItem> mediaItems = new ArrayList<>();
        for (Uri uri : uris) {
            mediaItems.add(new MediaItem(uri));
        }

        adapter.setItems(mediaItems);

        // The first image is marked selected and becomes imagePath, so play works without tapping
        // a cell. An empty result leaves imagePath at its previous value.
        if(mediaItems.size() != 0) {
            MediaItem firstItem = mediaItems.get(0);
            firstItem.setSelected(true);
            imagePath = Utils.getRealPathFromUri(getContext(), firstItem.getUri());
        }

        // The placeholder is visible only for zero items and hidden otherwise.
        emptyView.setVisibility(mediaItems.size() == 0 ? View.VISIBLE : View.GONE);
    }

    private void stopPlayback() {
        // Stop goes to DlanManager after the precondition check alone; unlike playSelectedImage,
        // it does not test isConnected.
        DlnaPreconditions.check(getContext());

        DlanManager.getInst().stop();
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {  
        // Cancelled picks and other request codes are ignored, leaving the grid and imagePath
        // unchanged. The loop below only logs each Uri and its path, and onImagesSelected then
        // applies the selection.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            List<Uri> result = Matisse.obtainResult(data);
            for (final Uri uri : result) {
                final String realPathFromUri = Utils.getRealPathFromUri(getContext(), uri);
                Logger.debug("Uri: " + uri.toString()+", path:" + realPathFromUri);
            }
            onImagesSelected(result);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and wired only on the first call, then reused. The adapter, its
        // items and the listeners therefore survive view recreation.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_local_image, container, false);
            initViews();
        }
        return rootView;
    }
}
