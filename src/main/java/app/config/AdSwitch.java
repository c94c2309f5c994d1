/*
 * Decides whether an ad-related switch is on. It combines the stored ADD_CONTROL admission flag
 * with a channel list that AppConfigManager keeps in the "Config" preferences. checkSwitch is the
 * single decision path, and isSwitchOn and shouldStartInsert are thin wrappers that always require
 * admission first.
 */
package app.config;

import android.content.Context;
import android.text.TextUtils;

import appinfo.AdAppInfoProvider;

/**
 * 广告开关统一处理中心
 * 决策优先级：AddControl -> Channel Config -> Default Value
 */
public class AdSwitch {

    /**
     * 配置项: start_insert
     * 默认全开
     */
    public static boolean shouldStartInsert(Context context) {
        return isSwitchOn(context, "start_insert", true);
    }

    /**
     * 通用开关检查逻辑
     *
     * @param checkAddControl 是否强制检查 AddControl 准入 (true: 必须准入才看具体配置；false: 不管准不准入都看配置)
     * @param configKey       配置键名
     * @param defaultValue    默认值
     * @return boolean
     */
    public static boolean checkSwitch(Context context, boolean checkAddControl, String configKey, boolean defaultValue) {
        AppConfigManager acm = AppConfigManager.getInstance();
        // 1. Check AddControl (如果该开关依赖 AddControl)
        if (checkAddControl && !acm.isAddControlEnabled(context)) {
            return false;
        }
        // 2. Check Channel Config
        String cand = acm.getConfigValue(context, configKey, null);
        // A missing or empty value falls back to defaultValue, so start_insert is on for an
        // admitted app until the server sends a value for it.
        if (TextUtils.isEmpty(cand)) {
            return defaultValue;
        }
        if (TextUtils.equals(cand, "all")) {
            return true;
        }
        // This is a substring test on the lowercased list: with "huawei,oppo" and channel "oppo"
        // the switch is on, and any channel not contained in the text is off.
        return cand.toLowerCase().contains(AdAppInfoProvider.getChannel(context));
    }

    /**
     * 默认依赖 AddControl 的检查方式
     */
    public static boolean isSwitchOn(Context context, String configKey, boolean defaultValue) {
        return checkSwitch(context, true, configKey, defaultValue);
    }

}
