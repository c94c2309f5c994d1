/*
 * with builds a new tool on each call. start sets the log level to 0, at or below every LogUtil
 * threshold, then logs the package name.
 */
package app.debug;

import android.content.Context;

import app.util.LogUtil;

/**
 * Debug mode: every LogUtil level is written.
 */
public class DebugTool {
    private final Context context;

    private DebugTool(Context context) {
        this.context = context;
    }

    public static DebugTool with(Context context) {
        return new DebugTool(context);
    }

    public void start() {
        LogUtil.setLogLevel(0);
        LogUtil.logVerbose("debug mode on for " + context.getPackageName());
    }
}
