// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not served here): only what the app
// calls. Every load answers "no ad" unless a test calls TTAdSdk.fillForTest(true).
package com.bytedance.sdk.openadsdk;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

/** A custom dislike dialog: the app gives its layout and the ids of its dislike lists. */
public abstract class TTDislikeDialogAbstract extends Dialog {
    public TTDislikeDialogAbstract(Context context) {
        super(context);
    }

    public abstract int getLayoutId();

    public abstract int[] getTTDislikeListViewIds();

    public abstract ViewGroup.LayoutParams getLayoutParams();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ids from getTTDislikeListViewIds are never read here, so the lists stay empty; the
        // SDK fills them with the ad's dislike reasons.
        setContentView(getLayoutId());
        if (getLayoutParams() != null && getWindow() != null) {
            getWindow().setLayout(getLayoutParams().width, getLayoutParams().height);
        }
    }
}
