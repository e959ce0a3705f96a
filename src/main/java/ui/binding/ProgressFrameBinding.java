/*
 * Bundles a ConstraintLayout root, a FrameLayout container and a ContentLoadingProgressBar into
 * one ViewBinding. The type value is stored, but getRoot returns the same root for type 0 and for
 * every other value.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding cho layout có root ConstraintLayout, một FrameLayout và progress.
 */
public final class ProgressFrameBinding implements ViewBinding {

    public final int type;
    public final ConstraintLayout root;
    public final FrameLayout container;
    public final ContentLoadingProgressBar progress;

    /**
     * Performs no lookup, so the caller must obtain all three views before constructing the
     * binding; any int is accepted for type.
     */
    public ProgressFrameBinding(@NonNull ConstraintLayout root,
                                @NonNull FrameLayout container,
                                @NonNull ContentLoadingProgressBar progress,
                                int type) {
        this.type = type;
        this.root = root;
        this.container = container;
        this.progress = progress;
    }

    @Override
    @NonNull
    public View getRoot() {
        switch (type) {
            case 0:
                return root;
            default:
                return root;
        }
    }
}
