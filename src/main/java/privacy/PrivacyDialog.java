/*
 * Shows the terms in a dialog built in code unless InitGuard already records agreement, in which
 * case only onComplete is called. On agree the dialog closes, agreement is stored, then onAgree
 * and onComplete run in that order; on disagree it closes and only onDisagree runs, so the dialog
 * appears again on the next show.
 */
package privacy;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import guard.InitGuard;

/**
 * The privacy terms, asked once: agreeing is remembered and later starts go straight on.
 */
public class PrivacyDialog {

    public interface Callback {
        void onDisagree();

        void onAgree();

        /** The terms are agreed to, now or before: the app goes on. */
        void onComplete();
    }

    private static TextView text(Activity activity, CharSequence content, int color, float size) {
        TextView view = new TextView(activity);
        view.setText(content);
        view.setTextColor(color);
        view.setTextSize(size);
        // Padding values are in pixels, while setTextSize takes sp.
        view.setPadding(32, 24, 32, 24);
        return view;
    }

    public static void show(Activity activity, String appName, int backgroundColor, int buttonColor, int buttonTextColor,
                            int textColor, int linkColor, Callback callback, AgreementText.LinkListener linkListener) {
        if (!InitGuard.shouldSkipInit(activity)) {
            callback.onComplete();
            return;
        }
        Dialog dialog = new Dialog(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = text(activity, "用户协议与隐私政策", textColor, 18);
        title.setGravity(Gravity.CENTER);
        TextView terms = text(activity, AgreementText.build(appName, linkColor, linkListener), textColor, 14);
        // Without LinkMovementMethod the ClickableSpans in the terms would not receive taps.
        terms.setMovementMethod(LinkMovementMethod.getInstance());
        TextView agree = text(activity, "同意", buttonTextColor, 16);
        agree.setGravity(Gravity.CENTER);
        agree.setBackgroundColor(buttonColor);
        TextView disagree = text(activity, "不同意并退出", textColor, 14);
        disagree.setGravity(Gravity.CENTER);
        root.addView(title);
        root.addView(terms);
        root.addView(agree);
        root.addView(disagree);
        dialog.setContentView(root);
        // Not cancelable, so back or an outside tap cannot close it without a choice.
        dialog.setCancelable(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(backgroundColor));
        }
        agree.setOnClickListener(v -> {
            dialog.dismiss();
            // Stored before the callbacks, so code in onAgree or onComplete already sees InitGuard
            // report agreement.
            InitGuard.markAgreed(activity);
            callback.onAgree();
            callback.onComplete();
        });
        disagree.setOnClickListener(v -> {
            dialog.dismiss();
            callback.onDisagree();
        });
        dialog.show();
    }
}
