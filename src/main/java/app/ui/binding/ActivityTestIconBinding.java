/*
 * Holds the views of the icon test screen exactly as the constructor receives them; it does no
 * lookup of its own, and getRoot returns the ConstraintLayout root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.lottie.point.AdContainer;

/**
 * Views of the icon test screen: the animation toggle, the title bar and the icon list.
 */
public final class ActivityTestIconBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final Button btnChange;
    public final AdContainer includeToolbar;
    public final RecyclerView rvList;

    /**
     * Arguments are stored as given with no null check, so the caller's lookup decides which views
     * exist.
     */
    public ActivityTestIconBinding(ConstraintLayout root, Button btnChange, AdContainer includeToolbar, RecyclerView rvList) {
        this.root = root;
        this.btnChange = btnChange;
        this.includeToolbar = includeToolbar;
        this.rvList = rvList;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
