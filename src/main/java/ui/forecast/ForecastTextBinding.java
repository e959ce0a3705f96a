/*
 * Binds a ConstraintLayout row that holds two text views, keeps them in typed fields, and returns
 * the ConstraintLayout as the ViewBinding root.
 */
package ui.forecast;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ForecastTextBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView primaryText;

    @NonNull
    public final AppCompatTextView secondaryText;

    /**
     * Stores the three views as given; nothing here looks them up.
     */
    public ForecastTextBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView primaryText,
            @NonNull AppCompatTextView secondaryText) {
        this.rootView = rootView;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
