/*
 * Holds the views of one hour column of the hourly card, passed in by the caller. These are a
 * highlight background, the column's piece of the curve, the pointer, weather and umbrella icons,
 * the rain chance and the time.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.weather16_new.ui.widgets.JsonImageView;
import com.fenvaro.weather16_new.ui.widgets.curve.CurveItemView;

import app.binding.ItemBinding;

/**
 * Binding of one column of the hourly card (item_rv_hourly_holder).
 */
public final class HourlyHolderBinding implements ItemBinding {
    public final ConstraintLayout root;
    public final View highlightBg;
    public final CurveItemView curveView;
    public final AppCompatImageView pointerIcon;
    public final JsonImageView weatherIcon;
    public final AppCompatImageView umbrellaIcon;
    public final AppCompatTextView rainProbText;
    public final AppCompatTextView timeText;

    /**
     * Stored as given without lookup or checks; getRoot returns the ConstraintLayout so the column
     * can serve as a list item through ItemBinding.
     */
    public HourlyHolderBinding(ConstraintLayout root, View highlightBg, CurveItemView curveView, AppCompatImageView pointerIcon, JsonImageView weatherIcon, AppCompatImageView umbrellaIcon, AppCompatTextView rainProbText, AppCompatTextView timeText) {
        this.root = root;
        this.highlightBg = highlightBg;
        this.curveView = curveView;
        this.pointerIcon = pointerIcon;
        this.weatherIcon = weatherIcon;
        this.umbrellaIcon = umbrellaIcon;
        this.rainProbText = rainProbText;
        this.timeText = timeText;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
