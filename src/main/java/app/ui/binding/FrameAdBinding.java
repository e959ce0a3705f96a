/*
 * Holds a LinearLayout root, a FrameLayout and an AdContainer, with getRoot returning the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import app.lottie.point.AdContainer;

public final class FrameAdBinding implements ViewBinding {
    public final AdContainer adContainer;
    public final FrameLayout frame;
    public final LinearLayout root;

    /**
     * frameAdContainer is kept as frame, unlike LinearAdBinding, which keeps the same argument
     * under the name frameAdContainer.
     */
    public FrameAdBinding(LinearLayout root, FrameLayout frameAdContainer, AdContainer container) {
        this.root = root;
        this.frame = frameAdContainer;
        this.adContainer = container;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
