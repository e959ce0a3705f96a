/*
 * Groups a ConstraintLayout root with a ContentLoadingProgressBar and a RecyclerView. getRoot
 * delegates to getRootLayout, and both return the same root field whatever the type value is. type
 * is therefore stored but does not change which view is returned.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding cho layout có ProgressBar + RecyclerView.
 */
public final class ListProgressBinding implements ViewBinding {

    /**
     * Any int is accepted; neither root method rejects an unknown value or behaves differently for
     * it.
     */
    public final int type;
    public final ConstraintLayout root;
    public final ContentLoadingProgressBar progress;
    public final RecyclerView list;

    public ListProgressBinding(@NonNull ConstraintLayout root,
                               @NonNull ContentLoadingProgressBar progress,
                               @NonNull RecyclerView list,
                               int type) {
        this.type = type;
        this.root = root;
        this.progress = progress;
        this.list = list;
    }

    /**
     * Returns the root typed as ConstraintLayout, so callers can use ConstraintLayout methods
     * without the cast that the View returned by getRoot would need.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        switch (type) {
            case 0:
                return root;
            case 1:
                return root;
            default:
                return root;
        }
    }

    @Override
    @NonNull
    public View getRoot() {
        switch (type) {
            case 0:
                return getRootLayout();
            case 1:
                return getRootLayout();
            default:
                return getRootLayout();
        }
    }
}
