package androidx.activity.result;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The app's shared little helpers that the build placed under this name: a debug log of a message
 * made of two parts, a log that finishes a started message, a builder started from three parts and
 * an inflate from a parent's context.
 */
public final class c_2 {

    /** Logs prefix + value under tag. */
    public static void A(String prefix, String value, String tag) {
        Log.d(tag, prefix + value);
    }

    /** Appends value to the started message and logs it under tag. */
    public static void B(StringBuilder message, String value, String tag) {
        message.append(value);
        Log.d(tag, message.toString());
    }

    /** A builder holding first, second and third, one after another. */
    public static StringBuilder t(String first, String second, String third) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder;
    }

    /** Inflates layout with the inflater of from's context, under root. */
    public static View h(ViewGroup from, int layout, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(from.getContext()).inflate(layout, root, attachToRoot);
    }
}
