/*
 * Picks one audio file with the system picker and casts it to the connected DLNA renderer, with
 * pause, stop and volume controls. Select checks the storage read permission and, if it is
 * missing, shows PermissionDialog with MusicPermissionCallback. openAudioPicker then requests the
 * permission and starts an ACTION_PICK intent on media-store audio. The picked Uri is converted to
 * a file path, shown in the label, stored as audioPath and cast immediately. Casting passes a
 * connection check and a reward-ad unlock gate, while the other controls call DlanManager right
 * after DlnaPreconditions.check.
 */
package com.taotao.tools.smartprojector.ui.fragment.local;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.config.AppConfigManager;
import app.config.ComplianceManager;

import com.taotao.projector.R;
import com.taotao.tools.smartprojector.dlan.DlanManager;
import com.taotao.tools.smartprojector.dlan.utils.Utils;
import com.taotao.tools.smartprojector.ui.MainActivity;
import com.taotao.tools.smartprojector.ui.PermissionDialog;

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

import appinfo.AdAppInfoProvider;
import common.DlnaPreconditions;
import app.util.ScreenUtils;

/**
 * 选择手机中的本地音频文件，投到 DLNA 设备
 */
public class LocalMusicFragment extends Fragment {
    private View rootView;
    private ViewGroup adContainer;  // 广告容器
    private TextView selectedAudioText;
    private View selectButton;
    private View playButton;
    private View pauseButton;
    private View stopButton;
    private View increaseButton;
    private View decreaseButton;

    /**
     * Local file path of the chosen audio. It stays null until onActivityResult sets it, which
     * makes playSelectedAudio ask the user to choose a file.
     */
    private String audioPath;
    /**
     * Request code for the audio picker intent; onActivityResult matches on the same value.
     */
    private final int requestCode = 131;

