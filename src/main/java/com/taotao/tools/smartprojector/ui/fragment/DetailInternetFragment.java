/*
 * Hosts an in-app browser that finds playable video URLs on the loaded page and casts a chosen one
 * to a connected TV over DLNA. Video URLs arrive from two directions: the WebView client passes
 * every requested resource URL to checkVideo, and a handler loop runs an asset script in the page
 * every three seconds through checkVideoSource. Both feed the shared videoList, deduplicated by
 * URL, which a lazily built dialog lists newest first. Casting from that dialog goes through
 * castVideo, which requires a connected device and may first require a reward-ad unlock via
 * checkUnlock.
 */
package com.taotao.tools.smartprojector.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;
import com.taotao.projector.R;
import com.taotao.tools.smartprojector.dlan.DlanManager;
import com.taotao.tools.smartprojector.ui.ConnectActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import util.Logger;
import util.ToastUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;


import common.DlnaPreconditions;
import appinfo.AdAppInfoProvider;

import app.config.ComplianceManager;
import dialog.DialogHelper;
import adconfig.AdIds;
import adconfig.RewardUnlockUtils;
import ads.AdLoader;
import tracking.EventTracker;
import adlistener.AdListener;
import ads.ProjectionAdHelper;
import app.ads2.RewardAdLoader.RewardUserInfo;

public class DetailInternetFragment extends Fragment implements View.OnClickListener {
    private WebView webView;

    private View rootView;
    private View containerView;
    private View backButton;
    private View forwardButton;
    private View refreshButton;
    private View projectorButton;
    private View closeButton;
    private View projectorLayout;
    private AgentWeb agentWeb;
    private WebViewClient webViewClient;

    /**
     * Optional "source" argument; the value "small_video" changes both the start URL built in
     * initViews and which unlock rule checkUnlock applies.
     */
    private String source;

    /**
     * Every video found so far, in discovery order. It is created in onCreateView before initViews
     * starts the scanning, and it only grows; existing entries can only have their title changed.
     */
    private List<VideoInfo> videoList;

    private ListView videoListView;
    private VideoAdapter videoAdapter;
    private Dialog videoDialog;
    private View redIcon;
    /**
     * True while the video dialog is on screen; set by its show and dismiss listeners so
     * updateRedIcon keeps the badge hidden during that time.
     */
    private boolean dialogShowing;
    /**
     * Last video passed to castVideo, so the dialog's play button can cast it again; it stays null
     * until a row has been tapped.
     */
    private VideoInfo selectedVideo;

    /**
     * Created on the thread that constructs the fragment, so all list changes and adapter
     * refreshes run on that thread. Message 100 drives the page scan and reschedules itself every
     * 3000 ms, making the loop run until onDestroy clears the queue. Message 101 reports that new
     * videos were added and 102 reports that only titles changed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    checkVideoSource();
                    handler.sendEmptyMessageDelayed(100, 3000);
                    break;
                case 101:
                    Logger.log("嗅探到" + videoList.size() + "个视频");
                    ToastUtils.show("嗅探到" + videoList.size() + "个视频");
                    if (videoAdapter != null) videoAdapter.notifyDataSetChanged();
                    updateRedIcon();
                    break;
                case 102:
                    if (videoAdapter != null) videoAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing every pending message also drops the self-rescheduling 100 message, which stops
        // the scan loop.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.log("onResume");
        // Rows seen while the fragment was in the background are counted again here, so the badge
        // matches the current state of seen.
        updateRedIcon();
    }

    /**
     * One discovered video. Equality and hash use only url, so indexOf and contains on videoList
     * treat two entries with the same URL as the same video, whatever their titles.
     */
    public static class VideoInfo {
        String title;
        String url;
        String fileName;
        String mediaType;
        /**
         * Set by VideoAdapter.getView once the row has been bound; updateRedIcon reads it.
         */
        boolean seen;

        @Override
        public boolean equals(@Nullable Object obj) {
            if (obj == null || !(obj instanceof VideoInfo)) {
                return false;
            }
            VideoInfo info = (VideoInfo) obj;
            return TextUtils.equals(info.url, url);
        }

        @Override
        public int hashCode() {
            return url.hashCode();
        }

        @Override
        public String toString() {
            return "VideoInfo{" +
                    "title='" + title + '\'' +
                    ", url='" + url + '\'' +
                    ", videoName='" + fileName + '\'' +
                    ", mediaType='" + mediaType + '\'' +
                    '}';
        }
    }

