package appinfo;

import android.os.Environment;

import java.io.File;

import app.util.AppContext;

/**
 * Where the app keeps the files it downloads: its own Downloads folder.
 */
public class DownloadDirectory {
    public File getDir() {
        File dir = AppContext.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        return dir != null ? dir : new File(AppContext.getContext().getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
    }
}
