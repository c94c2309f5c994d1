package adconfig;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * App-wide constants: the legal pages, shipped as assets, and the analytics key, which init reads
 * from the manifest's meta-data UMENG_APPKEY.
 */
public class AppConstants {
    public static final String USER_AGREEMENT_URL = "file:///android_asset/legal/user_agreement.html";
    public static final String PRIVACY_POLICY_URL = "file:///android_asset/legal/privacy_policy.html";
    public static final String PERSONAL_INFO_URL = "file:///android_asset/legal/personal_info.html";
    public static final String SHARED_SDK_URL = "file:///android_asset/legal/shared_sdk.html";
    public static String UMENG_APP_KEY = "";

    public static void init(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                // When the meta-data lacks the key, the current value is kept, so a repeated init
                // never drops a key it already read.
                UMENG_APP_KEY = info.metaData.getString("UMENG_APPKEY", UMENG_APP_KEY);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A failed package lookup clears the key instead of keeping an earlier value.
            UMENG_APP_KEY = "";
        }
    }
}
