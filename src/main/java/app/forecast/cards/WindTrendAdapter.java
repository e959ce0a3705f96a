/*
 * Chart adapter that plots converted wind speed for each hour and labels points with the owner's
 * dateFormat. It supplies a rotating arrow marker whose angle follows the wind direction at the
 * marker's place along the curve. Items for the marker are read back through owner.trendAdapter.
 */
package app.forecast.cards;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import com.fenvaro.weather16_new.ui.widgets.trend.ComplexCurveChart;

import utils.WeatherUtils;
import compat.ColorCompat;
import model.HourlyForecast;

import java.util.Locale;

import weather.forecast.radar.channel.R;

public class WindTrendAdapter extends ComplexCurveChart<HourlyForecast> {
    public final WindTrendViewHolder owner;
    public float lastValue = -10000F;
    public String lastLabel;
    public WindTrendViewHolder.RotatingDrawable arrowCache = null;
    public Drawable arrowIcon = null;

    public WindTrendAdapter(WindTrendViewHolder owner, ViewGroup parent) {
        super(parent);
        this.owner = owner;
    }

    @Override
    public float toValue(HourlyForecast item) {
        return WeatherUtils.convertWindSpeed(WeatherUtils.getWindSpeed(item));
    }

    @Override
    public String formatLabel(HourlyForecast item) {
        return owner.dateFormat.format(item.time);
    }

    @Override
    public Drawable getMarkerDrawable(float markerX, float markerY) {
        // The arrow drawable is created once and reused; only its rotation changes per call.
        if (arrowCache == null) {
            arrowIcon = ColorCompat.DrawableHelper.getDrawable(context, R.drawable.ic_curve_icon_wind_speed_direction);
            arrowCache = new WindTrendViewHolder.RotatingDrawable(arrowIcon, null);
        }

        // markerY 是标记在整条曲线上的进度（0~1）
        int position = (int) ((owner.trendAdapter.getItemCount2() - 1) * markerY);
        // At the end of the curve, and whenever there is a single item, the last item's direction
        // is used with no interpolation.
        if (position >= (owner.trendAdapter.getItemCount2() - 1)) {
            HourlyForecast item = owner.trendAdapter.getItem(owner.trendAdapter.getItemCount2() - 1);
            arrowCache.rotation = WeatherUtils.getWindDirection(item);
        } else {
            HourlyForecast item1 = owner.trendAdapter.getItem(position);
            HourlyForecast item2 = owner.trendAdapter.getItem(position + 1);
            // progress is the fraction of the way from item position to position+1: for 5 items
            // and markerY 0.6, position is 2 and progress is (0.6-0.5)/0.25 = 0.4.
            float progress = markerY - (position / (float) (owner.trendAdapter.getItemCount2() - 1));
            progress /= ((position + 1) / (float) (owner.trendAdapter.getItemCount2() - 1)) - (position / (float) (owner.trendAdapter.getItemCount2() - 1));

            float startAngle = WeatherUtils.getWindDirection(item1);
            float endAngle = WeatherUtils.getWindDirection(item2);
            // Angles are shifted so the turn takes the short way: 350 to 10 becomes -10 to 10, and
            // at progress 0.4 the arrow sits at -2.
            if (endAngle - startAngle > 180) {
                endAngle -= 360;
            } else if (startAngle - endAngle > 180) {
                startAngle -= 360;
            }
            startAngle = startAngle * (1 - progress) + endAngle * progress;
            arrowCache.rotation = startAngle;
        }
        return arrowCache;
    }

    @Override
    public String formatValue(float value, float percent) {
        // Negative speeds print as " 0.0" and 12.34 prints as " 12.3"; a repeated value reuses the
        // cached string.
        if (value < 0) {
            value = 0F;
        }
        if (value == lastValue) {
            return lastLabel;
        }
        lastValue = value;
        String result = String.format(Locale.US, " %.1f", value);
        lastLabel = result;
        return result;
    }
}
