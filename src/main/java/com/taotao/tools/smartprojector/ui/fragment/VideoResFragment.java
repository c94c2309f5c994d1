/*
 * Sends a video URL to a connected DLNA renderer and controls playback and volume through
 * DlanManager. Every control first calls DlnaPreconditions.check, and play also requires non-empty
 * input and a connected device. The link icon pastes plain-text clipboard content into the URL
 * field, and two info icons show usage dialogs. On each resume showIconAnimations flashes at most
 * one of four hint icons, the first whose flag in the smart_env preferences is still false, then
 * sets that flag, so across resumes each icon flashes once in priority order.
 */
package com.taotao.tools.smartprojector.ui.fragment;

import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.taotao.projector.R;
import com.taotao.tools.smartprojector.dlan.DlanManager;

import util.Logger;
import common.PrefsHelper;
import util.ToastUtils;

import dialog.DialogHelper;

import common.DlnaPreconditions;

public class VideoResFragment extends Fragment {
    /**
     * Inflated only once; initViews binds all the other view fields to this view, so they stay
     * valid for the fragment's life.
     */
    private View rootView;
    private EditText urlInput;
    private View stopButton;
    private View increaseButton;
    private FrameLayout adLayout;
    private View decreaseButton;
    private View linkIcon;
    private View showtanIcon;
    private View pauseButton;
    private View playButton;
    private View alertIcon;
    private EditText showtanUrlInput;
    private View showtanAlertIcon;

    /**
     * Each flag is written right after its animation starts, so an icon counts as shown even if
     * the page is left mid-flash. E.g. on a fresh install the first resume flashes iv_link, the
     * second icon_alert, the third iv_showtan, the fourth icon_showtan_alert, and later resumes
     * flash nothing.
     */
    private void showIconAnimations() {
        // iv_link (优先级 1 - 最高)
        if (!PrefsHelper.getBoolean("smart_env", "iv_link", false)) {
            // Fades from 30% to full opacity over one second; repeat count 2 with RESTART plays it
            // three times in all, about three seconds.
            Animation animation = new AlphaAnimation(0.3F, 1.0F);
            animation.setDuration(1000L);
            animation.setRepeatCount(2);
            animation.setRepeatMode(Animation.RESTART);
            linkIcon.setAnimation(animation);
            animation.start();
            PrefsHelper.putBoolean("smart_env", "iv_link", true);
            return;
        }

        // icon_alert (优先级 2)
        if (!PrefsHelper.getBoolean("smart_env", "icon_alert_has_show", false)) {
            Animation animation = new AlphaAnimation(0.3F, 1.0F);
            animation.setDuration(1000L);
            animation.setRepeatCount(2);
            animation.setRepeatMode(Animation.RESTART);
            alertIcon.setAnimation(animation);
            animation.start();
            PrefsHelper.putBoolean("smart_env", "icon_alert_has_show", true);
            return;
        }

        // iv_showtan (优先级 3)
        if (!PrefsHelper.getBoolean("smart_env", "iv_showtan", false)) {
            Animation animation = new AlphaAnimation(0.3F, 1.0F);
            animation.setDuration(1000L);
            animation.setRepeatCount(2);
            animation.setRepeatMode(Animation.RESTART);
            showtanIcon.setAnimation(animation);
            animation.start();
            PrefsHelper.putBoolean("smart_env", "iv_showtan", true);
            return;
        }

        // icon_showtan_alert (优先级 4 - 最低)
        if (!PrefsHelper.getBoolean("smart_env", "icon_showtan_has_show", false)) {
            Animation animation = new AlphaAnimation(0.3F, 1.0F);
            animation.setDuration(1000L);
            // Repeat count 1 makes this lowest-priority hint flash twice, about two seconds,
            // instead of three times.
            animation.setRepeatCount(1);
            animation.setRepeatMode(Animation.RESTART);
            showtanAlertIcon.setAnimation(animation);
            animation.start();
            PrefsHelper.putBoolean("smart_env", "icon_showtan_has_show", true);
        }
    }

    private void decreaseVolume() {
        DlnaPreconditions.check(getContext());
        ToastUtils.show("减小音量");
        // Only the direction is chosen here; how far the volume moves per call is left to
        // DlanManager.
        DlanManager.getInst().decreaseVolume();
    }

    private void increaseVolume() {
        DlnaPreconditions.check(getContext());
        ToastUtils.show("增加音量");
        DlanManager.getInst().increaseVolume();
    }

