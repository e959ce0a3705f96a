/*
 * Binds one day of the daily chart list. bind looks up twelve child views by id inside the row,
 * stops with an exception if any is absent, and passes them to the constructor in a fixed order.
 * The ids array and the constructor's arguments line up by index, so views[0] becomes dayText and
 * views[11] becomes windArrow. The row itself is the LinearLayout passed in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvaro.weather16_new.ui.widgets.curve.CurveItemViewForMaxMin;

import app.binding.ItemBinding;
import util.Logger;

import weather.forecast.radar.channel.R;

/**
 * One day of the daily chart list (item_rv_daily_holder_chart): week day and date, the day
 * (max) and night (min) icons and rain chances around the max/min curve, the precipitation value
 * and the wind arrow.
 */
public final class DailyChartItemBinding implements ItemBinding {
    public final LinearLayout root;
    public final TextView dayText;
    public final TextView dateText;
    public final View maxBackground;
    public final ImageView maxIcon;
    public final ImageView maxRainIcon;
    public final TextView maxRainText;
    public final CurveItemViewForMaxMin chart;
    public final ImageView minIcon;
    public final ImageView minRainIcon;
    public final TextView minRainText;
    public final TextView valueText;
    public final ImageView windArrow;

    public DailyChartItemBinding(LinearLayout root, TextView dayText, TextView dateText, View maxBackground, ImageView maxIcon, ImageView maxRainIcon, TextView maxRainText, CurveItemViewForMaxMin chart, ImageView minIcon, ImageView minRainIcon, TextView minRainText, TextView valueText, ImageView windArrow) {
        this.root = root;
        this.dayText = dayText;
        this.dateText = dateText;
        this.maxBackground = maxBackground;
        this.maxIcon = maxIcon;
        this.maxRainIcon = maxRainIcon;
        this.maxRainText = maxRainText;
        this.chart = chart;
        this.minIcon = minIcon;
        this.minRainIcon = minRainIcon;
        this.minRainText = minRainText;
        this.valueText = valueText;
        this.windArrow = windArrow;
    }

    /** Every child is required; the exception names the first one missing. */
    public static DailyChartItemBinding bind(View rootView) {
        // The order of these ids is the order of the constructor's parameters after root.
        // Inserting or moving one here needs the same change in the cast list below, or a view
        // lands in the wrong field or fails its cast.
        int[] ids = {R.id.item_daily_chart_tv_week, R.id.item_daily_chart_tv_date, R.id.item_daily_chart_div_max,
                R.id.item_daily_chart_iv_max_icon, R.id.item_daily_chart_iv_max_rain, R.id.item_daily_chart_tv_max_rain,
                R.id.item_daily_chart_curve, R.id.item_daily_chart_iv_min_icon, R.id.item_daily_chart_iv_min_rain,
                R.id.item_daily_chart_tv_min_rain, R.id.item_daily_chart_tv_prec, R.id.item_daily_chart_iv_wind};
        View[] views = new View[ids.length];
        // Lookups stop at the first missing id: if the third id is absent, the first two are found
        // and the loop throws without checking the rest.
        for (int i = 0; i < ids.length; i++) {
            views[i] = Logger.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                // getResourceName returns the full name of the id in package:type/entry form, so
                // the message tells which view the layout lacks.
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // Each cast matches the type declared for that slot, so a view of another class under the
        // right id fails here with ClassCastException. rootView itself must be a LinearLayout.
        return new DailyChartItemBinding((LinearLayout) rootView, (TextView) views[0], (TextView) views[1], views[2],
                (ImageView) views[3], (ImageView) views[4], (TextView) views[5], (CurveItemViewForMaxMin) views[6],
                (ImageView) views[7], (ImageView) views[8], (TextView) views[9], (TextView) views[10], (ImageView) views[11]);
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
