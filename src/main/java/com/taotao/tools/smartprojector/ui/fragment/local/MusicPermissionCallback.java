/*
 * Connects the storage-permission explanation dialog to LocalMusicFragment. Confirming calls
 * openAudioPicker, which requests the permission and then opens the audio picker. Cancelling does
 * nothing.
 */
package com.taotao.tools.smartprojector.ui.fragment.local;

import com.taotao.tools.smartprojector.ui.PermissionDialog;

/**
 * 方法描述：音乐权限对话框回调，确认后请求存储权限
 */
class MusicPermissionCallback implements PermissionDialog.Callback {
    final LocalMusicFragment fragment;

    MusicPermissionCallback(LocalMusicFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        fragment.openAudioPicker();
    }

    @Override
    public void onCancel() {

    }
}