    private void initViews() {
        adLayout = rootView.findViewById(R.id.ad_layout);
        urlInput = rootView.findViewById(R.id.et_video_url);
        // The field starts with a fixed default URL, so it is not empty on a first play; pasting
        // or typing replaces it.
        urlInput.setText("http://203.0.113.10/static/video.mp4");
        playButton = rootView.findViewById(R.id.tv_play);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startPlayback();
            }
        });
        pauseButton = rootView.findViewById(R.id.tv_pause);
        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pausePlayback();
            }
        });
        stopButton = rootView.findViewById(R.id.tv_stop);
        stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopPlayback();
            }
        });
        increaseButton = rootView.findViewById(R.id.tv_increase);
        decreaseButton = rootView.findViewById(R.id.tv_decrease);
        decreaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                decreaseVolume();
            }
        });
        increaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                increaseVolume();
            }
        });

        linkIcon = rootView.findViewById(R.id.iv_link);
        alertIcon = rootView.findViewById(R.id.icon_alert);
        showtanIcon = rootView.findViewById(R.id.iv_showtan);
        showtanAlertIcon = rootView.findViewById(R.id.icon_showtan_alert);
        showtanUrlInput = rootView.findViewById(R.id.et_showtan_url);
        linkIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 获取剪贴板管理器
                ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // 检查剪贴板是否有文本复制过来呢
                if (clipboardManager.hasPrimaryClip() && clipboardManager.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                    // 获取剪贴板的内容
                    CharSequence content = clipboardManager.getPrimaryClip().getItemAt(0).getText();
                    if (content != null) {
                        urlInput.setText(content);
                        // Moving the cursor to the end lets the user keep typing after the pasted
                        // URL.
                        urlInput.setSelection(content.length());
                    }
                }
            }
        });

        showtanIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtils.show("小主，研发人员正在加班研发中，敬请期待！");
            }
        });

        alertIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both info dialogs are cancelable, close on confirm and change no state.
                new DialogHelper.DialogBuilder(getContext())
                        .setCancelable(true)
                        .setMessage("已有视频地址\r\n1.复制视频源链接到剪贴板\n\r2.粘贴到当前卡片的输入框\r\n"
                                + "（点击当前卡片左上角链接图标进行粘贴）\r\n"
                                + "（到输入框手动粘贴）\r\n"
                                + "3.操作底部的按钮控制投屏")
                        .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        })
                        .create()
                        .show();
            }
        });

        showtanAlertIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DialogHelper.DialogBuilder(getContext())
                        .setCancelable(true)
                        .setMessage("只有网页地址没有音视频地址\r\n"
                                + "功能研发中，即将上线，敬请期待\r\n"
                                + "1.复制包含音视频的网页链接\r\n"
                                + "2.点击输入框手动粘贴网页链接\r\n"
                                + "3.点击卡片左上角的嗅探图标，跳转到网页选择音视频进行投屏\r\n"
                                + "4.该功能属于黑科技，存在被音视频网站屏蔽的可能性，我们将不断研发提升嗅探的成功率！")
                        .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        })
                        .create()
                        .show();
            }
        });

    }

    private void onViewReady() {

    }

    private void pausePlayback() {
        // Pause and stop do not read the URL field; they act on whatever DlanManager is currently
        // playing.
        DlnaPreconditions.check(getContext());
        DlanManager.getInst().pause();
    }

    private void startPlayback() {
        // Checks run in order: preconditions, then empty input, then connection, each of the last
        // two stopping with a toast. The input is not trimmed, so a field holding only spaces
        // passes the empty check and is sent unchanged.
        DlnaPreconditions.check(getContext());
        String url = urlInput.getText().toString();
        if (TextUtils.isEmpty(url)) {
            ToastUtils.show("请粘贴视频源");
            return;
        }
        if (!DlanManager.getInst().isConnected()) {
            ToastUtils.show("请先连接设备");
            return;
        }
        Logger.log("play: " + url);
        DlanManager.getInst().play(url, 82);
    }

    private void stopPlayback() {
        DlnaPreconditions.check(getContext());
        DlanManager.getInst().stop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews runs only on the first inflation, so listeners and the default URL are set
        // once and user edits to the field survive later view recreations.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_video_res, container, false);
            initViews();
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called on every resume; showIconAnimations decides whether any hint icon flashes this
        // time.
        showIconAnimations();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewReady();
    }
}
