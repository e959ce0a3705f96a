/*
 * Holds a ConstraintLayout root and two TextViews in final fields for direct access, and reports
 * the ConstraintLayout as the binding root.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding cho layout có root ConstraintLayout + 2 TextView.
 */
public final class ConstraintTextBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final TextView title;
    public final TextView subtitle;

    /**
     * Only stores the three references; no lookup or null check happens here, so the caller must
     * pass views it has already found.
     */
    public ConstraintTextBinding(@NonNull ConstraintLayout root,
                                 @NonNull TextView title,
                                 @NonNull TextView subtitle) {
        this.root = root;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
