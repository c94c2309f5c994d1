// Stand-in for the GDT ad SDK (com.qq.e, not served here): only what the app calls. Every load
// answers "no ad" unless a test calls GDTAdSdk.fillForTest(true).
package com.qq.e.ads;

import android.app.Activity;

import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.qq.e.comm.compliance.DownloadConfirmListener;

/** A tap on a filled ad is an app download: it asks the confirm listener first, when one is set. */
public class AdDownload {
    public static final String INFO_URL = "http://127.0.0.1/gdt/app-info";

    public static void start(Activity activity, DownloadConfirmListener listener) {
        if (listener == null) return;
        listener.onDownloadConfirm(activity, 0, INFO_URL, new DownloadConfirmCallBack() {
            @Override
            public void onConfirm() {
            }

            @Override
            public void onCancel() {
            }
        });
    }
}