    /**
     * Shows the badge only when at least one listed video has not been displayed yet. With the
     * dialog open it is always hidden. An empty or missing list returns early and leaves the
     * visibility as it was.
     */
    private void updateRedIcon() {
        if (dialogShowing) {
            redIcon.setVisibility(View.INVISIBLE);
            return;
        }
        if (videoList == null || videoList.size() == 0) return;
        boolean seenAll = true;
        for (VideoInfo info : videoList) {
            if (info.seen == false) {
                seenAll = false;
                break;
            }
        }
        redIcon.setVisibility(seenAll ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * The dialog, its adapter and its button listeners are built on the first call only; later
     * calls just show the same dialog again, so videoAdapter stays null until the user has opened
     * it once.
     */
    private void showVideoDialog() {
        if (videoDialog == null) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_internet_video_list, null, false);
            videoDialog = new AlertDialog.Builder(getActivity()).setView(view).create();

            videoDialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
            videoDialog.getWindow().setBackgroundDrawableResource(R.color.vifrification);
            videoListView = view.findViewById(R.id.lv_internet_list);
            videoAdapter = new VideoAdapter();
            videoListView.setAdapter(videoAdapter);
            // On dismiss the badge is computed again, because rows bound while the dialog was open
            // have been marked seen.
            videoDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    dialogShowing = false;
                    updateRedIcon();
                }
            });
            videoDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    dialogShowing = true;
                    redIcon.setVisibility(View.INVISIBLE);
                }
            });

            // Play casts the last selected video; before any row has been tapped, castVideo gets
            // null and shows its "select a video" toast.
            view.findViewById(R.id.play).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    castVideo(selectedVideo);
                }
            });
            view.findViewById(R.id.pause).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each remote-control button checks the preconditions and then sends its
                    // command to the shared DlanManager; none of them checks whether a device is
                    // connected first.
                    DlnaPreconditions.check(getContext());
                    ToastUtils.show("暂停");
                    DlanManager.getInst().pause();
                }
            });
            view.findViewById(R.id.stop).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DlnaPreconditions.check(getContext());
                    ToastUtils.show("停止");
                    DlanManager.getInst().stop();
                }
            });
            view.findViewById(androidx.appcompat.R.id.add).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DlnaPreconditions.check(getContext());
                    ToastUtils.show("增加音量");
                    DlanManager.getInst().increaseVolume();
                }
            });
            view.findViewById(R.id.reduce).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DlnaPreconditions.check(getContext());
                    ToastUtils.show("减小音量");
                    DlanManager.getInst().decreaseVolume();
                }
            });
        }
        videoDialog.show();
        Logger.log("show");
    }


    /**
     * Posting with a zero delay queues the work on the WebView's thread instead of running it
     * inside the handler callback. The script is read from assets on each call, so it runs again
     * every three seconds.
     */
    private void checkVideoSource() {
        webView.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream in = getActivity().getAssets().open("videocheck.js");
                    int len = in.available();
                    byte[] buffer = new byte[len];
                    in.read(buffer);
                    String js = new String(buffer, "utf8");
                    in.close();
                    // The script result comes back as a JSON-encoded string. The literal two-quote
                    // value means the script produced an empty string, and it is skipped like an
                    // empty result.
                    webView.evaluateJavascript(js, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            if (!TextUtils.isEmpty(value) && !value.equals("\"\"")) {
                                JSONArray videoSources = JSON.parseArray(value);
                                if (videoSources == null || videoSources.size() == 0) return;
                                List<VideoInfo> temp = new ArrayList<>();
                                // Each element must be a JSON object with title, type and url.
                                // Entries with no url are dropped. The file name is guessed from
                                // the URL; if none is found it falls back to the title, and then
                                // to the current time in milliseconds.
                                for (int i = 0; i < videoSources.size(); i++) {
                                    VideoInfo info = new VideoInfo();
                                    JSONObject videoEntry = (JSONObject) videoSources.get(i);
                                    info.title = videoEntry.getString("title");
                                    info.mediaType = videoEntry.getString("type");
                                    info.url = videoEntry.getString("url");
                                    if (TextUtils.isEmpty(info.url)) continue;
                                    videoEntry.put("fileName", URLUtil.guessFileName(info.url, null, null));
                                    info.fileName = videoEntry.getString("fileName");
                                    if (TextUtils.isEmpty(info.fileName)) {
                                        if (TextUtils.isEmpty(info.title)) {
                                            info.fileName = System.currentTimeMillis() + "";
                                        } else {
                                            info.fileName = info.title;
                                        }
                                    }
                                    temp.add(info);
                                }
                                if (temp.size() == 0) return;

                                // Merges the scan into videoList by URL. Example: the list holds A
                                // titled "x" and the scan returns A titled "y" plus a new B. A's
                                // title becomes "y", B is appended, and hasnew is true, so message
                                // 101 is sent, which also refreshes the adapter and so shows the
                                // new title.
                                boolean hasnew = false, dontEqual = false;
                                for (VideoInfo item : temp) {
                                    int idx = videoList.indexOf(item);
                                    if (idx != -1) {
                                        if (!TextUtils.equals(videoList.get(idx).title, item.title)) {
                                            videoList.get(idx).title = item.title;
                                            dontEqual = true;
                                        }
                                        continue;
                                    }
                                    videoList.add(item);
                                    Logger.log(item.toString());
                                    hasnew = true;
                                }
                                if (hasnew) {
                                    handler.sendEmptyMessage(101);
                                } else {
                                    if (dontEqual) {
                                        handler.sendEmptyMessage(102);
                                        Logger.log("重复嗅探" + temp.size());
                                    } else {
                                        Logger.log("重复嗅探" + temp.size());
                                    }
                                }

                                Logger.log("嗅探到" + videoList.size() + "个");
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 0);
    }

    /**
     * 准备投屏
     */
    private void castVideo(VideoInfo info) {

        // The checks run in this order: preconditions, then a non-empty list, then a chosen video,
        // then a connected device, then the unlock gate, and only then playback. The video is
        // remembered before the connection check, so the play button can retry it after
        // connecting.
        DlnaPreconditions.check(getContext());
        if (videoList == null || videoList.size() == 0) {
            ToastUtils.show("暂未检测到视频源，把视频播放起来试试");
            return;
        }
        if (info == null) {
            ToastUtils.show("前先选择要投的视频");
            return;
        }
        selectedVideo = info;
        if (!DlanManager.getInst().isConnected()) {
            // Without a connected device the user is sent to ConnectActivity; the cast is not
            // resumed automatically, so the user has to press play again afterwards.
            new DialogHelper.DialogBuilder(getActivity()).setCancelable(true).setMessage("尚未连接设备\r\n即将跳转设备连接页").setPositiveButton(
                    "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The activity binds the picked TV when ConnectActivity returns.
                            getActivity().startActivityForResult(new Intent(getActivity(), ConnectActivity.class), 0x21);
                        }
                    }
            ).create().show();
            return;
        }

        // A true result means an unlock prompt was shown instead, so nothing is cast this time.
        if (checkUnlock()) return;

        if (RewardUnlockUtils.isAdEnabled(getActivity(),
                "projector_success_insert")) {
            ViewGroup adContainer = rootView.findViewById(R.id.ad_container);
        }
        // Casting uses only the URL; title, type and file name are not sent to the device.
        DlanManager.getInst().play(info.url, 82);
        ToastUtils.show("已投屏");

        ProjectionAdHelper.onProjected(getActivity());
    }

    /**
     * Returns true only when it has shown an unlock prompt, and castVideo then stops. The
     * small_video source is gated by its own lock flag, and other sources by the internet-video
     * lock. In both cases a general unlock lets the cast through. Finishing the reward ad only
     * records the unlock; the user has to tap cast again.
     */
    private boolean checkUnlock() {
        // The small-video branch returns false when that feature is not locked or the general
        // unlock is set; otherwise it prompts and returns true.
        if (!TextUtils.isEmpty(source) && TextUtils.equals(source, "small_video")) {
            if (!RewardUnlockUtils.isSmallVideoLocked(getContext())) {
                return false;
            }
            if (RewardUnlockUtils.isUnlocked(getContext())) {
                return false;
            }
            new DialogHelper.DialogBuilder(getContext()).setCancelable(true).setMessage("您尚未解锁小视频投屏功能，观看一段视频即可解锁，注意要看完整段视频才能成功解锁哦").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                    new AdLoader().loadRewardAd(getActivity(),
                            ComplianceManager.getInstance(getContext()).isFullReplaceReward(AdAppInfoProvider.getChannel(getContext())),
                            "YOUR_REWARD_AD_ID_1", "YOUR_REWARD_AD_ID_2", "YOUR_REWARD_AD_ID_3", "YOUR_REWARD_AD_ID_4",
                            new RewardUserInfo(getActivity(), "解锁教育"), new AdListener() {
                                // onAdReward and onAdClosed both unlock, so closing the ad early
                                // still unlocks. onAdError leaves the feature locked.
                                @Override
                                public void onAdReward() {
                                    EventTracker.track("online_education");
                                    RewardUnlockUtils.unlockSmallVideo(getActivity());
                                }

                                @Override
                                public void onAdClosed() {
                                    EventTracker.track("online_education");
                                    RewardUnlockUtils.unlockSmallVideo(getActivity());
                                }

                                @Override
                                public void onAdError() {

                                }
                            });
                }
            }).create().show();
            return true;
        } else {
            // Other sources pass when the general unlock is set or the internet-video lock is off,
            // and they log the prompt being shown before offering the reward ad.
            if (RewardUnlockUtils.isUnlocked(getContext())) {
                return false;
            }
            if (RewardUnlockUtils.isInternetVideoLocked(getContext())) {
                EventTracker.trackUnlockShow("internet_video");

                new DialogHelper.DialogBuilder(getActivity()).setCancelable(true).setMessage("尚未解锁全网投屏功能，观看一段视频即可解锁，注意要看完整段视频才能成功解锁哦").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        new AdLoader().loadRewardAd(getActivity(),
                                ComplianceManager.getInstance(getContext()).isFullReplaceReward(AdAppInfoProvider.getChannel(getContext())),
                                AdIds.internetVideoRewardId, "YOUR_REWARD_AD_ID_2", "YOUR_REWARD_AD_ID_3", "YOUR_REWARD_AD_ID_4",
                                new RewardUserInfo(getActivity(), "解锁全网投屏"), new AdListener() {
                                    @Override
                                    public void onAdReward() {
                                        EventTracker.track("internet_video");
                                        RewardUnlockUtils.unlockInternetVideo(getActivity());
                                    }

                                    @Override
                                    public void onAdClosed() {
                                        EventTracker.track("internet_video");
                                        RewardUnlockUtils.unlockInternetVideo(getActivity());
                                    }

                                    @Override
                                    public void onAdError() {

                                    }
                                });
                    }
                }).create().show();
                return true;
            }
            return false;
        }
    }

    /**
     * Takes a video from a resource URL: it matches when the lowercased URL contains any of six
     * container extensions anywhere, including in a query string, and URLs with one excluded
     * prefix are skipped. The title is the guessed file name, or a timestamped .mp4 name when no
     * name can be guessed.
     */
    private void checkVideo(String uri) {
        if (!TextUtils.isEmpty(uri) && !videoList.contains(uri)) {
            if (uri.toLowerCase().contains(".mp4")
                    || uri.toLowerCase().contains(".avi")
                    || uri.toLowerCase().contains(".flv")
                    || uri.toLowerCase().contains(".mov")
                    || uri.toLowerCase().contains(".rmvb")
                    || uri.toLowerCase().contains(".mkv")) {
                if (uri.startsWith("http://count.atm.youku.com")) return;
                VideoInfo info = new VideoInfo();
                info.url = uri;
                info.fileName = URLUtil.guessFileName(uri, null, null);
                info.mediaType = "video";
                if (TextUtils.isEmpty(info.fileName)) {
                    info.title = "视频:" + System.currentTimeMillis() + ".mp4";
                } else {
                    info.title = info.fileName;
                }
                // The WebView calls this off the main thread; the list changes on handler's.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The contains check inside the posted runnable is the one that stops
                        // duplicates, because it compares VideoInfo values by URL on the handler
                        // thread, after any earlier posts have already run.
                        if (!videoList.contains(info)) {
                            videoList.add(info);
                            Logger.log("From checkVideo " + info);
                            handler.sendEmptyMessage(101);
                        }
                    }
                });
            }
        }
    }

    private void initViews() {
        backButton = rootView.findViewById(R.id.btn_back);
        forwardButton = rootView.findViewById(R.id.btn_forward);
        refreshButton = rootView.findViewById(R.id.btn_refresh);
        projectorButton = rootView.findViewById(R.id.btn_projector);
        closeButton = rootView.findViewById(R.id.btn_close);
        projectorLayout = rootView.findViewById(R.id.rl_projector);
        rootView.findViewById(R.id.btn_projector).setOnClickListener(this);
        redIcon = rootView.findViewById(R.id.red_icon);
        backButton.setOnClickListener(this);
        forwardButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        projectorButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        projectorLayout.setOnClickListener(this);

        Uri uri = getArguments().getParcelable("URL");
        if (getArguments().containsKey("source")) {
            source = getArguments().getString("source");
            if (TextUtils.equals(source, "small_video")) {
                try {
                    Uri.Builder builder = new Uri.Builder().scheme(uri.getScheme()).authority(uri.getAuthority()).path(uri.getPath());
                    builder.appendQueryParameter("from", uri.getQueryParameter("from"));
                    builder.appendQueryParameter("_", uri.getQueryParameter("_"));
                    uri = builder.build();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Both overloads of each callback are overridden so that older and newer WebView versions
        // behave the same. Every resource the page loads goes through checkVideo before the
        // default handling.
        webViewClient = new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                checkVideo(url);
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {
                checkVideo(request.getUrl().toString());
                return super.shouldInterceptRequest(webView, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.log("curUri " + url);
                // Only http and https URLs go to the default handling; returning true for any
                // other scheme stops the WebView from navigating there at all.
                if (url.startsWith("https:") || url.startsWith("http")) {
                    return super.shouldOverrideUrlLoading(view, url);
                } else {
                    return true;
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                Logger.log("curUri " + url);
                if (url.startsWith("https:") || url.startsWith("http")) {
                    return super.shouldOverrideUrlLoading(view, request);
                } else {
                    return true;
                }
            }


        };

        // AgentWeb builds the WebView inside the container view, with the WebViewClient above
        // attached, and starts loading the URI straight away.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent((RelativeLayout) containerView, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(Color.parseColor("#63D7DB"), 1)// 设置 WebView 进度条的颜色
                .setWebViewClient(webViewClient)
                .createAgentWeb()
                .ready()
                .go(uri.toString());

        webView = agentWeb.getWebCreator().getWebView();
        agentWeb.getAgentWebSettings().getWebSettings().setUseWideViewPort(true);
        webView.getSettings().setUserAgentString("");
        // Starts the 3-second scan loop; it has to come after webView is assigned, because
        // checkVideoSource posts to it.
        handler.sendEmptyMessage(100);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view and its WebView are built only once and the cached root is returned again when
        // the view is recreated. videoList has to exist before initViews, since loading starts
        // there and the client may call checkVideo at once.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_detail_internet, container, false);
            containerView = rootView.findViewById(R.id.detail_internet_container);
            videoList = new ArrayList<>(32);
            initViews();
        }
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back steps through the page history and closes the host activity once there is no
            // history left.
            case R.id.btn_back: {
                WebView webView = agentWeb.getWebCreator().getWebView();
                if (webView.canGoBack()) {
                    agentWeb.back();
                } else {
                    getActivity().finish();
                }
                break;
            }
            case R.id.btn_forward: {
                WebView webView = agentWeb.getWebCreator().getWebView();
                if (webView.canGoForward()) {
                    webView.goForward();
                } else {
                    ToastUtils.show("已到最前，无法前进");
                }
                break;
            }
            case R.id.btn_refresh: {
                WebView webView = agentWeb.getWebCreator().getWebView();
                webView.reload();
                break;
            }
            // Both the projector button and its surrounding layout open the video list dialog.
            case R.id.btn_projector:
            case R.id.rl_projector:
                showVideoDialog();
                break;
            case R.id.btn_close: {
                getActivity().finish();
                break;
            }
        }
    }

    private static class ViewHolder {
        View itemView;
        TextView titleView;
        ImageView coverView;
        ImageView projectorView;
    }

    /**
     * Lists videoList newest first; the rows are bound straight from the list, and getItem and
     * getItemId return fixed values.
     */
    private class VideoAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return videoList == null ? 0 : videoList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            View view;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_dialog_internet_video, parent, false);
                viewHolder.titleView = view.findViewById(R.id.tv_title);
                viewHolder.coverView = view.findViewById(R.id.iv_video_cover);
                viewHolder.projectorView = view.findViewById(R.id.iv_projector);
                viewHolder.itemView = view;
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
                view = convertView;
            }
            // 列表倒序显示，最新嗅探到的视频在最上面
            final VideoInfo info = videoList.get(videoList.size() - position - 1);
            viewHolder.titleView.setText(info.title);
            // Glide takes the cover from a frame of the video URL itself; the frame time is given
            // in microseconds, so 1000 * 1000 * 4 means four seconds in.
            Glide.with(getContext())
                    .applyDefaultRequestOptions(new RequestOptions()
                            .frame(1000 * 1000 * 4)
                            .centerCrop().error(R.drawable.img_video_faile).placeholder(R.drawable.img_video_faile))
                    .load(info.url)
                    .into(viewHolder.coverView);
            // A row counts as seen as soon as it is bound, so opening the dialog marks every
            // visible row seen, even if none is tapped.
            info.seen = true;
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    castVideo(info);
                }
            });
            viewHolder.projectorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    castVideo(info);
                }
            });
            return view;
        }
    }

    /**
     * Lets the host activity step the page history back, for example on the system back key, with
     * canGoBack below as its check.
     */
    public void goBack() {
        agentWeb.getWebCreator().getWebView().goBack();
    }

    public boolean canGoBack() {
        return agentWeb.getWebCreator().getWebView().canGoBack();
    }
}
