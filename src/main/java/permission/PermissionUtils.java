/*
 * Checks and requests Android runtime permissions. requestPermission answers at once when
 * everything is already granted; otherwise it leaves the callback in the static delegate and
 * starts PermissionRequestActivity to ask. request and requestPermissions go straight to
 * ActivityCompat, and nothing here reports their answer.
 */
package permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.taotao.core.permission.PermissionRequestActivity;

/**
 * Runtime permissions. A request goes through the invisible PermissionRequestActivity, which tells
 * the delegate the outcome once.
 */
public class PermissionUtils {
    /**
     * Holds only the latest pending callback: a second request before the first is answered
     * replaces it.
     */
    public static PermissionCallback delegate;

    public static boolean isGranted(Context context, String... permissions) {
        // Stops at the first permission not granted; with no permissions at all the loop is
        // skipped and the answer is true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasPermission(Context context, String permission) {
        return isGranted(context, permission);
    }

    public static void requestPermissions(Activity activity, int requestCode, String[] permissions) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /** Calls back at once when all are granted; otherwise asks the user. */
    public static void requestPermission(Activity activity, PermissionCallback callback, String... permissions) {
        if (isGranted(activity, permissions)) {
            callback.onGranted();
            return;
        }
        delegate = callback;
        PermissionRequestActivity.requestPermissions(activity, permissions);
    }

    /** Asks for one permission when it is missing, with no one to tell of the answer. */
    public static void request(Activity activity, String permission) {
        if (!isGranted(activity, permission)) {
            // The activity's onRequestPermissionsResult sees 0x23 as the request code.
            requestPermissions(activity, 0x23, new String[]{permission});
        }
    }
}
