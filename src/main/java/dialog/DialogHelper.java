/*
 * Holds DialogBuilder, an AlertDialog.Builder whose setters return DialogBuilder itself, so a
 * chain of calls keeps the subclass type.
 */
package dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * The app's message dialogs.
 */
public class DialogHelper {
    /**
     * Each override calls the parent setter for its effect, then returns this typed as
     * DialogBuilder rather than the parent type, which lets setMessage(...).setPositiveButton(...)
     * chain without a cast.
     */
    public static class DialogBuilder extends AlertDialog.Builder {
        public DialogBuilder(Context context) {
            super(context);
        }

        @Override
        public DialogBuilder setCancelable(boolean cancelable) {
            super.setCancelable(cancelable);
            return this;
        }

        @Override
        public DialogBuilder setMessage(CharSequence message) {
            super.setMessage(message);
            return this;
        }

        @Override
        public DialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            super.setPositiveButton(text, listener);
            return this;
        }
    }
}
