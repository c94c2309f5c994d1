/*
 * Asks for runtime permissions from a tiny, invisible activity so a caller needs only a Context.
 * requestPermissions returns at once when everything is already granted; otherwise it starts this
 * activity with the names in the intent. onCreate shrinks the window and asks through
 * PermissionUtils. The result then reports onGranted or onDenied to the static
 * PermissionUtils.delegate, clears it, and finishes. The delegate must be set before the request,
 * because the result reaches it only when it is non-null.
 */
package com.taotao.core.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import permission.PermissionUtils;

import util.Logger;

public class PermissionRequestActivity extends Activity {

    private String[] permissions;

    private void readPermissionsFromIntent(Intent intent) {
        if (intent != null) {
            permissions = intent.getStringArrayExtra("EXTRA_PERMISSION");
        }
    }

    /**
     * The window becomes 1x1 at the top-left corner and takes no touches, so touches pass to what
     * lies behind while the system dialog is up.
     */
    private void setupTransparentWindow() {
        Window window = getWindow();
        window.setGravity(Gravity.LEFT | Gravity.TOP);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.x = 0;
        attributes.y = 0;
        attributes.height = 1;
        attributes.width = 1;

        window.setAttributes(attributes);
        //不接收触摸, 监听外部触摸
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
    }

    public static void requestPermissions(Context context, String... permission) {
        // A null or empty list starts nothing.
        if (permission != null && permission.length > 0) {
            if (PermissionUtils.isGranted(context, permission)) return;
            Intent intent = new Intent(context, PermissionRequestActivity.class);
            intent.putExtra("EXTRA_PERMISSION", permission);
            context.startActivity(intent);
        }
    }

    /**
     * An empty result array, which Android delivers when the request is interrupted, counts as
     * denied; {GRANTED, DENIED} returns false at the second entry.
     */
    public boolean isAllGranted(int[] grantResults) {
        if (grantResults.length < 1) return false;
        for (int grantResult : grantResults)
            if (grantResult != PackageManager.PERMISSION_GRANTED)
                return false;
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupTransparentWindow();
        readPermissionsFromIntent(getIntent());
        PermissionUtils.requestPermissions(this, 0x21, permissions);
    }

    @Override
    protected void onDestroy() {
        Logger.log("onDestroy");
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Logger.log("onRequestPermissionsResult--- requestCode:" + requestCode);
            if (0x21 == requestCode && PermissionUtils.delegate != null) {
                if (isAllGranted(grantResults))
                    PermissionUtils.delegate.onGranted();
                else PermissionUtils.delegate.onDenied();
                // The delegate is cleared so that a later result cannot call it a second time.
                PermissionUtils.delegate = null;
            }
        // Runs for any request code, so the invisible activity closes as soon as a result arrives.
        finish();
    }


    @Override
    protected void onResume() {
        Logger.log("onResume");
        super.onResume();
    }
}
