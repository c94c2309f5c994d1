// Stand-in for the Lebo casting SDK's permission screen (com.hpplay, not served here).
package com.hpplay.sdk.source.permission;

import android.app.Activity;

public class PermissionBridgeActivity extends Activity {
}
