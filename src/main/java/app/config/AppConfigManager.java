/*
 * Keeps remote configuration in the private "Config" SharedPreferences file and answers flag
 * queries from it. fetchAppConfig and fetchConfigByKey download a list of key/value entries
 * through ConfigService and pick the entry whose config_key matches. They then copy every field of
 * its JSON value into preferences as strings, which getConfigValue, isAddControlEnabled, AdSwitch,
 * ComplianceManager and InitManager read later. ADD_CONTROL is written by InitManager through
 * setAddControl and NET_CONTROL by initNetControl, and together the two decide admission.
 */
package app.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taotao.utils.http.model.AppConfig;

import java.util.Iterator;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util.LogUtil;
import app.util.NetworkUtil;

/**
 * 应用配置管理器
 * 围绕常用的 Pref 读写操作进行了语义化封装
 **/
public class AppConfigManager {

    private AppConfigManager() {
    }

    private static volatile AppConfigManager instance;

    private boolean getBooleanPref(Context context, String key, boolean defValue) {
        SharedPreferences pref = context.getSharedPreferences("Config", Context.MODE_PRIVATE);
        return pref.getBoolean(key, defValue);
    }

    public static AppConfigManager getInstance() {
        if (instance == null) {
            synchronized (AppConfigManager.class) {
                if (instance == null) {
                    instance = new AppConfigManager();
                }
            }
        }
        return instance;
    }

    private String getStringPref(Context context, String key, String defValue) {
        SharedPreferences pref = context.getSharedPreferences("Config", Context.MODE_PRIVATE);
        return pref.getString(key, defValue);
    }

    /**
     * NET_CONTROL defaults to false, so admission depends only on ADD_CONTROL until initNetControl
     * has stored true.
     */
    private boolean isNetControlEnabled(Context context) {
        SharedPreferences pref = context.getSharedPreferences("Config", Context.MODE_PRIVATE);
        return pref.getBoolean("NET_CONTROL", false);
    }

    private void putBooleanPref(Context context, String key, boolean value) {
        SharedPreferences pref = context.getSharedPreferences("Config", Context.MODE_PRIVATE);
        pref.edit().putBoolean(key, value).apply();
    }

    /**
     * NET_CONTROL is set only when NetworkUtil reports a VPN network. Nothing in this class ever
     * writes false, so once stored it stays true, and isAddControlEnabled returns false on every
     * later call whether or not a VPN is present.
     */
    public void initNetControl(Context context) {

        if (!NetworkUtil.hasVpnNetwork(context)) {
            return;
        }
        // When the flag is already true, the write is skipped.
        if (isNetControlEnabled(context)) {
            return;
        }
        putBooleanPref(context, "NET_CONTROL", true);

    }

    public String getConfigValue(Context context, String configKey, String defValue) {
        // A null or empty key returns defValue without reading preferences.
        if (TextUtils.isEmpty(configKey)) {
            return defValue;
        }
        SharedPreferences pref = context.getSharedPreferences("Config", Context.MODE_PRIVATE);
        return pref.getString(configKey, defValue);
    }

    /**
     * Admission requires NET_CONTROL to be unset and ADD_CONTROL to be exactly "1"; "0", "true" or
     * a missing value all give false.
     */
    public boolean isAddControlEnabled(Context context) {

        if (isNetControlEnabled(context)) {
            return false;
        }
        return TextUtils.equals(getStringPref(context, "ADD_CONTROL", ""), "1");

    }

    public void putStringPref(Context context, String key, String value) {
        SharedPreferences pref = context.getSharedPreferences("Config", Context.MODE_PRIVATE);
        // apply() writes to disk asynchronously, but the in-memory preferences update at once, so
        // a following getConfigValue already sees the new value.
        pref.edit().putString(key, value).apply();
    }

