/*
 * Wraps a layout whose only bound view is its ConstraintLayout root, which getRoot returns
 * unchanged, so callers get nothing beyond the root itself.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class SingleRootBinding
implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public SingleRootBinding(ConstraintLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
