/*
 * Connects the SDK's DownloadConfirmCallBack to a two-button dialog: the positive button confirms
 * and the negative one cancels.
 */
package app.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.qq.e.comm.compliance.DownloadConfirmCallBack;

/**
 * Asks the user before an ad downloads an app; the app's details are at infoUrl.
 */
public class DownloadConfirmDialog extends AlertDialog {

    public DownloadConfirmDialog(Activity activity, String infoUrl, DownloadConfirmCallBack callBack) {
        super(activity);
        setTitle("下载应用");
        setMessage("广告将下载一个应用，是否继续？\n应用详情：" + infoUrl);
        setButton(DialogInterface.BUTTON_POSITIVE, "下载", (dialog, which) -> callBack.onConfirm());
        setButton(DialogInterface.BUTTON_NEGATIVE, "取消", (dialog, which) -> callBack.onCancel());
        // Cancelling the dialog, as with the back key, also reports onCancel, so closing without
        // pressing a button still answers the callback.
        setOnCancelListener(dialog -> callBack.onCancel());
    }
}
