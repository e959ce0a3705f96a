/*
 * Binds one column per DailyForecast in a daily chart: day and date labels, day and night icons,
 * rain chances, a precipitation value, a rotated wind arrow, and a high and a low point on two
 * temperature curves. setItems has to run with the full list before columns are bound, because it
 * gives both curve helpers the scale that every column's points are drawn against. bindViewHolder
 * fills all of a column's views. It then calls applyOffsetWhenLaidOut, which fades and shifts the
 * lower part by slideOffset, or posts that work for later if the column has no width yet.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenvaro.weather16_new.ui.widgets.curve.CurveViewHelper;

import java.text.SimpleDateFormat;
import java.util.List;

import app.binding.ItemBinding;
import model.DailyForecast;
import app.ui.binding.DailyChartItemBinding;
import app.util.CollectionUtils;
import utils.WeatherUtils;

import weather.forecast.radar.channel.R;

public class DailyChartAdapter extends BaseItemAdapter {

    /**
     * Both formats come from the caller, which sets their pattern and time zone; this one fills
     * dayText and dateFormat fills dateText.
     */
    public final SimpleDateFormat dayFormat;
    public final SimpleDateFormat dateFormat;
    /**
     * Maps each day to its converted maxTemp for the upper curve; minCurveHelper does the same
     * with minTemp, and setItems gives both the same list and bounds.
     */
    public final CurveViewHelper<DailyForecast> maxCurveHelper;
    public final CurveViewHelper<DailyForecast> minCurveHelper;
    /**
     * 60 dp converted to pixels once; applyOffset multiplies it by the slide offset to get how far
     * the lower views move down.
     */
    public final float chartPaddingPx;
    /**
     * Slide progress, read on every bind so newly bound columns match those already on screen; it
     * is not clamped here, and applyOffset treats values below zero as zero for the shift only.
     */
    public float slideOffset;

    public DailyChartAdapter(SimpleDateFormat dayFormat, SimpleDateFormat dateFormat) {
        chartPaddingPx = CollectionUtils.dpToPx(60.0F);
        this.dayFormat = dayFormat;
        this.dateFormat = dateFormat;
        maxCurveHelper = new CurveViewHelper<DailyForecast>() {
            @Override
            public float getItemValue(DailyForecast item) {
                return (float) WeatherUtils.toTemperatureValue(item.maxTemp);
            }
        };
        minCurveHelper = new CurveViewHelper<DailyForecast>() {
            @Override
            public float getItemValue(DailyForecast item) {
                return (float) WeatherUtils.toTemperatureValue(item.minTemp);
            }
        };
    }

    @Override
    public ItemBinding createItemView(Context context, ViewGroup parent) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_rv_daily_holder_chart, parent, false);
        return DailyChartItemBinding.bind(itemView);
    }

    @Override
    public void bindViewHolder(ItemBinding holder, int position, Object item) {
        DailyChartItemBinding binding = (DailyChartItemBinding) holder;
        DailyForecast forecast = (DailyForecast) item;
        // Helpers and colours are set on every bind rather than once at creation, so a binding
        // used for an earlier column still ends up configured.
        binding.chart.getMaxCurveItemView().setCurveViewHelper(maxCurveHelper);
        binding.chart.getMinCurveItemView().setCurveViewHelper(minCurveHelper);
        binding.chart.getMaxCurveItemView().setTextColor(context.getResources().getColor(R.color.text_color_main));
        binding.chart.getMaxCurveItemView().setCurveColor(context.getResources().getColor(R.color.curve_color_yellow));
        binding.chart.getMinCurveItemView().setTextColor(context.getResources().getColor(R.color.text_color_main));
        binding.chart.getMinCurveItemView().setCurveColor(context.getResources().getColor(R.color.curve_color_blue));
        // Both labels format the same epoch-millisecond time; only the format objects differ.
        binding.dateText.setText(this.dateFormat.format(Long.valueOf(forecast.time)));
        binding.dayText.setText(this.dayFormat.format(Long.valueOf(forecast.time)));
        binding.dateText.setTextColor(context.getResources().getColor(R.color.text_color_main));
        binding.dayText.setTextColor(context.getResources().getColor(R.color.white_b3ffffff));
        // The cast truncates, so 9.9 becomes 9 and the label is hidden. Both branches set
        // visibility so nothing is left from an earlier bind, and INVISIBLE keeps the space so
        // columns stay aligned.
        int maxRainProb = (int) forecast.dayPrecipProbability;
        if (maxRainProb >= 10) {
            binding.maxRainText.setText(maxRainProb + "%");
            binding.maxRainText.setVisibility(View.VISIBLE);
            binding.maxRainIcon.setVisibility(View.VISIBLE);
        } else {
            binding.maxRainText.setVisibility(View.INVISIBLE);
            binding.maxRainIcon.setVisibility(View.INVISIBLE);
        }
        int minRainProb = (int) forecast.nightPrecipProbability;
        if (minRainProb >= 10) {
            binding.minRainText.setText(minRainProb + "%");
            binding.minRainText.setVisibility(View.VISIBLE);
            binding.minRainIcon.setVisibility(View.VISIBLE);
        } else {
            binding.minRainText.setVisibility(View.INVISIBLE);
            binding.minRainIcon.setVisibility(View.INVISIBLE);
        }
        binding.maxIcon.setImageResource(WeatherUtils.getIconResId(forecast.dayIcon));
        binding.minIcon.setImageResource(WeatherUtils.getIconResId(forecast.nightIcon));
        // The flag is true for every column but the first, where it equals isNightOnly; e.g. a
        // first column that is not night-only passes false. The value is rounded and shown as
        // plain text.
        binding.valueText.setText(String.valueOf(WeatherUtils.roundValue(WeatherUtils.getDailyPrecipitation(forecast, position != 0 || WeatherUtils.isNightOnly(forecast)))));
        ImageView imageView = binding.windArrow;
        // The string for field 14 is parsed as a float and truncated, then 45 is subtracted: "180"
        // gives 135 degrees, and empty text gives -1, so -46 degrees.
        String dailyWindDirection = WeatherUtils.getDailyField(forecast, 14);
        imageView.setRotation((!TextUtils.isEmpty(dailyWindDirection) ? (int) Float.parseFloat(dailyWindDirection) : -1) - 45.0f);
        binding.chart.getMaxCurveItemView().setPosition(position);
        binding.chart.getMinCurveItemView().setPosition(position);
        binding.chart.getMaxCurveItemView().setText(WeatherUtils.formatTemperature(forecast.maxTemp));
        binding.chart.getMinCurveItemView().setText(WeatherUtils.formatTemperature(forecast.minTemp));
        // The redraw is requested only after helper, position and text are all set, so it uses
        // this column's values.
        binding.chart.getMaxCurveItemView().invalidate();
        binding.chart.getMinCurveItemView().invalidate();
        // The current slideOffset is applied on every bind so a reused column does not keep an old
        // fade or shift.
        applyOffsetWhenLaidOut(binding, slideOffset);
    }

    /**
     * null only stores null and leaves the helpers with their earlier list; an empty list is
     * passed without bounds. Example for the last branch: maxTemps 20, 25, 22 and minTemps 10, 8,
     * 12 give 25 and 8, which are converted before use.
     */
    public void setItems(List<DailyForecast> amList) {
        this.items = amList;
        if (this.items == null) {
        } else if (this.items.isEmpty()) {
            this.maxCurveHelper.setItemList(this.items);
            minCurveHelper.setItemList(this.items);
        } else {
            // both curves share one scale: highest max and lowest min over all days
            double maxValue = amList.get(0).maxTemp;
            double minValue = amList.get(0).minTemp;
            // Comparisons use raw temperatures; only the two extremes found are converted
            // afterwards.
            for (DailyForecast item : amList) {
                if (maxValue < item.maxTemp) {
                    maxValue = item.maxTemp;
                }
                if (minValue > item.minTemp) {
                    minValue = item.minTemp;
                }
            }
            double maxCurveValue = WeatherUtils.toTemperatureValue(maxValue);
            double minCurveValue = WeatherUtils.toTemperatureValue(minValue);
            this.maxCurveHelper.setItemList(this.items, (float) maxCurveValue, (float) minCurveValue);
            minCurveHelper.setItemList(this.items, (float) maxCurveValue, (float) minCurveValue);
        }
    }

    /**
     * Zero width on minIcon means the row is not laid out yet, so the work is posted to the view's
     * message queue and runs later; the posted call uses the offset captured now.
     */
    public void applyOffsetWhenLaidOut(final DailyChartItemBinding binding, final float offset) {
        if (binding.minIcon.getWidth() > 0) {
            applyOffset(binding, offset);
        } else {
            binding.minIcon.post(new Runnable() {
                public void run() {
                    applyOffset(binding, offset);
                }
            });
        }
    }

    /**
     * Example: offset 0.25 gives alpha 0.75 and a shift of a quarter of 60 dp; offset -0.5 gives
     * alpha 1.5 and no shift, because only the translation factor is clamped. The wind arrow moves
     * with the others but keeps its alpha.
     */
    public final void applyOffset(DailyChartItemBinding binding, float offset) {
        float alpha = 1.0f - offset;
        float lastTrendFactor = offset < 0.0f ? 0.0f : offset;
        binding.maxBackground.setAlpha(alpha);
        binding.minIcon.setAlpha(alpha);
        binding.minRainText.setAlpha(alpha);
        binding.chart.setAlpha(alpha);
        binding.minRainIcon.setAlpha(alpha);
        float translate = chartPaddingPx * lastTrendFactor;
        binding.chart.setTranslationY(translate);
        binding.maxBackground.setTranslationY(translate);
        binding.minIcon.setTranslationY(translate);
        binding.minRainText.setTranslationY(translate);
        binding.minRainIcon.setTranslationY(translate);
        binding.windArrow.setTranslationY(translate);
    }
}
