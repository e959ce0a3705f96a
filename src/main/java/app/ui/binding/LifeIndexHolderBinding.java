/*
 * Holds the views of the life index card as given by the caller: its title binding, two rows of
 * item slots and a progress bar.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

/** Binding of the life index card (fragment_main_weather_life_index_holder): two rows of items. */
public final class LifeIndexHolderBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final HolderTitleBinding holderTitle;
    /**
     * The items are split across firstRow and secondRow, both LinearLayouts; this class neither
     * adds nor counts any of them.
     */
    public final LinearLayout firstRow;
    public final LinearLayout secondRow;
    /**
     * emptyView is typed as a ContentLoadingProgressBar, and the constructor stores it without
     * checks.
     */
    public final ContentLoadingProgressBar emptyView;

    public LifeIndexHolderBinding(ConstraintLayout root, HolderTitleBinding holderTitle, LinearLayout firstRow,
                                  LinearLayout secondRow, ContentLoadingProgressBar emptyView) {
        this.root = root;
        this.holderTitle = holderTitle;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.emptyView = emptyView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
