/*
 * Shows precipitation for the daily forecasts as two curve charts that the radio choice switches
 * between. The first chart plots probability and the second a summed quantity. The constructor
 * builds and styles both charts, which is why initViews is empty. bindData computes the first
 * day's texts and each chart's axis maximum. onSelectionChanged swaps the visible chart, the
 * header unit and the now text, then animates the chart that is now shown.
 */
package app.forecast.cards;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.res.WeatherData;
import app.ui.binding.RadioCardBinding;
import com.fenvaro.weather16_new.ui.widgets.trend.ComplexCurveChart;
import model.DailyForecast;
import model.DetailItem;
import utils.WeatherUtils;
import weather.forecast.radar.channel.R;

public class RainfallCard extends RadioChoiceViewHolder {
    public final ComplexCurveChart<DailyForecast> probabilityChart;
    public final ComplexCurveChart<DailyForecast> quantityChart;
    /**
     * Texts for the first forecast, or "--" when there is none. They are kept so that a tab switch
     * can show them without recomputing.
     */
    public String probabilityText = "--", quantityText = "--";
    /**
     * Set in bindData. Both charts' labels read it, so they need a bind before they draw.
     */
    public SimpleDateFormat dateFormat;

    public RainfallCard(RadioCardBinding binding) {
        super(binding,
                R.drawable.ic_curve_button_rainfall_probability,
                R.drawable.ic_curve_button_rainfall_quantity);
        probabilityChart = new ComplexCurveChart<DailyForecast>(binding.firstChart) {
            // Memo of the last formatted value. The start value can never match, because negative
            // values are clamped to 0 before the comparison.
            public float lastValue = -10000f;
            public String cachedText;

            @Override
            public Drawable getMarkerDrawable(float value, float top) {
                return null;
            }

            @Override
            public String formatValue(float value, float top) {
                if (value < 0f) value = 0f;
                if (value == lastValue) return cachedText;
                lastValue = value;
                // For example, 42 becomes " 42.0%". Locale.US keeps the decimal point a dot.
                return cachedText = String.format(Locale.US, " %.1f%%", value);
            }

            @Override
            public String formatLabel(DailyForecast item) {
                return dateFormat.format(new Date(item.time));
            }

            @Override
            public float toValue(DailyForecast item) {
                // Probability comes from the forecast's precipitation value, read with the flag
                // set to true.
                return getProbability(item);
            }
        };
        probabilityChart.setAxisStyle(2f, 0xFF4395EB, 5f, 0xFF4395EB, 1f, 0x80FFFFFF);
        probabilityChart.setPointStyle(4f, defaultPadding, 0xFF4395EB, 0xFFFFFFFF, true);
        probabilityChart.setLineAndTextStyle(1f, 0x80FFFFFF, defaultMargin, 0xFFFFFFFF,
                0xFFFFA800, defaultSpacing, 0x80FFFFFF);

        quantityChart = new ComplexCurveChart<DailyForecast>(binding.secondChart) {
            public float lastValue = -10000f;
            public String cachedText;

            @Override
            public Drawable getMarkerDrawable(float value, float top) {
                return null;
            }

            @Override
            public String formatValue(float value, float top) {
                if (value < 0f) value = 0f;
                if (value == lastValue) return cachedText;
                lastValue = value;
                // For example, 3.25 becomes " 3.2" or " 3.3" per Java's rounding, followed by the
                // current precipitation unit.
                return cachedText = String.format(Locale.US,
                        " %.1f" + WeatherUtils.getPrecipUnit(), value);
            }

            @Override
            public String formatLabel(DailyForecast item) {
                // DateFormat.format(Object) accepts a Number of milliseconds, so this matches
                // wrapping the time in a Date as the first chart does.
                return dateFormat.format(item.time);
            }

            @Override
            public float toValue(DailyForecast item) {
                return getTotalQuantity(item);
            }
        };
        quantityChart.setAxisStyle(2f, 0xFF4395EB, 5f, 0xFF4395EB, 1f, 0x80FFFFFF);
        quantityChart.setPointStyle(4f, defaultPadding, 0xFF4395EB, 0xFFFFFFFF, true);
        quantityChart.setLineAndTextStyle(1f, 0x80FFFFFF, defaultMargin, 0xFFFFFFFF,
                0xFFFFA800, defaultSpacing, 0x80FFFFFF);
        // The header starts with the percent unit, to match the probability chart that is visible
        // at first.
        setValueText(getString2(R.string.w10_data_precipitation) + "(%)");
    }

