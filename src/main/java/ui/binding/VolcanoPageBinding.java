/*
 * Holds the page's views as the caller passes them, with no lookup of its own; getRoot returns the
 * outer ConstraintLayout given first.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the volcano and earthquake page (base_cp_weather_volcano_page): the feed list and the
 * detail panel with its title and text.
 */
public final class VolcanoPageBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout detailPanel;
    public final ContentLoadingProgressBar detailProgressBar;
    public final ContentLoadingProgressBar listProgressBar;
    public final RecyclerView volcanoList;
    public final AppCompatTextView detailText;
    /**
     * detailTitle is typed as a plain TextView and detailText as an AppCompatTextView. Callers
     * must pass views whose classes fit these types.
     */
    public final TextView detailTitle;

    /**
     * detailProgressBar and listProgressBar share a type, so swapping them compiles but makes each
     * spinner track the wrong part of the page.
     */
    public VolcanoPageBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout detailPanel,
            @NonNull ContentLoadingProgressBar detailProgressBar,
            @NonNull ContentLoadingProgressBar listProgressBar, @NonNull RecyclerView volcanoList,
            @NonNull AppCompatTextView detailText, @NonNull TextView detailTitle) {
        this.root = root;
        this.detailPanel = detailPanel;
        this.detailProgressBar = detailProgressBar;
        this.listProgressBar = listProgressBar;
        this.volcanoList = volcanoList;
        this.detailText = detailText;
        this.detailTitle = detailTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
