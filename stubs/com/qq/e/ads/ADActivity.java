// Stand-in for the GDT ad SDK (com.qq.e, not served here): only what the app calls. Every load
// answers "no ad" unless a test calls GDTAdSdk.fillForTest(true).
package com.qq.e.ads;

import android.app.Activity;

/** The SDK's screen for showing an ad. */
public class ADActivity extends Activity {
}
