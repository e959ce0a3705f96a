/*
 * Binds one column per HourlyForecast in an hourly trend: a time label, a date label at the first
 * column and at each midnight, a rain chance, a weather icon and a point on a temperature curve.
 * Times are formatted in the city's time zone. dayLabels records which positions have shown a date
 * label, and the order of those entries picks one of four label colours. After binding,
 * applyScrollEffect moves the date label by translationY and fades the curve by slideOffset.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvaro.weather16_new.Weather16Application;
import com.fenvaro.weather16_new.ui.widgets.curve.CurveViewHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import app.binding.ItemBinding;
import model.HourlyForecast;
import app.res.WeatherData;
import app.ui.binding.HourlyItemBinding;
import app.util.CollectionUtils;
import utils.WeatherUtils;

import weather.forecast.radar.channel.R;

public class HourTrendAdapter extends BaseItemAdapter {

    public final SimpleDateFormat dayFormat;
    public final SimpleDateFormat hourFormat;
    /**
     * Keys are positions as strings. An entry's index is its colour index, so colours follow the
     * order in which labels were first bound; entries are never removed.
     */
    public List<String> dayLabels = new ArrayList<>();
    /**
     * Date labels at or before this position are hidden; with the default 0 this includes the
     * first column's label.
     */
    public int nowPosition;
    public float slideOffset;
    public float translationY;
    public final CurveViewHelper<HourlyForecast> curveHelper;

    public HourTrendAdapter(WeatherData weatherData) {
        CollectionUtils.dpToPx(80.0F);
        dayFormat = WeatherUtils.dayFormat();
        // Both formats use the city's time zone, so midnight detection and labels follow the
        // city's local time.
        dayFormat.setTimeZone(weatherData.cityInfo.timeZone);
        hourFormat = WeatherUtils.hourFormat();
        hourFormat.setTimeZone(weatherData.cityInfo.timeZone);
        curveHelper = new CurveViewHelper<HourlyForecast>() {
            @Override
            public float getItemValue(HourlyForecast item) {
                return (float) WeatherUtils.toTemperatureValue(item.temperature);
            }
        };
    }

    @Override
    public ItemBinding createItemView(Context context, ViewGroup parent) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_hour_trend_view_list, parent, false);
        return HourlyItemBinding.bind(itemView);
    }

    @Override
    public void bindViewHolder(ItemBinding holder, int position, Object item) {
        HourlyItemBinding binding = (HourlyItemBinding) holder;
        HourlyForecast forecast = (HourlyForecast) item;
        String formatTimeStr = this.hourFormat.format(Long.valueOf(forecast.time));
        // setVisibility(0) is View.VISIBLE.
        if (position == 0) {
            binding.dateMarquee.setVisibility(0);
            binding.dateMarquee.setText(R.string.co_today);
            binding.timeMarquee.setText(R.string.co_now);
            String key = "0";
            if (!this.dayLabels.contains(key)) {
                this.dayLabels.add(key);
            }
            binding.dateMarquee.setBackground(dayBackground(0));
        } else if (WeatherUtils.isMidnight(formatTimeStr, this.hourFormat.getTimeZone(), forecast.time)) {
            binding.dateMarquee.setVisibility(0);
            String key2 = String.valueOf(position);
            if (!this.dayLabels.contains(key2)) {
                this.dayLabels.add(key2);
            }
            binding.dateMarquee.setText(this.dayFormat.format(Long.valueOf(forecast.time)));
            // indexOf cannot return -1 here, since the key was added just above if missing; labels
            // first bound at 0, 24 and 48 get indexes 0, 1 and 2.
            int index = this.dayLabels.indexOf(key2);
            binding.dateMarquee.setBackground(dayBackground(index));
            binding.timeMarquee.setText(formatTimeStr);
        } else {
            binding.dateMarquee.setVisibility(View.INVISIBLE);
            binding.timeMarquee.setText(formatTimeStr);
        }
        // Runs after the branches, so it can hide a label that was just made visible.
        if (position <= nowPosition && binding.dateMarquee.getVisibility() == 0) {
            binding.dateMarquee.setVisibility(View.INVISIBLE);
        }
        // The comparison is on the double, so 9.99 is hidden and 10.0 shows "10%".
        if (forecast.rainProbability >= 10.0) {
            binding.rainPropText.setVisibility(View.VISIBLE);
            binding.rainPropText.setText(((int) forecast.rainProbability) + "%");
        } else {
            binding.rainPropText.setVisibility(View.INVISIBLE);
        }
        binding.weatherIcon.setImageResource(WeatherUtils.getIconResId(forecast.weatherCode));
        binding.curveView.setPosition(position);
        binding.curveView.setCurveViewHelper(this.curveHelper);
        binding.curveView.setTextColor(context.getResources().getColor(R.color.text_color_main));
        binding.curveView.setCurveColor(context.getResources().getColor(R.color.curve_color_white));
        binding.curveView.setText(WeatherUtils.formatTemperature(forecast.temperature));
        binding.curveView.setTextSizeSp(13);
        binding.curveView.invalidate();
        // Effects are reapplied from the adapter fields on each bind so reused columns match the
        // current scroll state.
        applyScrollEffect(binding, this.slideOffset, translationY);
    }

    // Rounded label background, cycling through four date colours
    public Drawable dayBackground(int index) {
        int colorId;
        // Example: index 5 gives 5 % 4 = 1, so hourly_date_1.
        switch (index % 4) {
            case 0:
                colorId = R.color.hourly_date_0;
                break;
            case 1:
                colorId = R.color.hourly_date_1;
                break;
            case 2:
                colorId = R.color.hourly_date_2;
                break;
            case 3:
                colorId = R.color.hourly_date_3;
                break;
            default:
                colorId = 0;
                break;
        }
        Resources resources = Weather16Application.instance2.getResources();
        // The radius and colour are read from the application's resources, not the item's context;
        // each call builds a new drawable, so labels never share one.
        int cornerRadius = (int) resources.getDimension(R.dimen.dp_10);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        Resources resources2 = Weather16Application.instance2.getResources();
        drawable.setColor(resources2.getColor(colorId));
        drawable.setCornerRadius(cornerRadius);
        return drawable;
    }

    public void applyScrollEffect(HourlyItemBinding binding, float slideOffset, float translationY) {
        binding.dateMarquee.setTranslationY(translationY);
        // Alpha is clamped only below: offset 0.3 gives 0.7, offset 1.4 gives 0.
        float alpha = 1.0f - slideOffset;
        if (alpha < 0.0f) {
            alpha = 0.0f;
        }
        binding.curveView.setAlpha(alpha);
    }
}
