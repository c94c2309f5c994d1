/*
 * Shows short toasts using a custom layout, anchored at the bottom with a margin taken from
 * resources. On API 25 the toast is a CompatToast, which swaps the toast's internal handler
 * through reflection for a SafeHandler that swallows BadTokenException. A toast whose window token
 * is no longer valid is then dropped instead of crashing the process.
 */
package app.util;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.taotao.utils.R;

import java.lang.reflect.Field;

public class ToastUtil {
    private static Toast createToast(Context context){
        if (context == null) return null;
        // Only API level 25 gets the wrapper; every other level uses a plain Toast.
        if (Build.VERSION.SDK_INT == 25) {
            return new CompatToast(context);
        } else {
            return new Toast(context);
        }
    }

    /**
     * 显示简单toast
     */
    public static void showToast(Context context, String text){
        //传入null 会报错
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Toast toast = createToast(context);
        // The layout must contain a TextView with id tv; the view is inflated without a parent.
        View view = LayoutInflater.from(context).inflate(R.layout.framework_toast, null, false);
        TextView tv = view.findViewById(R.id.tv);
        tv.setText(text);
        toast.setGravity(Gravity.BOTTOM, 0, tv.getResources().getDimensionPixelOffset(R.dimen.toast_bottom_margin));
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }

    private static final class CompatToast extends Toast {

        public CompatToast(Context context) {
            super(context);
            try {
                // 通过反射把 Toast 内部 mTN 的 mHandler 换成 SafeHandler
                Field tnField = Toast.class.getDeclaredField("mTN");
                tnField.setAccessible(true);
                Object obj = tnField.get(this);
                Field handlerField = tnField.getType().getDeclaredField("mHandler");
                handlerField.setAccessible(true);
                Handler handler = (Handler) handlerField.get(obj);
                // If any field is missing or inaccessible, the exception is ignored and the toast
                // keeps its original handler.
                handlerField.set(obj, new SafeHandler(handler));
            } catch (Exception e) {
                // 反射失败时忽略
            }
        }
    }

    private static final class SafeHandler extends Handler {
        /**
         * The toast's original handler; every message is forwarded to it.
         */
        private Handler wrappedHandler;

        SafeHandler(Handler handler) {
            wrappedHandler = handler;
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                wrappedHandler.dispatchMessage(msg);
            } catch (WindowManager.BadTokenException e) {
                // 窗口 token 无效时忽略，不显示 toast
            }
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                wrappedHandler.handleMessage(msg);
            } catch (WindowManager.BadTokenException e) {
                // 窗口 token 无效时忽略，不显示 toast
            }
        }
    }
}
