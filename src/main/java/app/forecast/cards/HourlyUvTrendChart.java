/*
 * Supplies the UV card's first chart, plotting each daily forecast's UV index. Labels come from
 * the card's hourFormat, point colors come from the UV color scale resolved through the card, and
 * value text is the UV description plus its level.
 */
package app.forecast.cards;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import app.weather.ui.UvIndexHelper;
import com.fenvaro.weather16_new.ui.widgets.trend.ComplexCurveChart;
import model.DailyForecast;
import utils.WeatherUtils;

import java.util.Date;

public class HourlyUvTrendChart extends ComplexCurveChart<DailyForecast> {
    public final UvIndexCard uvCard;

    public HourlyUvTrendChart(UvIndexCard uvCard, ViewGroup lineLayout) {
        super(lineLayout);
        this.uvCard = uvCard;
    }

    @Override
    public Drawable getMarkerDrawable(float value, float top) {
        // Null, so the chart gets no marker image.
        return null;
    }

    @Override
    public int getPositionAt(float top) {
        return uvCard.getColor2(UvIndexHelper.getUvColor(top));
    }

    @Override
    public String formatValue(float value, float top) {
        // Adding 0.1 absorbs float error before truncation: 4.95 becomes 5, while 4.5 stays 4.
        int lv = (int) (value + 0.1f);
        return UvIndexHelper.getUvDescription(lv) + " Lv " + lv;
    }

    @Override
    public String formatLabel(DailyForecast item) {
        return uvCard.hourFormat.format(new Date(item.time));
    }

    @Override
    public float toValue(DailyForecast item) {
        return WeatherUtils.getUvIndex(item);
    }
}
