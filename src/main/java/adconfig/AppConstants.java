package adconfig;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * App-wide constants; init reads the analytics key from the manifest's meta-data UMENG_APPKEY.
 */
public class AppConstants {
    public static String UMENG_APP_KEY = "";

    public static void init(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                UMENG_APP_KEY = info.metaData.getString("UMENG_APPKEY", UMENG_APP_KEY);
            }
        } catch (PackageManager.NameNotFoundException e) {
            UMENG_APP_KEY = "";
        }
    }
}
