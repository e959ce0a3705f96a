/*
 * Chart adapter for DailyTrendHolder that plots each hour's feels-like temperature in the unit
 * WeatherUtils converts to. It labels points with the owner's hourFormat and supplies no marker
 * drawable.
 */
package app.forecast.cards;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import com.fenvaro.weather16_new.ui.widgets.trend.ComplexCurveChart;

import utils.WeatherUtils;

import model.HourlyForecast;

import java.util.Locale;

public class TemperatureTrendAdapter extends ComplexCurveChart<HourlyForecast> {
    public final DailyTrendHolder owner;
    public float lastValue = -10000F;
    public String lastLabel;

    public TemperatureTrendAdapter(DailyTrendHolder owner, ViewGroup parent) {
        super(parent);
        this.owner = owner;
    }

    @Override
    public String formatLabel(HourlyForecast item) {
        // owner.hourFormat is assigned in bindData, so labels need the owner bound first.
        return owner.hourFormat.format(item.time);
    }


    @Override
    public String formatValue(float value, float percent) {
        // A repeated value reuses the last string instead of formatting again; 21.34 formats as "
        // 21.3°", with a leading space and a US decimal point.
        if (value == lastValue) {
            return lastLabel;
        }
        lastValue = value;
        String result = String.format(Locale.US, " %.1f°", value);
        lastLabel = result;
        return result;
    }

    @Override
    public float toValue(HourlyForecast item) {
        return (float) WeatherUtils.convertTemperature(((HourlyForecast) item).feelsLike);
    }

    @Override
    public Drawable getMarkerDrawable(float markerX, float markerY) {
        return null;
    }
}
