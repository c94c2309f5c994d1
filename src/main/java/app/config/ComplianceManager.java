/*
 * Answers per-channel ad switches from the "Config" preferences after checkCompliance has asked
 * AppConfigManager to download the "compliance" entry into them. Most queries share one rule: an
 * empty value gives a default, "all" gives the blanket answer, and anything else is a substring
 * test against the channel. ready and csjMode are plain flags set by callers, and the fetch never
 * touches them.
 */
package app.config;

import android.content.Context;
import android.text.TextUtils;

import app.util.LogUtil;

/**
 * 合规管理器
 * 拉取 compliance 配置，并据此回答各项开关查询。
 */
public class ComplianceManager {

    private static volatile ComplianceManager instance;
    private int failedCount;
    private Context context;
    private boolean ready;
    private boolean shouldCheckDownload = true;
    private boolean hotClickDefault = false;
    private boolean csjMode = false;

    private ComplianceManager(Context context) {
        // Only the application context is kept, so the singleton never holds an Activity; the
        // context passed to later getInstance calls is ignored.
        this.context = context.getApplicationContext();
    }

    public static ComplianceManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ComplianceManager.class) {
                if (instance == null) {
                    instance = new ComplianceManager(context);
                }
            }
        }
        return instance;
    }

    private void fetchCompliance() {
        AppConfigManager.getInstance().fetchConfigByKey(context, "compliance", new AppConfigManager.ConfigCallback() {
            // Nothing is needed on success: the fetched values are already in preferences and are
            // read on each query.
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFail() {

                // Retries until three failures in total: fail 1 retries, fail 2 retries, fail 3
                // stops. The counter is never reset, so after that each checkCompliance makes a
                // single attempt.
                failedCount += 1;
                LogUtil.logVerbose("mFailedCount " + failedCount);
                if (failedCount < 3) {
                    fetchCompliance();
                }

            }
        });
    }

    public boolean isHotClickEnabled(String channel) {

        String hotClickArea = AppConfigManager.getInstance().getConfigValue(context, "hot_click_area", null);
        if (TextUtils.isEmpty(hotClickArea)) {
            return hotClickDefault;
        }
        if (TextUtils.equals(hotClickArea, "all")) {
            return true;
        }
        return hotClickArea.contains(channel);

    }

    public void checkCompliance() {
        fetchCompliance();
    }

    public boolean isChannelEnabled(String channel) {

        // The sense is inverted here: the value lists channels to turn off, and "all" turns every
        // channel off, while an unset value means enabled.
        String abort = AppConfigManager.getInstance().getConfigValue(context, "abort_per_channel", null);
        if (TextUtils.isEmpty(abort)) {
            return true;
        }
        if (TextUtils.equals(abort, "all")) {
            return false;
        }

        return !abort.contains(channel);

    }

    public boolean isCsjFallback() {
        return TextUtils.equals(AppConfigManager.getInstance().getConfigValue(context, "csj_fallback", null), "1");
    }

    public boolean isEnabled() {
        return ready;
    }

    public boolean isCsjMode() {
        return csjMode;
    }

    public boolean isAdChannelCsj() {
        String adChannel = AppConfigManager.getInstance().getConfigValue(context, "ad_channel", null);
        // In CSJ mode only an explicit "csj" counts. Otherwise every value except "gdt", including
        // no value at all, counts as CSJ.
        if (isCsjMode()) {
            return TextUtils.equals(adChannel, "csj");
        }

        return !TextUtils.equals(adChannel, "gdt");
    }

    public void enableCsjMode() {
        this.csjMode = true;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public boolean shouldCheckDownload(String channel) {
        String value = AppConfigManager.getInstance().getConfigValue(context, "should_check_download", null);
        if (TextUtils.isEmpty(value)) {
            // An unset value falls back to true, unlike the hot-click default of false.
            return shouldCheckDownload;
        }
        if (TextUtils.equals(value, "all")) {
            return true;
        }
        return value.contains(channel);
    }

    public boolean isFullReplaceReward(String channel) {
        String value = AppConfigManager.getInstance().getConfigValue(context, "full_replace_reward", null);
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        if (TextUtils.equals(value, "all")) {
            return true;
        }
        return value.contains(channel);
    }

}
