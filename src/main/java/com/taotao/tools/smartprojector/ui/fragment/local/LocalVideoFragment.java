/*
 * Lets the user pick local videos and cast the chosen one to a connected device through the
 * DlanManager singleton. Picking runs through onSelectClick, an optional explanation dialog, the
 * host activity's permission helper, the Matisse picker and onActivityResult, which fills the grid
 * and preselects the first video. The chosen video lives in videoPath as a filesystem path, shared
 * by the play button and item taps. Play may first be gated by a reward-ad unlock dialog. Pause,
 * stop and volume buttons send commands straight to DlanManager after DlnaPreconditions.check.
 */
package com.taotao.tools.smartprojector.ui.fragment.local;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taotao.projector.R;
import com.taotao.tools.smartprojector.dlan.DlanManager;
import com.taotao.tools.smartprojector.dlan.utils.Utils;
import com.taotao.tools.smartprojector.ui.LocalVideoActivity;
import com.taotao.tools.smartprojector.ui.MainActivity;
import com.taotao.tools.smartprojector.ui.PermissionDialog;
import com.taotao.tools.smartprojector.ui.adapter.LocalVideoListAdapter;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import util.FastClickUtils;
import util.Logger;
import util.ToastUtils;

import app.config.ComplianceManager;

import dialog.DialogHelper;

import adconfig.AdIds;
import adconfig.AdSlotIds;
import adconfig.RewardUnlockUtils;

import ads.AdLoader;
import tracking.EventTracker;

import adlistener.AdListener;

import permission.PermissionUtils;

import history.PlayHistory;

import media.MediaItem;

import appinfo.AdAppInfoProvider;
import common.DlnaPreconditions;
import common.PickerImageEngine;
import app.util.ScreenUtils;

import app.ads2.RewardAdLoader;

import java.util.ArrayList;
import java.util.List;

public class LocalVideoFragment extends Fragment {

    /**
     * Inflated once and reused by later onCreateView calls, so the views and listeners bound in
     * initViews persist for the life of this fragment instance.
     */
    private View rootView;
    private Button selectButton;
    private RecyclerView recyclerView;
    private LocalVideoListAdapter adapter;
    private View emptyView;

    private View playView;
    private View pauseView;
    private View stopView;

    private View increaseView;
    private View decreaseView;

    /**
     * Tags the picker request; onActivityResult acts only on results carrying this value together
     * with RESULT_OK.
     */
    private final int requestCode = 130;

