/*
 * Shows short toasts, adding a handler wrapper on API 25 only; if wrapping or showing fails there,
 * the error goes to CrashReporter and a plain toast is shown.
 */
package app.util;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;
import android.widget.Toast;

import java.lang.reflect.Field;

public class ToastCompat {

    // wraps the toast's internal handler so a BadTokenException does not crash the app
    public static void hookToast(Toast toast) {
        try {
            Field tnField = Toast.class.getDeclaredField("mTN");
            tnField.setAccessible(true);
            Object tn = tnField.get(toast);
            Field handlerField = tn.getClass().getDeclaredField("mHandler");
            handlerField.setAccessible(true);
            // Reads Toast.mTN, then its mHandler, and replaces it with a ToastHandler around the
            // original; missing fields or denied access only print a trace, and other exceptions
            // reach the caller.
            handlerField.set(tn, new ToastHandler((Handler) handlerField.get(tn)));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public static void showSafeToast(Context context, String str) {
        if (Build.VERSION.SDK_INT == 25) {
            try {
                Toast toast = Toast.makeText(context, str, 0);
                hookToast(toast);
                toast.show();
            } catch (Throwable e) {
                e.printStackTrace();
                CrashReporter.logException(e);
                // The fallback builds a fresh toast, skipping the hook.
                Toast.makeText(context, str, 0).show();
            }
        } else {
            Toast.makeText(context, str, 0).show();
        }
    }

    /**
     * Forwards each handleMessage to the original handler; the wrapper itself binds to the Looper
     * of the thread that creates it.
     */
    public static class ToastHandler extends Handler {
        public Handler target;

        public ToastHandler(Handler target) {
            this.target = target;
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                this.target.handleMessage(msg);
            } catch (WindowManager.BadTokenException e) {
                // the window is already gone; drop the message
            }
        }
    }
}
