package util;

import android.content.Context;
import android.view.View;

import androidx.viewbinding.ViewBindings;

/** View lookup for the hand-written bindings and the height of the status bar. */
public class ViewUtils {

    /** The view with this id under rootView's children, or null. */
    public static <T extends View> T findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    /** The system status bar height in pixels, 0 when the system gives none. */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }
}
