package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the JMA report page (base_cp_weather_release_page): the feed list and the detail
 * panel that holds the report's web view.
 */
public final class ReportPageBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final FrameLayout webContainer;
    public final ConstraintLayout detailLayout;
    public final ContentLoadingProgressBar detailProgress;
    public final ContentLoadingProgressBar listProgress;
    public final RecyclerView recyclerView;
    public final TextView dataSource;
    /** The page layout has no banner slot, so this stays null (an ad never loads). */
    public final FrameLayout adContainer = null;

    public ReportPageBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout webContainer,
            @NonNull ConstraintLayout detailLayout, @NonNull ContentLoadingProgressBar detailProgress,
            @NonNull ContentLoadingProgressBar listProgress, @NonNull RecyclerView recyclerView,
            @NonNull TextView dataSource) {
        this.root = root;
        this.webContainer = webContainer;
        this.detailLayout = detailLayout;
        this.detailProgress = detailProgress;
        this.listProgress = listProgress;
        this.recyclerView = recyclerView;
        this.dataSource = dataSource;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
