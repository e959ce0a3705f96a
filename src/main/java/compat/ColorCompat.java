/*
 * Static wrappers that forward to androidx ContextCompat for permission checks, colours and
 * drawables. The two nested classes offer the same drawable lookup under two names.
 */
package compat;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/** Context helpers for colours, drawables and permissions, over androidx ContextCompat. */
public class ColorCompat {

    public static final Object lock = new Object();

    public static int checkSelfPermission(Context context, String permission) {
        // Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED, as ContextCompat reports
        // it.
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static int getColor(Context context, int id) {
        // The colour is resolved against the given context's theme.
        return ContextCompat.getColor(context, id);
    }

    public static final class DrawableHelper {
        public static Drawable getDrawable(Context context, int id) {
            return ContextCompat.getDrawable(context, id);
        }
    }

    public static final class Impl {
        public static Drawable getDrawable(Context context, int id) {
            return ContextCompat.getDrawable(context, id);
        }
    }
}
