/*
 * Holds the views of one day's row: the date and weekday labels, two _DashBarView fields and a
 * _DashCurveView, all passed in by the caller. getRoot returns the row's ConstraintLayout for use
 * as a list item view.
 */
package ui.daily;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import fenvaro.lib.weather.ui_helper.cos_view._DashBarView;
import fenvaro.lib.weather.ui_helper.cos_view._DashCurveView;
import fenvaro.lib.weather.ui_helper.cos_view._MarqueeTextView;

/** Views of one day of the air quality page's daily list. */
public final class DailyItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final _DashBarView barMax;
    public final _DashBarView barMin;
    public final _DashCurveView curve;
    public final AppCompatTextView tvDate;
    public final _MarqueeTextView tvWeek;

    /**
     * barMax and barMin share a type, so passing them in the wrong order compiles but binds each
     * field to the other bar.
     */
    public DailyItemBinding(ConstraintLayout root, _DashBarView barMax, _DashBarView barMin, _DashCurveView curve,
            AppCompatTextView tvDate, _MarqueeTextView tvWeek) {
        this.root = root;
        this.barMax = barMax;
        this.barMin = barMin;
        this.curve = curve;
        this.tvDate = tvDate;
        this.tvWeek = tvWeek;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
