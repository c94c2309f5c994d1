/*
 * Follows the flow through which PermissionUtils.requestPermission asks for a permission by way of
 * a separate PermissionRequestActivity. The caller's start intent is replayed into a real
 * PermissionRequestActivity, which makes the system request, gets the result twice and must report
 * to the callback only once before finishing. Each outcome is appended to one shared list, so the
 * test can check both the order and how many calls arrive across rounds.
 */
package com.taotao.core.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import permission.PermissionCallback;
import permission.PermissionUtils;

@RunWith(RobolectricTestRunner.class)
public class PermissionRequestActivityTest {
    private final List<String> outcome = new ArrayList<>();
    private final PermissionCallback callback = new PermissionCallback() {
        @Override
        public void onGranted() {
            outcome.add("granted");
        }

        @Override
        public void onDenied() {
            outcome.add("denied");
        }
    };

    /**
     * Runs one full round: request, check that the helper activity was started and asked for
     * exactly this permission, then deliver the same result twice.
     */
    private void answer(Activity caller, int result) {
        PermissionUtils.requestPermission(caller, callback, Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(PermissionRequestActivity.class.getName(), started.getComponent().getClassName());
        PermissionRequestActivity request = Robolectric.buildActivity(PermissionRequestActivity.class, started).setup().get();
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                shadowOf(request).getLastRequestedPermission().requestedPermissions);
        // The result is delivered twice with code 0x21, the code the activity answers to; the
        // second delivery must be ignored, or the outcome list would gain a duplicate entry.
        request.onRequestPermissionsResult(0x21, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{result});
        request.onRequestPermissionsResult(0x21, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{result});
        assertTrue(request.isFinishing());
    }

    @Test
    public void reportsDeniedOrGrantedOnce() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        answer(caller, PackageManager.PERMISSION_DENIED);
        assertEquals("[denied]", outcome.toString());
        answer(caller, PackageManager.PERMISSION_GRANTED);
        assertEquals("[denied, granted]", outcome.toString());
        // Once a round has completed, the static delegate is cleared, so no callback outlives its
        // request.
        assertNull(PermissionUtils.delegate);

        // With the permission already granted, requestPermission calls onGranted at once and
        // starts no helper activity.
        shadowOf(caller.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        PermissionUtils.requestPermission(caller, callback, Manifest.permission.READ_EXTERNAL_STORAGE);
        assertEquals("[denied, granted, granted]", outcome.toString());
    }
}
