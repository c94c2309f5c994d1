/*
 * Confirm/cancel dialog whose message is passed by newInstance through the fragment arguments and
 * shown by initViews. Both buttons notify the optional Callback given through setCallback, then
 * dismiss the dialog.
 */
package com.taotao.tools.smartprojector.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.taotao.earnmoney.dialog.BaseDialog;
import com.taotao.projector.R;

public class PermissionDialog extends BaseDialog {
    private PermissionDialog.Callback callback;

    private void onConfirmClick(View v) {
        if (this.callback != null) {
            this.callback.onConfirm();
        }

        // dismissAllowingStateLoss lets the dialog close even after the host's state has been
        // saved, where a plain dismiss would throw.
        dismissAllowingStateLoss();
    }

    private void onCancelClick(View v) {
        if (this.callback != null) {
            this.callback.onCancel();
        }

        dismissAllowingStateLoss();
    }

    public static PermissionDialog newInstance(String content) {
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        PermissionDialog dialog = new PermissionDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_permission;
    }

    @Override
    public void initViews(final View root) {
        // Without arguments the method returns before setting the text or wiring the buttons, so
        // the dialog has no click handlers.
        if (getArguments() == null) {
            return;
        }
        final String content = getArguments().getString("content");
        ((TextView) root.findViewById(R.id.tv_content)).setText(content);
        root.findViewById(R.id.tv_ok).setOnClickListener(view -> onConfirmClick(view));
        root.findViewById(R.id.tv_cancel).setOnClickListener(view -> onCancelClick(view));
    }

    public void setCallback(final PermissionDialog.Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onConfirm();

        void onCancel();
    }
}
