/*
 * Holds the radar widget's views exactly as the caller passes them; nothing is looked up here, so
 * every view must already come from the inflated layout.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the MSN radar map view (_base_view_msn_radar_map_widget): its button bar, loading
 * state and load failure text.
 */
public final class MsnRadarViewBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout loadingView;
    public final AppCompatImageView refreshButton;
    public final AppCompatImageView fullscreenButton;
    public final AppCompatImageView locateButton;
    public final AppCompatImageView typeButton;
    public final ConstraintLayout buttonBar;
    public final AppCompatImageView thumbImage;
    public final AppCompatTextView failedText;
    public final AppCompatTextView failedUrlText;

    /**
     * Every argument is marked non-null. Three arguments are ConstraintLayouts, five are
     * AppCompatImageViews and two are text views, so swapping two of the same type still compiles
     * and binds the wrong view. Keep the order of the parameters.
     */
    public MsnRadarViewBinding(@NonNull ConstraintLayout root,
            @NonNull ConstraintLayout loadingView,
            @NonNull AppCompatImageView refreshButton,
            @NonNull AppCompatImageView fullscreenButton,
            @NonNull AppCompatImageView locateButton,
            @NonNull AppCompatImageView typeButton,
            @NonNull ConstraintLayout buttonBar,
            @NonNull AppCompatImageView thumbImage,
            @NonNull AppCompatTextView failedText,
            @NonNull AppCompatTextView failedUrlText) {
        this.root = root;
        this.loadingView = loadingView;
        this.refreshButton = refreshButton;
        this.fullscreenButton = fullscreenButton;
        this.locateButton = locateButton;
        this.typeButton = typeButton;
        this.buttonBar = buttonBar;
        this.thumbImage = thumbImage;
        this.failedText = failedText;
        this.failedUrlText = failedUrlText;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the first constructor argument, the outer layout, not loadingView or buttonBar,
        // which are ConstraintLayouts too.
        return root;
    }
}