    /**
     * Returns at once and reports the outcome later through callback on Retrofit's callback
     * thread. The body is expected as an object whose "data" array holds entries with config_key
     * and config_value, where config_value is JSON object text. Only the entry keyed "appConfig"
     * is applied.
     */
    public void fetchAppConfig(Context context, ConfigCallback callback) {

        ApiClientHolder.getInstance().getConfigService().fetchAppConfig(context.getPackageName(), "appConfig").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LogUtil.logVerbose("response data " );
                try {
                    if (response == null || response.body() == null) {
                        LogUtil.logVerbose("response is null");
                        if (callback != null) {
                            callback.onFail();
                        }
                        return;
                    }
                    // string() consumes the body, so it can be read only once.
                    String content = response.body().string();
                    if (TextUtils.isEmpty(content)) {
                        LogUtil.logVerbose("content is null");
                        if (callback != null) {
                            callback.onFail();
                        }
                        return;
                    }
                    JSONObject obj = new JSONObject(content);
                    JSONArray data = obj.optJSONArray("data");
                    // A missing data array, an empty array or an empty parsed list each end in
                    // onFail and leave preferences unchanged.
                    if (data == null || data.length() == 0) {
                        LogUtil.logVerbose("data is null");
                        if (callback != null) {
                            callback.onFail();
                        }
                        return;
                    }
                    List<AppConfig> configList = new Gson().fromJson(data.toString(), new TypeToken<List<AppConfig>>() {
                    }.getType());
                    if (configList == null || configList.size() == 0) {
                        LogUtil.logVerbose("size is 0");
                        if (callback != null) {
                            callback.onFail();
                        }
                        return;
                    }

                    // Only the first entry with the matching key is applied; later duplicates are
                    // ignored because of the return.
                    for (AppConfig config : configList) {
                        if (TextUtils.equals(config.getConfig_key(), "appConfig")) {
                            String configValue = config.getConfig_value();
                            JSONObject configValueObj = new JSONObject(configValue);
                            Iterator<String> keys = configValueObj.keys();
                            while (keys.hasNext()) {
                                String key = keys.next();
                                // Each value is stored through toString: a number 3 becomes "3"
                                // and a nested object becomes its JSON text. Preferences not named
                                // in the response are kept, and any pref written before an
                                // exception stays written.
                                String value = configValueObj.opt(key).toString();
                                LogUtil.logVerbose(key + "  ----->>  " + value);
                                putStringPref(context, key, value);
                            }
                            if (callback != null) {
                                callback.onSuccess();
                            }
                            return;
                        }
                    }
                    // No entry matched the requested key.
                    if (callback != null) {
                        callback.onFail();
                    }

                } catch (Exception e) {
                    // Reached on malformed JSON in content or config_value, or on an IOException
                    // while reading the body. An exception thrown by callback.onSuccess itself
                    // also lands here and triggers onFail.
                    LogUtil.logException(e);
                    if (callback != null) {
                        callback.onFail();
                    }
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LogUtil.logVerbose("onFailure");
                if (callback != null) {
                    callback.onFail();
                }
            }
        });

    }

    /**
     * Same flow as fetchAppConfig, except that both the request and the entry match use configKey.
     * ComplianceManager calls it with "compliance", and the fields of that entry land in the same
     * "Config" file as every other key.
     */
    public void fetchConfigByKey(Context context, String configKey, ConfigCallback callback) {

        ApiClientHolder.getInstance().getConfigService().fetchAppConfig(context.getPackageName(), configKey).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LogUtil.logVerbose("response data " );
                try {
                    if (response == null || response.body() == null) {
                        LogUtil.logVerbose("response is null");
                        if (callback != null) {
                            callback.onFail();
                        }
                        return;
                    }
                    String content = response.body().string();
                    if (TextUtils.isEmpty(content)) {
                        LogUtil.logVerbose("content is null");
                        if (callback != null) {
                            callback.onFail();
                        }
                        return;
                    }
                    JSONObject obj = new JSONObject(content);
                    JSONArray data = obj.optJSONArray("data");
                    if (data == null || data.length() == 0) {
                        LogUtil.logVerbose("data is null");
                        if (callback != null) {
                            callback.onFail();
                        }
                        return;
                    }
                    List<AppConfig> configList = new Gson().fromJson(data.toString(), new TypeToken<List<AppConfig>>() {
                    }.getType());
                    if (configList == null || configList.size() == 0) {
                        LogUtil.logVerbose("size is 0");
                        if (callback != null) {
                            callback.onFail();
                        }
                        return;
                    }

                    for (AppConfig config : configList) {
                        if (TextUtils.equals(config.getConfig_key(), configKey)) {
                            String configValue = config.getConfig_value();
                            JSONObject configValueObj = new JSONObject(configValue);
                            Iterator<String> keys = configValueObj.keys();
                            while (keys.hasNext()) {
                                String key = keys.next();
                                String value = configValueObj.opt(key).toString();
                                LogUtil.logVerbose(key + "  ----->>  " + value);
                                putStringPref(context, key, value);
                            }
                            if (callback != null) {
                                callback.onSuccess();
                            }
                            return;
                        }
                    }
                    if (callback != null) {
                        callback.onFail();
                    }

                } catch (Exception e) {
                    LogUtil.logException(e);
                    if (callback != null) {
                        callback.onFail();
                    }
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LogUtil.logVerbose("onFailure");
                if (callback != null) {
                    callback.onFail();
                }
            }
        });

    }

    /**
     * Stores the server commonCode as given; isAddControlEnabled treats only "1" as admitted.
     */
    public void setAddControl(Context context, String value) {
        putStringPref(context, "ADD_CONTROL", value);
    }

    /**
     * Each fetch normally ends in exactly one of these methods. Callers may pass a null callback,
     * and every call site checks for that.
     */
    public interface ConfigCallback {
        void onSuccess();
        void onFail();
    }

}
