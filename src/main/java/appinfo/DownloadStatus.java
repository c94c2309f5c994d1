package appinfo;

import android.content.Context;

import java.io.File;

/**
 * Whether a download has finished: its file is in the download folder and not empty.
 */
public class DownloadStatus {
    public static boolean isComplete(Context context, String name) {
        File file = new File(new DownloadDirectory().getDir(), name);
        return file.isFile() && file.length() > 0;
    }
}
