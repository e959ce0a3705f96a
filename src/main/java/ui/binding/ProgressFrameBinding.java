package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import k1.a_2;

/**
 * ViewBinding cho layout có root ConstraintLayout, một FrameLayout và progress.
 */
public final class ProgressFrameBinding implements a_2 {

    /**
     * type is stored but changes nothing, because every branch of b() returns root.
     */
    public final int type;
    public final ConstraintLayout root;
    public final FrameLayout container;
    public final ContentLoadingProgressBar progress;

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
    public View b() {
        // Every type value yields the same ConstraintLayout root.
        switch (type) {
            case 0:
                return root;
            default:
                return root;
        }
    }
}
