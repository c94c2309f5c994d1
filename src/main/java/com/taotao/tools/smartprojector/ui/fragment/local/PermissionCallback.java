/*
 * Connects PermissionDialog's buttons to LocalVideoFragment: confirm starts the storage permission
 * request, and cancel does nothing.
 */
package com.taotao.tools.smartprojector.ui.fragment.local;

import com.taotao.tools.smartprojector.ui.PermissionDialog;

class PermissionCallback implements PermissionDialog.Callback {

    final LocalVideoFragment fragment;

    PermissionCallback(LocalVideoFragment localScreenFragment) {
        fragment = localScreenFragment;
    }

    @Override public void onConfirm() {
        fragment.requestStoragePermission();
    }

    @Override public void onCancel() {

    }
}
