/*
 * Passes the text and the app-wide context to ToastUtil.showToast.
 */
package util;

import app.util.AppContext;
import app.util.ToastUtil;

/**
 * Shows a toast from anywhere, through the app context.
 */
public class ToastUtils {
    public static void show(String text) {
        ToastUtil.showToast(AppContext.getContext(), text);
    }
}