    /**
     * Banner host, filled in initViews only when the banner_ad switch is on and otherwise left
     * empty.
     */
    private ViewGroup adContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and initViews run only on the first call for this instance; later calls return
        // the same view tree.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_local_video, container, false);
            initViews();
        }
        return rootView;
    }

    /**
     * Path of the video to cast, resolved from the picked Uri; null or empty means nothing is
     * chosen, which playSelectedVideo reports instead of playing.
     */
    private String videoPath;

    private void onPlayClick(View v) {
        playSelectedVideo();
    }

    private void onPauseClick(View v) {
        pausePlayback();
    }

    private void onStopClick(View v) {
        stopPlayback();
    }

    /**
     * The current cast is stopped before the tapped video's path is stored and played, so the old
     * stream ends before the new URL is sent.
     */
    private void onVideoItemClick(MediaItem mediaItem, View view) {
        // 停止现有播放
        stopPlayback();
        
        // 设置新视频并开始播放
        videoPath = Utils.getRealPathFromUri(getContext(), mediaItem.getUri());
        playSelectedVideo();
    }

    /**
     * Pause, stop and the volume commands do not test isConnected here, unlike playSelectedVideo;
     * each runs the precondition check, shows a toast and forwards to DlanManager.
     */
    private void pausePlayback() {
        DlnaPreconditions.check(getContext());
        ToastUtils.show("暂停");
        DlanManager.getInst().pause();
    }

    /**
     * Checks run in order: connection, chosen path, then the unlock gate, and only when all pass
     * is the URL sent and history recorded. The URL is serverUrl followed directly by videoPath
     * with no separator added, so a path such as /sdcard/a.mp4 is appended as is.
     */
    private void playSelectedVideo() {
        DlnaPreconditions.check(getContext());
        Logger.d("play:" + videoPath);
        if (!DlanManager.getInst().isConnected()) {
            ToastUtils.show("请先连接设备");
            return;
        }

        if (!TextUtils.isEmpty(videoPath)) {
            // When the dialog is shown, playback ends here; the reward callbacks only mark the
            // feature unlocked, so the user must press play again afterwards.
            if (showUnlockDialogIfNeeded()) {
                return;
            }
            ToastUtils.show("播放中");
            Logger.d("play:" + videoPath);
            DlanManager.getInst().play(MainActivity.serverUrl + videoPath, 82);

            PlayHistory.record(getActivity());
        } else {
            ToastUtils.show("请先选择视频");
        }
    }

    /**
     * Package-private so PermissionCallback can reach it. The host activity must be
     * LocalVideoActivity or the cast throws ClassCastException, and the picker opens only from
     * onGranted.
     */
    void requestStoragePermission() {
        ((LocalVideoActivity)getActivity()).permissionHelper.requestPermission(new permission.PermissionCallback() {
            @Override
            public void onGranted() {
                openVideoPicker();
            }

            @Override
            public void onDenied() {
                ToastUtils.show("请授予存储权限才能使用本功能");
            }
        });
    }

    private void openVideoPicker() {
        // Taps inside FastClickUtils' window are dropped so a second picker is not launched on top
        // of the first.
        if (FastClickUtils.isFastClick()) return;
        try {
            // Video-only picker allowing up to nine numbered selections, whose result returns to
            // this fragment's onActivityResult under requestCode; any exception while launching is
            // printed and no picker appears.
            Matisse.from(this)
                    .choose(MimeType.ofVideo())
                    .countable(true)
                    .maxSelectable(9)
                    .theme(R.style.MatisseDracula)
                    .showSingleMediaType(true)
                    .restrictOrientation(-1)
                    .thumbnailScale(0.3f)
                    .imageEngine(new PickerImageEngine())
                    .forResult(requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onVideosSelected(List<Uri> videoUris) {
        // Each pick replaces the grid's items rather than appending to them.
        List<MediaItem> mediaList = new ArrayList<>();
        for (Uri uri : videoUris) {
            mediaList.add(new MediaItem(uri));
        }

        adapter.setItems(mediaList);

        // 默认选中第一个视频
        if(mediaList.size()!=0){
            // Only the first item is flagged and its path stored, so pressing play right after
            // picking casts that video; an empty result leaves videoPath unchanged.
            MediaItem mediaItem = mediaList.get(0);
            mediaItem.setSelected(true);
            videoPath = Utils.getRealPathFromUri(getContext(), mediaItem.getUri());
        }
        // The placeholder is visible only when the pick produced no items.
        emptyView.setVisibility(mediaList.size() == 0 ? View.VISIBLE : View.GONE);
    }

    private void stopPlayback() {
        DlnaPreconditions.check(getContext());
        ToastUtils.show("停止");
        DlanManager.getInst().stop();
    }

    /**
     * Returns true when the unlock dialog was shown, telling the caller to skip playback. Returns
     * false when already unlocked or when shouldShowUnlock says no. Both onAdReward and onAdClosed
     * mark the feature unlocked. onAdError leaves it locked, so the dialog shows again on the next
     * play.
     */
    private boolean showUnlockDialogIfNeeded() {
        if (RewardUnlockUtils.isUnlocked(getContext())) {
            return false;
        }
        if (!RewardUnlockUtils.shouldShowUnlock(getContext())) {
            return false;
        }
        // Paired with the EventTracker.track calls in the reward callbacks.
        EventTracker.trackUnlockShow("local_video");
        new DialogHelper.DialogBuilder(getActivity())
                .setCancelable(true)
                .setMessage("尚未解锁本地投视频功能，观看一段视频即可解锁，注意要看完整段视频才能成功解锁哦")
                .setPositiveButton("确定", (dialog, w) -> {
                    dialog.dismiss();
                    new AdLoader().loadRewardAd(getActivity(), ComplianceManager.getInstance(getContext()).isFullReplaceReward(AdAppInfoProvider.getChannel(getContext())),AdIds.localVideoReward, "REWARD_SLOT_ID_1", "REWARD_SLOT_ID_2", "REWARD_SLOT_ID_3", new RewardAdLoader.RewardUserInfo(getActivity(), "解锁本地投视频"), new AdListener() {
                        @Override public void onAdError() {
                        }

                        @Override public void onAdReward() {
                            EventTracker.track("local_video");
                            RewardUnlockUtils.markUnlocked(getActivity());
                        }

                        @Override public void onAdClosed() {
                            EventTracker.track("local_video");
                            RewardUnlockUtils.markUnlocked(getActivity());
                        }
                    });
                })
                .create()
                .show();
        // True is returned as soon as the dialog is shown, before the user answers or any ad
        // loads.
        return true;
    }

    private void decreaseVolume() {
        DlnaPreconditions.check(getContext());
        ToastUtils.show("减小音量");
        DlanManager.getInst().decreaseVolume();
    }

    private void increaseVolume() {
        DlnaPreconditions.check(getContext());
        ToastUtils.show("增加音量");
        DlanManager.getInst().increaseVolume();
    }

    /**
     * Binds every control once, since it runs only from the first onCreateView.
     */
    private void initViews() {
        selectButton = rootView.findViewById(R.id.btn_select);
        selectButton.setOnClickListener(this::onSelectClick);

        playView = rootView.findViewById(R.id.tv_play);
        pauseView = rootView.findViewById(R.id.tv_pause);
        stopView = rootView.findViewById(R.id.tv_stop);
        emptyView = rootView.findViewById(R.id.empty_view);
        increaseView = rootView.findViewById(R.id.tv_increase);
        decreaseView = rootView.findViewById(R.id.tv_decrease);

        decreaseView.setOnClickListener(this::onDecreaseClick);
        increaseView.setOnClickListener(this::onIncreaseClick);
        playView.setOnClickListener(this::onPlayClick);
        pauseView.setOnClickListener(this::onPauseClick);
        stopView.setOnClickListener(this::onStopClick);

        recyclerView = rootView.findViewById(R.id.recyclerView);
        adapter = new LocalVideoListAdapter(getContext());
        // Three-column grid of picked videos, whose item taps route to onVideoItemClick.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(this::onVideoItemClick);

        adContainer = rootView.findViewById(R.id.ad_container);

        //banner
        if (RewardUnlockUtils.isAdEnabled(getActivity(), "banner_ad")) {
            Log.d("LocalScreenFragment", "banner show");
            // Width is the screen width minus a 20dp margin, and height is half of that (150/300).
            // For example, 1080 px less 60 px (20dp at 3x) gives 1020, and the height becomes 510; both
            // go to the banner in dp.
            int screenWidth = ScreenUtils.getScreenWidth(getActivity()) - ScreenUtils.dpToPx(getContext(), 20.0F);
            new AdLoader().showBanner(getActivity(), adContainer, AdIds.videoBanner,
                    AdSlotIds.videoBanner, ScreenUtils.convertPx(getActivity(), screenWidth), ScreenUtils.convertPx(getActivity(), screenWidth * 150.0F / 300.0F));
        }
    }

    private void onSelectClick(View v) {
        // Without read permission an explanation dialog comes first, and its confirm reaches
        // requestStoragePermission through PermissionCallback while cancel does nothing. With
        // permission already granted the request still goes through the activity helper, whose
        // onGranted opens the picker.
        if (!PermissionUtils.isGranted(getContext(), android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
            PermissionDialog permissionDialog = PermissionDialog.newInstance("需要【存储权限】才能读取手机中的视频，用于投屏功能\n现在去开启？");
            permissionDialog.setCallback(new PermissionCallback(this));
            permissionDialog.show(getContext(), "permission_dialog");
        } else {
            requestStoragePermission();
        }
    }

    private void onDecreaseClick(View view) {
        decreaseVolume();
    }

    private void onIncreaseClick(View view) {
        increaseVolume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks or other request codes leave the list and videoPath as they were.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            List<Uri> videoUris = Matisse.obtainResult(data);
            // This loop only logs each Uri with its resolved path; onVideosSelected resolves the
            // first one again.
            for (Uri uri : videoUris) {
                String encodePath = Utils.getRealPathFromUri(getContext(), uri);
                Logger.d("Uri: " + uri.toString() + ", path:" + encodePath);
            }
            onVideosSelected(videoUris);
        }
    }
}
