/*
 * Keeps two LinearLayout views and a frame container; getRoot returns rootLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ToolbarSectionBinding
implements ViewBinding {
    public final LinearLayout rootLayout;
    public final LinearLayout contentLayout;
    public final FrameLayout frameContainer;

    /**
     * rootLayout and contentLayout share a type, so swapping them changes what getRoot returns;
     * frameContainer is the navigationContainer argument.
     */
    public ToolbarSectionBinding(LinearLayout rootLayout, LinearLayout contentLayout, FrameLayout navigationContainer) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.frameContainer = navigationContainer;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
