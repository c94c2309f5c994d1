// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not served here): only what the app
// calls. Every load answers "no ad" unless a test calls TTAdSdk.fillForTest(true).
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
