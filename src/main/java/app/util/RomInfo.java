package app.util;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

public class RomInfo {
    /** The maker's ROM name in lower case, such as "oppo" or "huawei"; "" when unknown. */
    public static String getRomName(Context context) {
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
    }
}
