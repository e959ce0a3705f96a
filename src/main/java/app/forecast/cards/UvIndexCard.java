/*
 * Shows the UV index as two curve charts behind a radio choice: the first chart plots daily
 * forecasts and the second plots hourly forecasts taken from them. initViews must run before
 * bindData, because it creates both charts. bindData sets the date formats, hides the choice
 * buttons unless both lists have data with a UV value, and loads each chart on an axis at least 12
 * high. onSelectionChanged swaps the charts and rewrites the underlined now text, and clicking
 * that text opens the UV level dialog.
 */
package app.forecast.cards;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.List;

import app.res.WeatherData;
import app.ui.binding.RadioCardBinding;
import app.util.CollectionUtils;
import app.weather.ui.UvIndexHelper;
import com.fenvaro.weather16_new.ui.widgets.trend.ComplexCurveChart;
import model.DailyForecast;
import model.HourlyForecast;
import utils.WeatherUtils;
import weather.forecast.radar.channel.R;

public class UvIndexCard extends RadioChoiceViewHolder {
    /**
     * Plots daily forecasts on firstChart, with labels from hourFormat.
     */
    public ComplexCurveChart<DailyForecast> hourlyChart;
    /**
     * Plots hourly forecasts on secondChart, with labels from dayFormat.
     */
    public ComplexCurveChart<HourlyForecast> dailyChart;
    public SimpleDateFormat dayFormat, hourFormat;

    public UvIndexCard(RadioCardBinding binding) {
        super(binding,
                R.drawable.ic_curve_button_uv_index_d,
                R.drawable.ic_curve_button_uv_index_h);
    }

    @Override
    public void bindData(RecyclerView.ViewHolder holder, int itemPos, WeatherData item) {
        // Both formats are rebuilt on each bind with the city's time zone, so chart labels need a
        // bind first.
        dayFormat = WeatherUtils.createDayFormat();
        hourFormat = WeatherUtils.createDateFormat();
        dayFormat.setTimeZone(item.cityInfo.timeZone);
        hourFormat.setTimeZone(item.cityInfo.timeZone);
        List<DailyForecast> dailyList = WeatherUtils.getDailyList(this.item);
        // The hourly list is derived from the daily forecasts of the inherited item, not from the
        // parameter.
        List<HourlyForecast> hourlyList = WeatherUtils.getHourlyList(this.item.getDailyForecasts());

        // A negative UV index on the first hourly entry counts as having no UV data.
        boolean hasUv = !CollectionUtils.isEmpty(hourlyList) && hourlyList.size() > 0
                && WeatherUtils.getHourlyUvIndex(hourlyList.get(0)) >= 0;
        // Unless both lists have data and hasUv holds, the choice buttons are hidden and the user
        // stays on the first chart.
        if (!dailyList.isEmpty() && !hourlyList.isEmpty() && hasUv) {
            ((ConstraintLayout) ((RadioCardBinding) binding).content.startChoice).setVisibility(View.VISIBLE);
            ((ConstraintLayout) ((RadioCardBinding) binding).content.endChoice).setVisibility(View.VISIBLE);
        } else {
            ((ConstraintLayout) ((RadioCardBinding) binding).content.startChoice).setVisibility(View.GONE);
            ((ConstraintLayout) ((RadioCardBinding) binding).content.endChoice).setVisibility(View.GONE);
        }

        // Charts are cleared only when both lists are empty. If just one list is empty, or hasUv
        // is false, that chart keeps whatever it held before.
        if (dailyList.isEmpty() && hourlyList.isEmpty()) {
            setNowText("--");
            hourlyChart.curveView.setItemList(dailyList);
            hourlyChart.refresh();
            dailyChart.curveView.setItemList(hourlyList);
            dailyChart.refresh();
        } else {
            if (!dailyList.isEmpty()) {
                int current = WeatherUtils.getUvIndex(dailyList.get(0));
                // The now text and its color come from the first daily forecast.
                setNowText(getUvText(dailyList.get(0)) + " Lv " + current);
                int color = UvIndexHelper.getUvColorForIndex(current);
                ((RadioCardBinding) binding).nowText.setTextColor(getColor2(color));
                // The axis never drops below 12: a peak UV of 8 gives an axis from 12 to 0, while
                // a peak of 14 gives 14 to 0.
                float dailyAxisMax = 12;
                for (DailyForecast dailyForecast : dailyList) {
                    float uvIndex = WeatherUtils.getUvIndex(dailyForecast);
                    if (dailyAxisMax < uvIndex) dailyAxisMax = uvIndex;
                }
                hourlyChart.curveView.setItemList(dailyList, dailyAxisMax, 0);
                hourlyChart.refresh();
                hourlyChart.setGradient(new float[]{dailyAxisMax, 0}, new int[]{0x66CB35E7, 0x19CB35E7});
            }
            if (hasUv && !hourlyList.isEmpty()) {
                float hourlyAxisMax = 12;
                for (HourlyForecast hourlyForecast : hourlyList) {
                    float uvIndex = WeatherUtils.getHourlyUvIndex(hourlyForecast);
                    if (hourlyAxisMax < uvIndex) hourlyAxisMax = uvIndex;
                }
                dailyChart.curveView.setItemList(hourlyList, hourlyAxisMax, 0);
                dailyChart.refresh();
                dailyChart.setGradient(new float[]{hourlyAxisMax, 0}, new int[]{0x66CB35E7, 0x19CB35E7});
            }
        }
    }

