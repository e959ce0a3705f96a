package misc;

import android.util.Log;
import android.view.View;

import androidx.viewbinding.ViewBindings;

/** Debug logging and the view lookup of the hand-written bindings. */
public class LogUtil {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    /** Logs message followed by value under tag. */
    public static void logValue(String message, int value, String tag) {
        Log.d(tag, message + value);
    }

    /** The view with this id under rootView's children, or null. */
    public static <T extends View> T findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
