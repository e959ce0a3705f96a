/*
 * Holds the views of a layout whose root is a LinearLayout, with a frame container and an
 * AdContainer; getRoot hands back that root so callers can attach or show the whole layout as one
 * view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.lottie.point.AdContainer;
import androidx.viewbinding.ViewBinding;

public final class ChannelBinding
implements ViewBinding {
    public final LinearLayout rootLayout;
    public final FrameLayout frameContainer;
    public final AdContainer adLayout;

    public ChannelBinding(LinearLayout rootLayout, FrameLayout frameContainer, AdContainer adLayout) {
        this.rootLayout = rootLayout;
        this.frameContainer = frameContainer;
        this.adLayout = adLayout;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