    /**
     * 显示解锁弹窗
     * @return true 如果弹出了对话框（需要解锁），false 如果已解锁或无需解锁
     */
    private boolean showUnlockDialogIfNeeded() {
        // 如果已经解锁，直接返回
        if (RewardUnlockUtils.isUnlocked(getContext())) {
            // Already unlocked, so there is no dialog and the caller casts right away.
            return false;
        }
        
        // 检查是否需要解锁
        if (RewardUnlockUtils.isAudioUnlockRequired(getContext())) {
            EventTracker.trackUnlockShow("local_music");
            // 弹出解锁对话框
            new DialogHelper.DialogBuilder(getActivity())
                    .setCancelable(true)
                    .setMessage("尚未解锁本地投音频功能，观看一段视频即可解锁，注意要看完整段视频才能成功解锁哦")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Confirming loads a reward ad. Audio casting is unlocked when the
                            // reward fires and also when the ad is closed, while an ad error
                            // unlocks nothing. The cast is not retried, so the user presses play
                            // again after unlocking.
                            new AdLoader().loadRewardAd(getActivity(), ComplianceManager.getInstance(getContext()).isFullReplaceReward(AdAppInfoProvider.getChannel(getContext())), AdIds.localMusicReward,"YOUR_AD_ID_1","YOUR_AD_ID_2", "YOUR_AD_ID_3", new RewardAdLoader.RewardUserInfo(getActivity(), "解锁本地投音乐"), new AdListener() {
                                @Override
                                public void onAdReward() {
                                    EventTracker.track("local_music");
                                    // 解锁
                                    RewardUnlockUtils.unlockAudio(getActivity());
                                }

                                @Override
                                public void onAdClosed() {
                                    EventTracker.track("local_music");
                                    // 解锁
                                    RewardUnlockUtils.unlockAudio(getActivity());
                                }

                                @Override
                                public void onAdError() {

                                }
                            });
                        }
                    })
                    .create().show();
            // True makes playSelectedAudio return without casting.
            return true;
        }
        // No unlock required, so the caller casts at once.
        return false;
    }

    private void initViews()
    {
        selectedAudioText = rootView.findViewById(R.id.tv_selected_audio);
        selectButton = rootView.findViewById(R.id.btn_select);
        selectButton.setOnClickListener(view -> onSelectClick(view));
        playButton = rootView.findViewById(R.id.tv_play);
        pauseButton = rootView.findViewById(R.id.tv_pause);
        stopButton = rootView.findViewById(R.id.tv_stop);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSelectedAudio();
            }
        });
        pauseButton.setOnClickListener(view -> onPauseClick(view));
        stopButton.setOnClickListener(view -> onStopClick(view));
        increaseButton = rootView.findViewById(R.id.tv_increase);
        decreaseButton = rootView.findViewById(R.id.tv_decrease);
        decreaseButton.setOnClickListener((view) -> onDecreaseClick(view));
        increaseButton.setOnClickListener((view) -> onIncreaseClick(view));

        // 初始化广告容器
        adContainer = rootView.findViewById(R.id.ad_container);
        // Banner width is the screen width minus 20dp, and its height is half that width
        // (150/300). For example, 1080px minus 60px gives 1020px wide and 510px high before
        // ScreenUtils.convertPx.
        if (RewardUnlockUtils.isAdEnabled(getActivity(), "banner_ad")) { // 广告
            Log.d("LocalScreenFragment", "banner show");
            int padding = ScreenUtils.dpToPx(getContext(), 20.0f);
            int adWidthPx = ScreenUtils.getScreenWidth(getActivity()) - padding;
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
        // With the permission missing, an explanatory dialog comes first. Its confirm reaches
        // openAudioPicker through MusicPermissionCallback, and cancel leaves the picker closed.
        if (!PermissionUtils.hasPermission(getContext(), perms[0])) {
            PermissionDialog dialog = PermissionDialog.newInstance("需要【存储权限】才能读取手机中的音乐文件，用于投屏功能\n现在去开启？");
            dialog.setCallback(new MusicPermissionCallback(this));
            dialog.show(getContext(), "permission_dialog");
        } else {
            // Permission already held, so the picker path is entered directly, still through the
            // request inside openAudioPicker.
            openAudioPicker();
        }

    }

    private void onPauseClick(View view) {
        pausePlayback();
    }

    private void onStopClick(View view) {
        stopPlayback();
    }

    private void onDecreaseClick(View view) {
        decreaseVolume();
    }

    private void onIncreaseClick(View view) {
        increaseVolume();
    }

    private void playSelectedAudio() {
        // The order is: precondition check, then connection, then a chosen path. The unlock gate
        // is reached only when both of the last two pass.
        DlnaPreconditions.check(getContext());
        
        if (!DlanManager.getInst().isConnected()){
            ToastUtils.show("请先连接设备");
            return ;
        } else if (!TextUtils.isEmpty(audioPath)) {
            // 检查解锁状态
            if (showUnlockDialogIfNeeded()) {
                return; // 需要解锁，不播放
            }
            
            ToastUtils.show("播放");
            Logger.debug("play:" + audioPath);
            // The URL is MainActivity.serverUrl followed by the local path; the toast is shown
            // before play is called.
            DlanManager.getInst().play(MainActivity.serverUrl + audioPath, 83);
            
            // 记录播放历史
            PlayHistory.record(getActivity());
        } else {
            ToastUtils.show("请先选择音频");
        }
    }

    /**
     * 请求存储权限（从外部调用，如权限对话框确认后）
     */
    final void openAudioPicker() {
        // Rapid repeated taps return early, so only one request and picker start.
        if (FastClickUtils.isFastClick()) return;
        // Both branches request the read permission checked above and, once granted, open the system audio picker.
        // A failure to start it is only printed.
        if(AppConfigManager.getInstance().isAddControlEnabled(getActivity())) {
            PermissionUtils.requestPermission(getActivity(), new PermissionCallback() {
                @Override
                public void onGranted() {
                    try {
                        // Started from the fragment, so the picked item is delivered to this
                        // fragment's onActivityResult with requestCode.
                        Intent audio = new Intent(Intent.ACTION_PICK, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(audio, requestCode);
                    } catch (Throwable err) {
                        err.printStackTrace();
                    }
                }

                @Override
                public void onDenied() {
                    ToastUtils.show("请打开存储权限");
                }
            }, Manifest.permission.READ_EXTERNAL_STORAGE);
        } else {
            PermissionUtils.requestPermission(getActivity(), new PermissionCallback() {
                @Override
                public void onGranted() {
                    try {
                        Intent audio = new Intent(Intent.ACTION_PICK, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(audio, requestCode);
                    } catch (Throwable err) {
                        err.printStackTrace();
                    }
                }

                @Override
                public void onDenied() {
                    ToastUtils.show("请打开存储权限");
                }
            }, Manifest.permission.READ_EXTERNAL_STORAGE);
        }

    }

    private void showSelectedAudio(String path) {
        // Displays the converted path exactly as returned.
        selectedAudioText.setText(path);
    }

    private void stopPlayback() {
        // Stop, pause and the two volume methods below all follow the same steps:
        // DlnaPreconditions.check, a toast, then the DlanManager call. None of them tests
        // isConnected the way playSelectedAudio does.
        DlnaPreconditions.check(getContext());
        ToastUtils.show("停止");
        DlanManager.getInst().stop();
    }

    private void pausePlayback() {
        DlnaPreconditions.check(getContext());
        ToastUtils.show("暂停");
        DlanManager.getInst().pause();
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only this fragment's picker request, and only when it succeeded with data. A
        // cancelled pick leaves audioPath and the label unchanged.
        if (this.requestCode == requestCode && resultCode == Activity.RESULT_OK && data != null) {
            Uri uri = data.getData();
            // The content Uri is converted to a file path, because the cast URL is built from a
            // path.
            final String realPathFromUri = Utils.getRealPathFromUri(getContext(), uri);
            showSelectedAudio(realPathFromUri);
            Logger.debug("video select : " + realPathFromUri);
            ToastUtils.show(realPathFromUri);
            // audioPath is stored before playSelectedAudio reads it, so choosing a file casts it
            // at once when a device is connected and casting is unlocked.
            this.audioPath = realPathFromUri;
            playSelectedAudio();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated and wired only on the first call; later calls return the cached view with its
        // listeners and label text.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_local_audio, container, false);
            initViews();
        }

        return rootView;
    }
}
