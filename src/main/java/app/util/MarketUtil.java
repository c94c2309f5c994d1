/*
 * Finds an installed app store and opens an app's details page in it. findMarketPackage prefers
 * the device maker's own store when the manufacturer matches and that store is installed.
 * Otherwise it falls back to the first installed package in marketPackages. jumpToMarket sends a
 * market details intent pinned to the store package it is given.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

public class MarketUtil {

    /**
     * Search order for the fallback scan; earlier entries win when several stores are installed.
     */
    public static List<String> marketPackages = Arrays.asList(
            "com.tencent.android.qqdownloader",
            "com.qihoo.appstore",
            "com.baidu.appsearch",
            "com.xiaomi.market",
            "com.huawei.appmarket",
            "com.android.vending",
            "com.meizu.mstore",
            "com.wandoujia.phoenix2",
            "com.dragon.android.pandaspace",
            "com.pp.assistant",
            "com.oppo.market",
            "com.bbk.appstore",
            "com.sogou.androidtool",
            "com.sec.android.app.samsungapps",
            "com.lenovo.leos.appstore",
            "zte.com.market",
            "com.hiapk.marketpho",
            "com.yingyonghui.market",
            "com.mappn.gfan",
            "com.hiapk.marketpho",
            "cn.goapk.market",
            "com.yulong.android.coolmart",
            "com.coolapk.market",
            "com.gionee.aora.market");

    public static boolean isAppInstalled(Context context, String packageName) {
        if (packageName == null || packageName.isEmpty()) {
            return false; // 包名为空直接返回false
        }
        PackageInfo packageInfo = null;
        try {
            // Flags 0 asks only for basic package info; a missing package throws
            // NameNotFoundException rather than returning null.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0); // 获取包信息
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace(); // 包名未找到时打印异常
        }
        return packageInfo != null; // 如果packageInfo为null则应用未安装
    }

    public static String findMarketPackage(Context context) {

        // Each maker check needs both the manufacturer match and the store installed; a phone from
        // that maker without its store goes on to the next checks and then to the list.
        if (isHuawei() && isAppInstalled(context, "com.huawei.appmarket")) {
            return "com.huawei.appmarket";
        }
        if (isXiaomi() && isAppInstalled(context, "com.xiaomi.market")) {
            return "com.xiaomi.market";
        }
        if (isOppo() && isAppInstalled(context, "com.oppo.market")) {
            return "com.oppo.market";
        }
        if (isVivo() && isAppInstalled(context, "com.bbk.appstore")) {
            return "com.bbk.appstore";
        }

        for (String packageName : marketPackages) {
            if (isAppInstalled(context, packageName)) {
                return packageName;
            }
        }
        // Null when no listed store is installed; jumpToMarket treats a null market package as a
        // no-op.
        return null;
    }

    public static void jumpToMarket(Context context, String appPackageName, String marketPackageName) {
        // Exceptions from building or starting the intent, such as no activity matching it, are
        // caught and printed, so callers never see them.
        try {
            if (TextUtils.isEmpty(marketPackageName)) {
                // An empty or null market package means no intent is sent at all.
                return;
            }
            LogUtil.logVerbose("Jump to market");
            Uri uri = Uri.parse("market://details?id=" + appPackageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(marketPackageName)) { // 若包名不为空则指定应用商店
                intent.setPackage(marketPackageName);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // 设置启动标志
            context.startActivity(intent); // 启动应用商店
        } catch (Exception e) {
            e.printStackTrace(); // 捕获并打印异常
        }
    }

    /**
     * Each maker check compares Build.MANUFACTURER with one fixed name, ignoring case.
     */
    public static boolean isHuawei() {
        if ("HUAWEI".equalsIgnoreCase(Build.MANUFACTURER)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isXiaomi() {
        if ("xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isOppo() {
        if ("OPPO".equalsIgnoreCase(Build.MANUFACTURER)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isVivo() {
        if ("vivo".equalsIgnoreCase(Build.MANUFACTURER)) {
            return true;
        } else {
            return false;
        }
    }
}
