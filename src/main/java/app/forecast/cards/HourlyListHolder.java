/*
 * Home card that lists up to 36 hourly forecasts in a horizontal strip. Tapping one fills a detail
 * bar beneath with that hour's feels-like temperature, humidity, ceiling, dew point, wind and
 * visibility. bindData rebuilds the formatter and adapter on every bind, while selectedHour
 * persists across binds and is redrawn at the end. Tapping the same hour again clears it and hides
 * the bar.
 */
package app.forecast.cards;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather16_new.Weather16Application;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import utils.WeatherUtils;
import app.res.WeatherData;
import app.ui.adapter.BaseItemAdapter;
import app.ui.adapter.HourlyAdapter;
import app.ui.binding.HourlyListBinding;
import com.fenvaro.common.component.widgets.MyMarqueeText;
import model.HourlyForecast;
import detail.DetailItemBinding;

import weather.forecast.radar.channel.R;

/**
 * 主页卡片：逐小时天气列表
 */
public class HourlyListHolder extends BaseCardViewHolder<HourlyListBinding> {
    public HourlyAdapter adapter;
    public SimpleDateFormat hourFormat;
    /**
     * Selected hour, kept across rebinds and matched against tapped items by id, not by reference.
     */
    public HourlyForecast selectedHour = null;

    public HourlyListHolder(HourlyListBinding binding) {
        super(binding);
    }

    @Override
    public void bindData(RecyclerView.ViewHolder holder, int position, WeatherData data) {
        hourFormat = WeatherUtils.createHourFormat();
        hourFormat.setTimeZone(data.cityInfo.timeZone);

        adapter = new HourlyAdapter(data);
        // Each tap repaints only the previously and newly selected rows, passing payload 1 so the
        // adapter can update them partially.
        adapter.itemClickListener = new BaseItemAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // 记录选中的条目
                HourlyForecast item = (HourlyForecast) adapter.getItem(position);
                // Tapping the hour whose id matches selectedHour deselects it and sets
                // selectedPosition to -1; tapping any other hour replaces the selection.
                if (selectedHour != null && selectedHour.id.equals(item.id)) {
                    // 取消选中
                    selectedHour = null;
                    bindHour(null);
                    int old = adapter.selectedPosition;
                    adapter.selectedPosition = -1;
                    adapter.notifyItemChanged(old, 1);
                    adapter.notifyItemChanged(adapter.selectedPosition, 1);
                } else {
                    bindHour(item);
                    int old = adapter.selectedPosition;
                    adapter.selectedPosition = position;
                    adapter.notifyItemChanged(old, 1);
                    adapter.notifyItemChanged(adapter.selectedPosition, 1);
                }
            }
        };

        List<HourlyForecast> allHours = WeatherUtils.toHourlyList(data.getDailyForecasts());

        // 最多显示前36条
        List<HourlyForecast> sub = allHours;
        // subList returns a view of the first 36 entries; a list of 36 or fewer, or null, is
        // passed on as is.
        if (sub != null && sub.size() > 36) {
            sub = sub.subList(0, 36);
        }
        adapter.setItems(sub);
        binding.recycler.setLayoutManager(new LinearLayoutManager(Weather16Application.instance, LinearLayoutManager.HORIZONTAL, false));
        binding.recycler.setAdapter(adapter);
        // Restores the detail bar for a selection made before this rebind, or hides it when
        // nothing is selected.
        bindHour(selectedHour);
    }

    /**
     * The header's secondary view is made visible and, on click, opens the full hourly list.
     */
    @Override
    public void initViews(HourlyListBinding binding) {
        ((MyMarqueeText) binding.header.marquee).setText(R.string.w10_Hourly_HourlyForecast);
        ((View) binding.header.secondary).setVisibility(View.VISIBLE);
        ((View) binding.header.secondary).setOnClickListener(new HourlyOpenListener(this));
    }

    /**
     * A null item hides the bar but leaves selectedHour unchanged; callers clear it themselves, as
     * the tap handler does.
     */
    public final void bindHour(HourlyForecast item) {
        if (item != null) {
            selectedHour = item;
            binding.titleText.setText(hourFormat.format(new Date(item.time)));
            setDetailRow(binding.tabRight, R.drawable.ic_data_010_feels_like_temp, R.string.w10_data_feel_like, WeatherUtils.formatTemperature(item.feelsLike));
            setDetailRow(binding.tabFive, R.drawable.ic_data_021_relative_humidity, R.string.w10_data_humidity, WeatherUtils.getHumidity(item) + "%");

            // The text is parsed as a float and truncated, so "1524.8" is formatted from 1524.
            // Missing text gives -1, and any value not above 0 shows "--". Non-numeric text would
            // throw NumberFormatException.
            String string = WeatherUtils.getDetailValue(item, 23);
            double value = string == null ? -1 : (int) Float.parseFloat(string);
            // value 需要是整数
            string = value > 0 ? WeatherUtils.formatCeiling(value) : "--";
            setDetailRow(binding.tabLeft, R.drawable.ic_data_023_ceiling, R.string.w10_data_ceiling, string);

            // Unlike the ceiling, the dew point is shown whenever its text exists, including zero
            // or negative values.
            String dewPointText = WeatherUtils.getDetailValue(item, 12);
            double dewPoint = dewPointText != null ? (Double.parseDouble(dewPointText)) : -1;
            setDetailRow(binding.tabCenter, R.drawable.ic_data_012_dew_point, R.string.w10_data_dew_point, dewPointText != null ? WeatherUtils.formatTemperature(dewPoint) : "--");

            String windGustText = WeatherUtils.getDetailValue(item, 17);
            double windGust = windGustText != null ? (Double.parseDouble(windGustText)) : -1;
            // A gust above 0 wins. Otherwise a positive sustained speed is shown under the
            // wind-speed icon and label, and with neither the row keeps the gust label and shows
            // "--".
            if (windGust > 0) {
                setDetailRow(binding.tabFour, R.drawable.ic_data_017_wind_gust_speed, R.string.w10_data_wind_gust, WeatherUtils.formatWindSpeed(windGust));
            } else {
                double windSpeed = WeatherUtils.getWindSpeed(item);
                if (windSpeed > 0) {
                    setDetailRow(binding.tabFour, R.drawable.ic_data_013_wind_speed, R.string.w10_data_wind_speed, WeatherUtils.formatWindSpeed(windSpeed));
                } else {
                    setDetailRow(binding.tabFour, R.drawable.ic_data_017_wind_gust_speed, R.string.w10_data_wind_gust, "--");
                }
            }

            String visibilityText = WeatherUtils.getDetailValue(item, 22);
            // Missing visibility reaches formatVisibility as -1.
            double visibility = visibilityText != null ? Double.parseDouble(visibilityText) : -1;
            setDetailRow(binding.tabSix, R.drawable.ic_data_022_visibility, R.string.w10_data_visibility, WeatherUtils.formatVisibility(visibility));
            binding.bottomBar.setVisibility(View.VISIBLE);
        } else {
            // 先取消布局过渡动画，再隐藏详情栏
            binding.bottomBar.setLayoutTransition(null);
            binding.bottomBar.setVisibility(View.GONE);
        }
    }

    /**
     * Fills one detail cell with its icon drawable, title string resource and value text.
     */
    public final void setDetailRow(DetailItemBinding binding, int icon, int text, String value) {
        binding.icon.setImageResource(icon);
        binding.title.setText(text);
        binding.value.setText(value);
    }
}
