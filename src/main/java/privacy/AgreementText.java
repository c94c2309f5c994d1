/*
 * Builds the terms text by appending plain text and two labels; each label gets a ClickableSpan,
 * drawn in the link colour without underline, that calls the matching LinkListener method. The
 * spans react to taps only in a TextView using LinkMovementMethod.
 */
package privacy;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * The terms text of the privacy dialog, with the user agreement and the privacy policy as links.
 */
public class AgreementText {

    public interface LinkListener {
        void onUserAgreementClick();

        void onPrivacyPolicyClick();
    }

    private static void link(SpannableStringBuilder text, String label, int color, Runnable onClick) {
        // The start is taken before appending, so the span covers exactly the new label.
        int start = text.length();
        text.append(label);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended afterwards, such as the joining word, out
        // of the link.
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                onClick.run();
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                paint.setColor(color);
                paint.setUnderlineText(false);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static CharSequence build(String appName, int linkColor, LinkListener listener) {
        SpannableStringBuilder text = new SpannableStringBuilder("欢迎使用" + appName + "！我们依据法律法规收集、使用您的个人信息。"
                + "使用前请仔细阅读");
        link(text, "《用户协议》", linkColor, listener::onUserAgreementClick);
        text.append("和");
        link(text, "《隐私政策》", linkColor, listener::onPrivacyPolicyClick);
        text.append("，点击“同意”即表示您已阅读并同意全部条款。");
        return text;
    }
}
