package dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * The app's message dialogs.
 */
public class DialogHelper {
    public static class DialogBuilder extends AlertDialog.Builder {
        public DialogBuilder(Context context) {
            super(context);
        }
    }
}
