/*
 * True only when RomInfo.getRomName returns exactly this lowercase name; the comparison is
 * case-sensitive.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

public class RomUtil {
    public static boolean isOppoRom(Context context) {
        return TextUtils.equals("oppo", RomInfo.getRomName(context));
    }
}