    @Override
    public void bindData(RecyclerView.ViewHolder holder, int itemPos, WeatherData item) {
        // A new format is made on every bind, with the city's time zone, before any chart label is
        // formatted.
        dateFormat = WeatherUtils.createDateFormat();
        dateFormat.setTimeZone(item.cityInfo.timeZone);
        List<DailyForecast> dailyList = WeatherUtils.getDailyList(this.item);
        // With no forecasts, both texts return to "--" and both charts are cleared with the empty
        // list.
        if (dailyList.isEmpty()) {
            setNowText("--");
            probabilityText = "--";
            quantityText = "--";
            probabilityChart.curveView.setItemList(dailyList);
            probabilityChart.refresh();
            quantityChart.curveView.setItemList(dailyList);
            quantityChart.refresh();
        } else {
            probabilityText = String.format(Locale.US, " %.1f%%", getProbability(dailyList.get(0)));
            quantityText = String.format(Locale.US, " %.1f", getTotalQuantity(dailyList.get(0)))
                    + WeatherUtils.getPrecipUnit();
            // The now text follows whichever chart is visible. If both were visible, the quantity
            // text would win because it is set last.
            if (((RadioCardBinding) binding).firstChart.getVisibility() == View.VISIBLE)
                setNowText(probabilityText);
            if (((RadioCardBinding) binding).secondChart.getVisibility() == View.VISIBLE)
                setNowText(quantityText);
            // The axis runs from the largest value down to 0. Probabilities of 20, 65 and 40 give
            // an axis and a gradient from 65 to 0.
            float max = -10000f;
            for (DailyForecast dailyForecast : dailyList) {
                float probability = getProbability(dailyForecast);
                if (max < probability) max = probability;
            }
            probabilityChart.curveView.setItemList(dailyList, max, 0f);
            probabilityChart.refresh();
            probabilityChart.setGradient(new float[]{max, 0f}, new int[]{0x664395EB, 0x194395EB});
            // The maximum is reset before the search over quantities, so the probability maximum
            // does not carry over.
            max = -10000f;
            for (DailyForecast dailyForecast : dailyList) {
                float totalQuantity = getTotalQuantity(dailyForecast);
                if (max < totalQuantity) max = totalQuantity;
            }
            quantityChart.curveView.setItemList(dailyList, max, 0f);
            quantityChart.refresh();
            quantityChart.setGradient(new float[]{max, 0f}, new int[]{0x664395EB, 0x194395EB});
        }
    }

    @Override
    public void initViews(RadioCardBinding binding) {
        // The charts are already set up in the constructor.
    }

    public final float getProbability(DailyForecast item) {
        return WeatherUtils.getPrecipValue(item, true);
    }

    // Sums the precipitation detail entries at positions 25, 29 and 31 of both lists.
    public final float getTotalQuantity(DailyForecast item) {
        // Missing or unparsable entries add 0. If only the day entry at 25 is 1.2 and the night
        // entry at 31 is 0.8, the sum is 2.0 before roundQuantity.
        float result = 0f;
        result += probabilityAt(item, 25);
        result += quantityAt(item, 25);
        result += probabilityAt(item, 29);
        result += quantityAt(item, 29);
        result += probabilityAt(item, 31);
        result += quantityAt(item, 31);
        // The result of roundQuantity is narrowed back to float.
        return (float) WeatherUtils.roundQuantity(result);
    }

    @Override
    public void onSelectionChanged(boolean second) {
        // When second is true, the quantity chart is shown and the header takes the precipitation
        // unit; otherwise it shows "%".
        String unit = WeatherUtils.getPrecipUnit();
        setValueText(getString2(R.string.w10_data_precipitation) + "(" + (second ? unit : "%") + ")");
        ((RadioCardBinding) binding).firstChart.setVisibility(second ? View.GONE : View.VISIBLE);
        ((RadioCardBinding) binding).secondChart.setVisibility(second ? View.VISIBLE : View.GONE);
        // After the two setVisibility calls exactly one chart is visible, so exactly one text and
        // one animation apply.
        if (((RadioCardBinding) binding).firstChart.getVisibility() == View.VISIBLE)
            setNowText(probabilityText);
        if (((RadioCardBinding) binding).secondChart.getVisibility() == View.VISIBLE)
            setNowText(quantityText);

        if (((RadioCardBinding) binding).firstChart.getVisibility() == View.VISIBLE)
            probabilityChart.startAnimation();
        if (((RadioCardBinding) binding).secondChart.getVisibility() == View.VISIBLE)
            quantityChart.startAnimation();
    }

    /**
     * Reads key index from the forecast's dayDetailMap. A null item, a missing entry or a parse
     * failure returns 0, and a failure is printed rather than thrown.
     */
    public static float probabilityAt(DailyForecast item, int index) {
        if (item == null) return 0f;
        try {
            DetailItem detailItem = item.dayDetailMap.get(index);
            return detailItem != null ? Float.parseFloat(detailItem.value) : 0f;
        } catch (Throwable e) {
            e.printStackTrace();
            return 0f;
        }
    }

    /**
     * Same as probabilityAt, but reads from nightDetailMap.
     */
    public static float quantityAt(DailyForecast item, int index) {
        if (item == null) return 0f;
        try {
            DetailItem detailItem = item.nightDetailMap.get(index);
            return detailItem != null ? Float.parseFloat(detailItem.value) : 0f;
        } catch (Throwable e) {
            e.printStackTrace();
            return 0f;
        }
    }
}
