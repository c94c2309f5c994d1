package app.debug;

import android.content.Context;

import app.util.Log2;

/**
 * Debug mode: every Log2 level is written.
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
        Log2.setLogLevel(0);
        Log2.logVerbose("debug mode on for " + context.getPackageName());
    }
}
