/*
 * Connects the storage-permission explanation dialog to LocalImageFragment. Confirming calls
 * requestStoragePermission on the fragment. Cancelling does nothing, so the picker stays closed.
 */
package com.taotao.tools.smartprojector.ui.fragment.local;

import com.taotao.tools.smartprojector.ui.PermissionDialog;

/**
 * 方法描述：图片权限对话框回调，确认后请求存储权限
 */
class ImagePermissionCallback implements PermissionDialog.Callback {
    final LocalImageFragment fragment;

    ImagePermissionCallback(LocalImageFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        fragment.requestStoragePermission();
    }

    @Override
    public void onCancel() {

    }
}
