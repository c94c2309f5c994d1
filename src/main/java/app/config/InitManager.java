/*
 * Runs the startup init request that decides ad admission. initRemote first checks whether the
 * stored ad-open count has reached its limit. If not, it stores the base URL, signs a payload of
 * caller, Android ID and environment flags, and posts it through a lazily built InitService whose
 * interceptor adds an encrypted device header to every request. The response commonCode is saved
 * as ADD_CONTROL, and when it is "1" it also increments ad_open_count in the separate
 * "common_config" preferences, which shouldSkipInit reads.
 */
package app.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.taotao.utils.http.bean.Headers;
import com.taotao.utils.http.model.CommonResp;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import app.util.AppContext;
import app.util.DeviceInfo;
import app.util.HashUtil;
import app.util.JsonSigner;
import app.util.LogUtil;
import app.util.RiskChecker;
import app.util.RomInfo;
import appinfo.AdAppInfoProvider;

public class InitManager {

    /**
     * Limit of counted opens before init is skipped. A positive init_count from config overwrites
     * it, and that override persists in this singleton even if the config later disappears.
     */
    private int initCountLimit = 50;
    private InitService service;

    private InitManager() {
    }

    private void recordAdOpen(Context context, String commonCode) {

        // Only admitted responses are counted, so denied inits never move toward the limit.
        if (!TextUtils.equals(commonCode, "1")) {
            return;
        }
        putIntPref(context, "ad_open_count", getAdOpenCount(context) + 1);

    }

    private int getAdOpenCount(Context context) {
        return getIntPref(context, "ad_open_count", 0);
    }

    private int getIntPref(Context context, String key, int defValue) {
        SharedPreferences pref = context.getSharedPreferences("common_config", Context.MODE_PRIVATE);
        return pref.getInt(key, defValue);
    }

    private static volatile InitManager instance;

