package util;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** View lookup for the hand-written bindings of the adapters and dialogs. */
public class ViewFinder {

    /** The view with this id under rootView's children, or null. */
    public static <T extends View> T findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    /** Same as findChildViewById. */
    public static <T extends View> T findChild(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
