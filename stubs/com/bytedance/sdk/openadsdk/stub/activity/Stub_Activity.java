// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not served here): only what the app
// calls. Every load answers "no ad" unless a test calls TTAdSdk.fillForTest(true).
package com.bytedance.sdk.openadsdk.stub.activity;

import android.app.Activity;

/** The SDK's screen for showing an ad. */
public class Stub_Activity extends Activity {
}
