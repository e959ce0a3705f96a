/*
 * Binds the current-weather details card, a grid of value cells plus a sun and moon view. bindData
 * caches the first hourly and first daily forecast and redraws only when either id changes, so
 * rebinding the same data does no view work. On a redraw, cell holders are rebuilt from the
 * container's children and filled in ITEM_ORDER: dew point, humidity, wind, feels-like and UV. Any
 * children beyond that order are hidden. The header's secondary view gets a
 * CurrentWeatherClickListener.
 */
package app.forecast.cards;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.common.component.widgets.MyMarqueeText;
import com.fenvaro.weather16_new.ui.widgets.SunMoonViewLayout;

import app.res.WeatherData;
import app.ui.binding.TodayHolderBinding;
import app.util.CollectionUtils;
import model.DailyForecast;
import model.HourlyForecast;
import utils.WeatherUtils;

import java.util.ArrayList;
import java.util.List;

import weather.forecast.radar.channel.R;

public class WeatherDetailsCard extends BaseCardViewHolder<TodayHolderBinding> {

    /**
     * These keys are the switch labels in bindData; ITEM_ORDER maps a child's index to one of
     * them.
     */
    private static final int KEY_INDEX_DEW_POINT = 0;
    private static final int KEY_INDEX_HUMIDITY = 1;
    private static final int KEY_INDEX_WIND_SPEED = 2;
    private static final int KEY_INDEX_FEELS_LIKE = 3;
    private static final int KEY_INDEX_UV_INDEX = 4;

    /**
     * 固定显示顺序：露点 → 湿度 → 风速 → 体感温度 → 紫外线
     */
    public static final int[] ITEM_ORDER = {
            KEY_INDEX_DEW_POINT,
            KEY_INDEX_HUMIDITY,
            KEY_INDEX_WIND_SPEED,
            KEY_INDEX_FEELS_LIKE,
            KEY_INDEX_UV_INDEX
    };

    /**
     * Rebuilt from the container's children on each redraw, one holder per child in child order.
     */
    public List<ItemHolder> itemHolders = new ArrayList<>();

    /**
     * The cached forecasts used for change detection live across binds of this holder. When a list
     * is empty the old value is kept, not cleared.
     */
    public HourlyForecast currentWeather;
    public DailyForecast dailyWeather;

    public WeatherDetailsCard(@NonNull TodayHolderBinding binding) {
        super(binding);
    }

    @Override
    public void initViews(@NonNull TodayHolderBinding binding) {
        // 标题 + 点击监听
        ((MyMarqueeText) binding.header.marquee).setText(R.string.w10_CurrentWeather_title);
        ((ConstraintLayout) binding.header.secondary).setOnClickListener(new CurrentWeatherClickListener(this));
    }