    public static InitManager getInstance() {
        if (instance == null) {
            synchronized (InitManager.class) {
                if (instance == null) {
                    instance = new InitManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns -1 when init_count is unset or not an integer, and shouldSkipInit treats that as no
     * override.
     */
    private int getInitCount(Context context) {
        String initCount = AppConfigManager.getInstance().getConfigValue(context, "init_count", null);
        if (TextUtils.isEmpty(initCount)) {
            return -1;
        }
        try {
            return Integer.parseInt(initCount);
        } catch (Exception e) {
            LogUtil.logException(e);
        }
        return -1;
    }

    private boolean shouldSkipInit(Context context) {
        // An app that is not admitted always makes the request, so a new commonCode can still
        // admit it.
        if (!AppConfigManager.getInstance().isAddControlEnabled(context)) {
            return false;
        }
        int initCount = getInitCount(context);
        if (initCount > 0) {
            initCountLimit = initCount;
        }
        int adOpenCount = getAdOpenCount(context);
        // For example, init_count "10" with ad_open_count 10 gives true. With init_count unset and
        // 49 opens, it gives false against the default of 50.
        return adOpenCount >= initCountLimit;

    }

    /**
     * Runs on every request through the interceptor, so the timestamp and network type are taken
     * fresh each time. The Headers JSON is encrypted by HashUtil and sent, trimmed, as a single
     * "header" HTTP header.
     */
    private static Response addHeaders(Interceptor.Chain chain) throws java.io.IOException {
        Request original = chain.request();
        Headers headers = new Headers();
        headers.setApp_name(DeviceInfo.getAppName(AppContext.getContext()));
        headers.setPackage_name(AppContext.getContext().getPackageName());
        headers.setApp_channel(AdAppInfoProvider.getChannel(AppContext.getContext()));
        headers.setApp_version(RomInfo.getVersionName(AppContext.getContext()));
        headers.setOs_model(DeviceInfo.getModel());
        headers.setOs_brand(DeviceInfo.getBrand());
        headers.setOs_rom(DeviceInfo.getManufacturer());
        headers.setOs_version(DeviceInfo.getOsVersion());
        headers.setNetType(String.valueOf(DeviceInfo.getNetworkType(AppContext.getContext())));
        headers.setTimestamp(System.currentTimeMillis());

        // 加密数据
        Gson gson = new Gson();
        String headerJson = gson.toJson(headers);
        String encryptedHeader = HashUtil.encrypt(headerJson);
        LogUtil.logVerbose("header " + gson.toJson(headers));
        LogUtil.logVerbose("header encrypt [" + encryptedHeader + "]");
        // newBuilder keeps the method, URL and body; only the "header" entry is added or replaced.
        Request request = original.newBuilder()
                .header("header", encryptedHeader.trim())
                .method(original.method(), original.body())
                .build();
        return chain.proceed(request);
    }

    private void putIntPref(Context context, String key, int value) {
        LogUtil.logVerbose("key " + key + " value " + value);
        SharedPreferences pref = context.getSharedPreferences("common_config", Context.MODE_PRIVATE);
        pref.edit().putInt(key, value).apply();
    }

    public InitService getInitService() {

        // Built once, and BaseUrlConfig.baseUrl is read only here, so a different baseUrl passed
        // to a later initRemote does not change where requests go. Retrofit rejects an empty or
        // malformed base URL, which is why initRemote sets it before the first call.
        if (service == null) {

            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            httpClient.readTimeout(7676, TimeUnit.MILLISECONDS);
            httpClient.connectTimeout(7676, TimeUnit.MILLISECONDS);
            // 添加请求头
            httpClient.addInterceptor(chain -> addHeaders(chain));

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(BaseUrlConfig.baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(httpClient.build())
                    .build();

            service = retrofit.create(InitService.class);

            return service;

        }

        return service;

    }

    public void init(Context context, String baseUrl,String from,  InitCallback callback) {
        initRemote(context,  baseUrl,from,DeviceInfo.getAndroidId(context), callback);
    }

    public void initRemote(Context context,String baseUrl,String from, String androidId, InitCallback callback) {
        // Skipping still reports onSuccess without sending a request. ADD_CONTROL then keeps its
        // stored value, which is "1" because skipping requires admission.
        if (shouldSkipInit(context)) {
            LogUtil.logVerbose("Arrive Init Count");
            if (callback != null) {
                callback.onSuccess();
            }
            return;
        }
        BaseUrlConfig.setBaseUrl(baseUrl);
        Map<String, Object> payload = new HashMap<>();
        payload.put("from", from);
        payload.put("android_id", androidId);
        payload.put("status", RiskChecker.getEnvironmentFlags(context));

        // The payload map becomes the single signed string that is sent as form field data.
        final String signedData = JsonSigner.computeSignature(payload);
        InitManager.getInstance().getInitService().initCommon(signedData).enqueue(new Callback<CommonResp>() {
            @Override
            public void onResponse(Call<CommonResp> call, retrofit2.Response<CommonResp> response) {
                try {

                    // A non-2xx status, or a body without a successful CommonResp and data, counts
                    // as failure and leaves ADD_CONTROL unchanged.
                    if (response == null || !response.isSuccessful()) {
                        LogUtil.logVerbose("response is null");
                        if (callback != null) {
                            callback.onFail();
                        }
                        return;
                    }
                    CommonResp resp = response.body();
                    if (resp == null || !resp.isSuccessful() || resp.getData() == null) {
                        LogUtil.logVerbose("CommonResp is null");
                        if (callback != null) {
                            callback.onFail();
                        }
                        return;
                    }
                    // Whatever code arrives replaces the previous admission before the open is
                    // counted.
                    AppConfigManager.getInstance().setAddControl(context, resp.getData().getCommonCode());
                    recordAdOpen(context, resp.getData().getCommonCode());
                    if (callback != null) {
                        callback.onSuccess();
                    }

                } catch (Exception e) {
                    LogUtil.logException(e);
                    if (callback != null) {
                        callback.onFail();
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonResp> call, Throwable t) {
                LogUtil.logException(t);
                if (callback != null) {
                    callback.onFail();
                }
            }
        });
    }

    /**
     * Like ConfigCallback, there is one outcome per init call, and the callback may be null.
     */
    public interface InitCallback {
        void onSuccess();
        void onFail();
    }

}
