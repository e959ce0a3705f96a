/*
 * Holds a LinearLayout root, a FrameLayout frameAdContainer and an AdContainer as public final
 * fields, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import app.lottie.point.AdContainer;

public final class LinearAdBinding implements ViewBinding {
    public final AdContainer adContainer;
    public final FrameLayout frameAdContainer;
    public final LinearLayout root;

    /**
     * Has the same constructor shape as FrameAdBinding, but here the FrameLayout keeps the name
     * frameAdContainer.
     */
    public LinearAdBinding(LinearLayout root, FrameLayout frameAdContainer, AdContainer container) {
        this.root = root;
        this.frameAdContainer = frameAdContainer;
        this.adContainer = container;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
