/*
 * Asks for read and write external storage for one activity. requestPermission calls back at once
 * when both are held; otherwise it keeps the callback and asks the system, and the activity must
 * pass its onRequestPermissionsResult arguments to handleResult, which answers the kept callback
 * once.
 */
package permissiondelegate;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import permission.PermissionCallback;
import permission.PermissionUtils;

/**
 * Asks for the storage permissions on behalf of its activity, which hands the results back
 * through handleResult.
 */
public class PermissionDelegate {
    private static final int REQUEST_CODE = 0x22;
    private static final String[] STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private final Activity activity;
    private PermissionCallback callback;

    public PermissionDelegate(Activity activity) {
        this.activity = activity;
    }

    public void requestPermission(PermissionCallback callback) {
        if (PermissionUtils.isGranted(activity, STORAGE)) {
            callback.onGranted();
            return;
        }
        this.callback = callback;
        ActivityCompat.requestPermissions(activity, STORAGE, REQUEST_CODE);
    }

    public void handleResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for other request codes, or with no pending callback, are ignored.
        if (requestCode != REQUEST_CODE || callback == null) {
            return;
        }
        PermissionCallback pending = callback;
        // Cleared before the call, so a request made from inside the callback is kept and a
        // repeated result is ignored.
        callback = null;
        // An empty result array counts as denied; otherwise every entry must be granted.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            pending.onGranted();
        } else {
            pending.onDenied();
        }
    }
}