    /**
     * The forecasts come from the holder's item field; data supplies only the time zone.
     */
    @Override
    public void bindData(RecyclerView.ViewHolder holder, int position, @NonNull WeatherData data) {
        // The shared time format's zone is set on every bind, before the change check, so it is
        // updated even when nothing is redrawn.
        WeatherUtils.getSharedTimeFormat().setTimeZone(data.cityInfo.timeZone);

        // 取第一条逐小时
        List<HourlyForecast> todayList = WeatherUtils.getHourlyForecasts(item.getDailyForecasts());
        // needRefresh turns true if either cached id differs. E.g. the same hour id and the same
        // day id on a rebind mean no view updates.
        boolean needRefresh = false;
        if (!todayList.isEmpty()) {
            // The cached id is compared with equals, so a cached forecast must carry a non-null
            // id.
            if (currentWeather == null
                    || !currentWeather.id.equals(todayList.get(0).id)) {
                currentWeather = todayList.get(0);
                needRefresh = true;
            }
        }

        // 取第一天日数据（供 UV 兜底用）
        List<DailyForecast> dailyList = WeatherUtils.getDailyForecasts(item);
        if (!dailyList.isEmpty()) {
            if (dailyWeather == null
                    || !dailyWeather.id.equals(dailyList.get(0).id)) {
                dailyWeather = dailyList.get(0);
                needRefresh = true;
            }
        }

        if (needRefresh) {
            SunMoonViewLayout sunMoonView = binding.sunMoonView;
            WeatherData weatherData = item;
            List<HourlyForecast> sunHourlyList = WeatherUtils.filterHourlyForecasts(weatherData.getDailyForecasts());
            if (!CollectionUtils.isEmpty(sunHourlyList)) {
                boolean isDay = sunHourlyList.get(0).isDay;
            }
            List<DailyForecast> sunDailyList = WeatherUtils.getDailyForecasts(weatherData);
            // The sun and moon view is bound only when the filtered hourly list is non-null and
            // there is at least one day.
            if (sunHourlyList != null && sunDailyList.size() > 0) {
                sunMoonView.bindData(sunDailyList.get(0), weatherData);
            }

            // 初始化 ItemHolder（跟随容器子 View）
            if (itemHolders == null) {
                itemHolders = new ArrayList<>();
            }
            // Old holders are dropped and rebuilt from the current children, so cell count always
            // follows the container.
            itemHolders.clear();
            for (int i = 0, count = binding.hourlyContainer.getChildCount(); i < count; i++) {
                View child = binding.hourlyContainer.getChildAt(i);
                itemHolders.add(new ItemHolder(child));
            }

            // 顺序绑定数据
            for (int index = 0; index < itemHolders.size(); index++) {
                ItemHolder holder1 = itemHolders.get(index);
                if (index < ITEM_ORDER.length) {
                    int key = ITEM_ORDER[index];
                    switch (key) {
                        case KEY_INDEX_DEW_POINT: {
                            // ---- 露点 ----
                            if (currentWeather != null) {
                                // If extra value 12 is missing, "--" is shown in its place.
                                String raw = WeatherUtils.getExtraValue(currentWeather, 12);
                                // A non-numeric extra value makes parseDouble throw
                                // NumberFormatException. The -1 default is never shown, because
                                // "--" is used when raw is null.
                                double dew = (raw != null) ? Double.parseDouble(raw) : -1;
                                ItemHolder.bind(
                                        holder1,
                                        R.drawable.ic_data_012_dew_point,
                                        R.string.w10_data_dew_point,
                                        (raw != null) ? WeatherUtils.formatTemperature(dew) : "--"
                                );
                            } else {
                                ItemHolder.hide(holder1);
                            }
                            break;
                        }
                        case KEY_INDEX_HUMIDITY: {
                            // ---- 湿度 ----
                            if (currentWeather != null) {
                                // Humidity is shown as the helper's value followed by "%".
                                ItemHolder.bind(
                                        holder1,
                                        R.drawable.ic_data_021_relative_humidity,
                                        R.string.w10_data_humidity,
                                        WeatherUtils.getHumidity(currentWeather) + "%"
                                );
                            } else {
                                ItemHolder.hide(holder1);
                            }
                            break;
                        }
                        case KEY_INDEX_WIND_SPEED: {
                            // ---- 风速 / 阵风 ----
                            if (currentWeather != null) {
                                // The gust comes from extra value 17; a missing value becomes -1
                                // and so counts as no gust.
                                String gustStr = WeatherUtils.getExtraValue(currentWeather, 17);
                                double gustSpeed = (gustStr != null) ? Double.parseDouble(gustStr) : -1;
                                String windText;
                                boolean showGust; // true: 阵风  false: 风速
                                // A positive gust shows the gust icon and label. Otherwise a
                                // positive wind speed shows the wind speed icon and label; e.g.
                                // gust 0 and wind 12 show wind speed 12.
                                if (gustSpeed > 0) {
                                    windText = WeatherUtils.formatWindSpeed(gustSpeed);
                                    showGust = true;
                                } else {
                                    // 无阵风数据时，回退到风速
                                    double fallbackSpeed = WeatherUtils.getWindSpeed(currentWeather);
                                    if (fallbackSpeed > 0) {
                                        windText = WeatherUtils.formatWindSpeed(fallbackSpeed);
                                        showGust = false;
                                    } else {
                                        // With neither gust nor speed, the cell keeps the gust
                                        // icon and label and shows "--".
                                        windText = "--";
                                        showGust = true;
                                    }
                                }

                                if (showGust) {
                                    ItemHolder.bind(
                                            holder1,
                                            R.drawable.ic_data_017_wind_gust_speed,
                                            R.string.w10_data_wind_gust,
                                            windText
                                    );
                                } else {
                                    ItemHolder.bind(
                                            holder1,
                                            R.drawable.ic_data_013_wind_speed,
                                            R.string.w10_data_wind_speed,
                                            windText
                                    );
                                }
                            } else {
                                // 小时数据缺失时直接隐藏这一格
                                ItemHolder.hide(holder1);
                            }
                            break;
                        }
                        case KEY_INDEX_FEELS_LIKE: {
                            // ---- 体感温度 ----
                            if (currentWeather != null) {
                                ItemHolder.bind(
                                        holder1,
                                        R.drawable.ic_data_010_feels_like_temp,
                                        R.string.w10_data_feel_like,
                                        WeatherUtils.formatTemperature(currentWeather.feelsLike)
                                );
                            } else {
                                ItemHolder.hide(holder1);
                            }
                            break;
                        }
                        case KEY_INDEX_UV_INDEX: {
                            // ---- UV 指数 ----
                            if (currentWeather != null) {
                                // A negative hourly UV falls back to the first day's UV. E.g.
                                // hourly -1 and daily 6 show "6"; the daily value is shown as is,
                                // even when it is negative too.
                                int uv = WeatherUtils.getUvIndex(currentWeather);
                                if (uv < 0) {
                                    uv = WeatherUtils.getDailyUvIndex(dailyWeather);
                                }
                                ItemHolder.bind(
                                        holder1,
                                        R.drawable.ic_data_032_uv_index,
                                        R.string.w10_data_uv_index,
                                        String.valueOf(uv)
                                );
                            } else {
                                ItemHolder.hide(holder1);
                            }
                            break;
                        }
                    }
                } else {
                    // Children past the five ordered keys are always hidden.
                    ItemHolder.hide(holder1);
                }
            }
        }
    }

    /**
     * 内部类：单个数据格
     */
    public static class ItemHolder {

        public final View itemView;
        public final AppCompatImageView iconView;
        public final AppCompatTextView keyView;
        public final AppCompatTextView valueView;

        /**
         * The child layout must contain these three ids, or the fields are null and bind throws.
         */
        public ItemHolder(@NonNull View itemView) {
            this.itemView = itemView;
            iconView = itemView.findViewById(R.id.item_rv_today_holder_list_iv_icon);
            keyView = itemView.findViewById(R.id.item_rv_today_holder_list_tv_key);
            valueView = itemView.findViewById(R.id.item_rv_today_holder_list_tv_value);
        }

        public static void hide(ItemHolder holder) {
            // GONE removes the cell from layout, so the remaining cells close up.
            holder.itemView.setVisibility(View.GONE);
        }

        public static void bind(ItemHolder holder, int iconResId, int keyResId, String value) {
            // Visibility is restored first, because hide may have set a reused cell to GONE on an
            // earlier redraw.
            holder.itemView.setVisibility(View.VISIBLE);
            holder.iconView.setImageResource(iconResId);
            holder.keyView.setText(keyResId);
            holder.valueView.setText(value);
        }
    }
}
