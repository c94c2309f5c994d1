/*
 * Returns true, meaning skip, only when the current pid is listed under a name other than the
 * package name.
 */
package app.process;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

import java.util.List;

/**
 * The SDK starts in the app's main process only, whose name is the package name.
 */
public class ProcessChecker {
    public static boolean shouldSkip(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        // When the process list cannot be read, start-up goes ahead rather than being skipped.
        if (processes == null) {
            return false;
        }
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == pid) {
                // A process named with the package name plus ":remote" does not match, so it is
                // skipped.
                return !TextUtils.equals(info.processName, context.getPackageName());
            }
        }
        return false;
    }
}