    @Override
    public void initViews(RadioCardBinding binding) {
        // The paint flag is OR-ed in, which keeps the existing flags and adds the underline that
        // marks the text as clickable.
        setValueText(getString2(R.string.w10_data_uv_index));
        ((RadioCardBinding) this.binding).nowText.setPaintFlags(((RadioCardBinding) this.binding).nowText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        ((RadioCardBinding) this.binding).nowText.setOnClickListener(new UvInfoClickListener(this));
        ((AppCompatImageView) ((RadioCardBinding) this.binding).content.infoIcon).setVisibility(View.GONE);

        // The charts are created here, which is why bindData and onSelectionChanged depend on
        // initViews having run.
        hourlyChart = new HourlyUvTrendChart(this, ((RadioCardBinding) this.binding).firstChart);
        hourlyChart.setAxisStyle(2, 0xFFFFFFFF, 5, 0xFFFFFFFF, 1, 0x80FFFFFF);
        hourlyChart.setPointStyle(4, defaultPadding, 0xFFFFFFFF, 0xFFFFFFFF, true);
        hourlyChart.setLineAndTextStyle(1, 0x80FFFFFF, defaultMargin, 0xFFFFFFFF,
                0xFFFFA800, defaultSpacing, 0x80FFFFFF);
        dailyChart = new DailyUvTrendChart(this, ((RadioCardBinding) this.binding).secondChart);
        dailyChart.setAxisStyle(2, 0xFFFFFFFF, 5, 0xFFFFFFFF, 1, 0x80FFFFFF);
        dailyChart.setPointStyle(4, defaultPadding, 0xFFFFFFFF, 0xFFFFFFFF, true);
        dailyChart.setLineAndTextStyle(1, 0x80FFFFFF, defaultMargin, 0xFFFFFFFF,
                0xFFFFA800, defaultSpacing, 0x80FFFFFF);
    }

    /**
     * When second is true, the hourly-entry chart is shown. The now text is then taken from the
     * first entry of whichever list is shown, and it is left unchanged if that list is empty.
     */
    @Override
    public void onSelectionChanged(boolean second) {
        ((RadioCardBinding) binding).firstChart.setVisibility(second ? View.GONE : View.VISIBLE);
        ((RadioCardBinding) binding).secondChart.setVisibility(second ? View.VISIBLE : View.GONE);
        if (((RadioCardBinding) binding).firstChart.getVisibility() == View.VISIBLE) {
            hourlyChart.startAnimation();
            List<DailyForecast> dailyList = WeatherUtils.getDailyList(item);
            if (!CollectionUtils.isEmpty(dailyList)) {
                int current = WeatherUtils.getUvIndex(dailyList.get(0));
                setNowText(getUvText(dailyList.get(0)) + " Lv " + current);
                int color = UvIndexHelper.getUvColorForIndex(current);
                ((RadioCardBinding) binding).nowText.setTextColor(getColor2(color));
            }
        }
        if (((RadioCardBinding) binding).secondChart.getVisibility() == View.VISIBLE) {
            dailyChart.startAnimation();
            List<HourlyForecast> hourlyList = WeatherUtils.getHourlyList(item.getDailyForecasts());
            if (!CollectionUtils.isEmpty(hourlyList)) {
                int current = WeatherUtils.getHourlyUvIndex(hourlyList.get(0));
                // Uses the hourly text entry 33 when it is present, and falls back to the
                // description for the entry's UV index.
                String text = WeatherUtils.getHourlyText(hourlyList.get(0), 33);
                if (TextUtils.isEmpty(text))
                    text = UvIndexHelper.getUvDescription(WeatherUtils.getHourlyUvIndex(hourlyList.get(0)));
                setNowText(text + " Lv " + current);
                int color = UvIndexHelper.getUvColorForIndex(current);
                ((RadioCardBinding) binding).nowText.setTextColor(getColor2(color));
            }
        }
    }

    /**
     * Returns the daily text entry 33 when it is not empty; otherwise returns the description for
     * the forecast's UV index.
     */
    public final String getUvText(DailyForecast item) {
        String text = WeatherUtils.getDailyText(item, 33);
        if (TextUtils.isEmpty(text)) {
            int uvIndex = WeatherUtils.getUvIndex(item);
            text = UvIndexHelper.getUvDescription(uvIndex);
        }
        return text;
    }
}
