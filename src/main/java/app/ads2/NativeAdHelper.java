/*
 * Loads a banner express ad into a container and wires its events. loadBannerAd checks the
 * request, clears the container and asks for up to three ads. On load it takes the first, sets a
 * slide interval and calls bindAd before render, so the listener that places the rendered view is
 * registered in time. bindAd attaches logging listeners, a dislike callback that empties the
 * container, and a download listener for download-type ads. setupDislike offers the library's
 * dislike callback or a custom DislikeDialog.
 */
package app.ads2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import ads.dislike.DislikeDialog;
import app.callback.AdLoadCallback;
import app.validation.AdRequestValidator;
import app.util.LogUtil;

public class NativeAdHelper {
    /**
     * Only registers listeners. The view reaches the container in onRenderSuccess, after render is
     * called, and replaces whatever the container held.
     */
    public static void bindAd(final Activity context, final ViewGroup container, final TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                LogUtil.logVerbose("广告被点击");
            }

            @Override
            public void onAdShow(View view, int type) {
                LogUtil.logVerbose("广告展示");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                LogUtil.logInfo("render fail" +code);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                LogUtil.logVerbose("渲染成功");
                // Clearing first keeps a second render from stacking another view in the
                // container.
                container.removeAllViews();
                container.addView(view);
            }
        });


        // Passing false selects the library's dislike callback instead of the custom dialog.
        setupDislike(context, container, ad, false);


        // 4: download-type interaction
        if (ad.getInteractionType() != 4){
            return;
        }

        // Download callbacks only log; they do not touch the container.
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                LogUtil.logVerbose("点击开始下载");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                LogUtil.logVerbose("下载中，点击暂停");

            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                LogUtil.logVerbose("下载暂停，点击继续");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                LogUtil.logVerbose("下载失败，点击重新下载");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                LogUtil.logVerbose("安装完成，点击图片打开");

            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                LogUtil.logVerbose("点击安装");

            }
        });
    }

    /**
     * With useDialog, the dialog is attached only when the ad offers at least one filter word;
     * otherwise the method returns with no dislike handling set. On both paths, picking a reason
     * empties the container.
     */
    public static void setupDislike(Activity context, final ViewGroup container, TTNativeExpressAd ad, boolean useDialog)
    {
        if (useDialog){
            DislikeInfo dislikeInfo = ad.getDislikeInfo();
            if (dislikeInfo == null || dislikeInfo.getFilterWords() == null || dislikeInfo.getFilterWords().isEmpty()) {
                return;
            }

            final DislikeDialog dislikeDialog = new DislikeDialog(context, dislikeInfo);
            dislikeDialog.setListener(filterWord -> {
                clearContainer(container, filterWord);
            });

            ad.setDislikeDialog(dislikeDialog);
            return;

        }

        // Only onSelected acts. position, value and enforce are ignored, so any selection removes
        // the ad view.
        ad.setDislikeCallback(context, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                container.removeAllViews();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    public static void loadBannerAd(final Activity activity, final ViewGroup container, String codeId, int width, int height, final AdLoadCallback callback) {
        // AdRequestValidator decides whether to load; when it refuses, nothing below runs.
        if (!AdRequestValidator.validate(codeId, callback)) {
            return;
        }

        // The ad native is fetched before the container is cleared, so an uninitialized SDK throws
        // while the container still holds its old content.
        TTAdNative adNative = AdSdk.getAdManager().createAdNative(activity);

        // Cleared before the request, so the container is empty while the ad loads and stays empty
        // if the load fails.
        container.removeAllViews();

        // Up to three ads are requested at the caller's width and height; only the first one
        // returned is displayed.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(3)
                .setExpressViewAcceptedSize(width,height)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();

        //请求广告
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            //请求失败回调
            @Override
            public void onError(int code, String message) {
                // Clearing again makes sure an error leaves the container empty.
                container.removeAllViews();
                LogUtil.logVerbose("onError " + message);
                if (null != callback){
                    callback.onFailed();
                }
            }

            //请求成功回调
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                LogUtil.logVerbose("onNativeExpressAdLoad " + ads);
                // An empty result is a failed load.
                if (ads == null || ads.size() == 0){
                    if (null != callback){
                        callback.onFailed();
                    }
                    return;
                }

                TTNativeExpressAd expressAd = ads.get(0);
                expressAd.setSlideIntervalTime(30*1000);
                // bindAd has to run before render so that onRenderSuccess has a listener that
                // places the view.
                bindAd(activity, container, expressAd);
                expressAd.render();  //调用render开始渲染广告

            }
        });
    }

    /**
     * The chosen filter word is ignored; any choice empties the container.
     */
    private static void clearContainer(final ViewGroup container, FilterWord word)
    {
        container.removeAllViews();
    }
}
