/*
 * Binds the home screen's current-weather card. Each bind calls setClickListeners, which installs
 * the click handlers and also fills every view from the holder's item: the live readout, the today
 * and tomorrow cells, the day summary, the AQI tag, the video entry and the alert text. After that
 * the banner ad is loaded, and reset releases it. bindForecastItem fills one day cell.
 * updateRainVisibility sets the coat arrow and the umbrella icon from the user settings; it runs
 * during binding and again whenever either icon is tapped.
 */
package app.forecast.cards;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.common.component.widgets.MyMarqueeText;
import com.fenvaro.weather.base.application.BaseApplication;
import com.fenvaro.weather16_new.ui.activity.AqiDetailActivity;
import com.fenvaro.weather16_new.ui.activity.CurrentWeatherActivity;
import com.fenvaro.weather16_new.ui.activity.RainChartActivity;
import com.fenvaro.weather16_new.ui.activity.ReadyDetailActivity;
import com.fenvaro.weather16_new.ui.widgets.JsonImageView;

import app.launch.IntentGate;
import res.Strings;
import app.res.WeatherData;
import video.web.VideoSourceRegistry;
import app.ui.binding.HomeWeatherBinding;
import app.ui.click.DebouncedClickListener;
import app.util.ClickThrottle;
import app.util.CollectionUtils;
import app.util.DeviceUtil;
import model.DailyForecast;
import model.DailyForecast2;
import model.HourlyForecast;
import model.WeatherAlert;
import app.weather.ui.WeatherSettings;
import utils.WeatherUtils;
import ui.forecast.ForecastItemBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import weather.forecast.radar.channel.R;

/**
 * 当前天气信息卡
 */
public class CurrentWeatherCard extends BaseCardViewHolder<HomeWeatherBinding> {

    public CurrentWeatherCard(@NonNull HomeWeatherBinding binding) {
        super(binding);
    }

    @Override
    public void initViews(@NonNull HomeWeatherBinding binding) {
    }

    /**
     * All view binding happens inside setClickListeners, which reads the card's item field, so
     * that field must be set and non-null before this runs; the ad load comes after it on every
     * bind.
     */
    @Override
    public void bindData(RecyclerView.ViewHolder holder, int position, WeatherData item) {
        setClickListeners();
        binding.bannerAd.loadAd();
    }

    @Override
    public void reset() {
        // The ad is released only when a binding exists, so a reset before binding does nothing.
        if (binding == null) return;
        binding.bannerAd.release();
    }

    /**
     * Fills one day cell with a "max/min" temperature, the rain chance and an icon. The max side
     * uses formatTemperatureValue and the min side formatTemperature.
     */
    public final void bindForecastItem(ForecastItemBinding item, DailyForecast daily) {
        ((AppCompatTextView) item.tempView).setText(
                WeatherUtils.formatTemperatureValue(daily.maxTemp) + "/"
                        + WeatherUtils.formatTemperature(daily.minTemp));
        // The larger of the day and night chances is truncated to an int, e.g. 35.0 and 60.7 give
        // 60, shown as "60%".
        int rainChance = (int) (Math.max(daily.dayPrecipProbability, daily.nightPrecipProbability));
        // Chances under 10 hide the text and umbrella with INVISIBLE rather than GONE, so the cell
        // keeps its layout space.
        if (rainChance >= 10) {
            ((AppCompatTextView) item.rainView).setText(rainChance + "%");
            ((AppCompatTextView) item.rainView).setVisibility(View.VISIBLE);
            ((ImageView) item.umbrellaView).setVisibility(View.VISIBLE);
        } else {
            ((AppCompatTextView) item.rainView).setVisibility(View.INVISIBLE);
            ((ImageView) item.umbrellaView).setVisibility(View.INVISIBLE);
        }
        // Compares the day's sunset millis with the device clock. A day whose sunset is still
        // ahead gets its day icon, and after sunset the night icon is used.
        if (daily.sunset > System.currentTimeMillis()) {
            ((JsonImageView) item.iconView).setJsonIcon(WeatherUtils.getIconJson(daily.dayIcon), WeatherUtils.getIconImagePath(daily.dayIcon));
        } else {
            ((JsonImageView) item.iconView).setJsonIcon(WeatherUtils.getIconJson(daily.nightIcon), WeatherUtils.getIconImagePath(daily.nightIcon));
        }
    }

    public final void updateRainVisibility(DailyForecast daily) {
        // isRainMax controls the arrow; it stays false when there is no item or no hourly data.
        boolean isRainMax = false;
        if (item != null) {
            List<HourlyForecast> hourlies = WeatherUtils.getHourlyForecasts(item.getDailyForecasts());
            if (!CollectionUtils.isEmpty(hourlies)) {
                HourlyForecast first = hourlies.get(0);
                // The coat threshold goes through the same display conversion as the temperature,
                // so both are compared in the same units; e.g. a first hour of 5 with a threshold
                // of 8 shows the arrow.
                isRainMax = WeatherSettings.isCoatShown()
                        && WeatherUtils.toDisplayTemperature(first.temperature) <= WeatherUtils.toDisplayTemperature(WeatherSettings.getCoatTemperature());
            }
        }
        binding.arrowImage.setVisibility(isRainMax ? View.VISIBLE : View.GONE);

        boolean isRain = false;
        // Bit flags from settings: 2 checks rain, 4 snow and 8 ice; a value of 0 keeps the icon
        // hidden.
        int alertTypes = WeatherSettings.getUmbrellaType();
        if (alertTypes != 0) {
            int threshold = WeatherSettings.getUmbrellaProbability();
            if (threshold == 0) {
                // 阈值为 0 时始终显示
                isRain = true;
            } else {
                if ((alertTypes & 2) != 0) {
                    // With both day and night parts, the larger chance is used. Negative chances
                    // count as 0. For example, with threshold 50, chances 30 and 60 show the icon.
                    double r = WeatherUtils.hasDayAndNight(daily)
                            ? Math.max(WeatherUtils.getRainAmount(daily, true), WeatherUtils.getRainAmount(daily, false))
                            : WeatherUtils.getRainAmount(daily, false);
                    isRain = (r < 0 ? 0 : r) >= threshold;
                }
                // Each later check runs only while no earlier one has matched. E.g. with flags 6
                // and threshold 50, rain 20 fails, then snow 70 passes and the icon shows.
                if (!isRain && (alertTypes & 4) != 0) {
                    double r = WeatherUtils.hasDayAndNight(daily)
                            ? Math.max(WeatherUtils.getSnowAmount(daily, true), WeatherUtils.getSnowAmount(daily, false))
                            : WeatherUtils.getSnowAmount(daily, false);
                    isRain = (r < 0 ? 0 : r) >= threshold;
                }
                // Ice uses the same day/night maximum and negative-to-zero rule as rain and snow.
                if (!isRain && (alertTypes & 8) != 0) {
                    double r = WeatherUtils.hasDayAndNight(daily)
                            ? Math.max(WeatherUtils.getIceAmount(daily, true), WeatherUtils.getIceAmount(daily, false))
                            : WeatherUtils.getIceAmount(daily, false);
                    isRain = (r < 0 ? 0 : r) >= threshold;
                }
            }
        }
        binding.expandIcon.setVisibility(isRain ? View.VISIBLE : View.GONE);
    }

    /**
     * Besides the listeners, this binds all of the card's data. The item field is dereferenced
     * directly further down, so it must be non-null when this is called.
     */
    public void setClickListeners() {
        // 降雨图表点击：打开降雨图表页
        binding.alertLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                Context context = itemView.getContext();
                // The position is looked up at click time, so it matches the card's current
                // adapter position.
                int position = findPosition();
                Intent intent = new Intent(context, RainChartActivity.class);
                intent.putExtra("position", position);
                IntentGate.startIntentGated(context, intent);
            }
        });

        // AQI 点击：打开 AQI 详情
        binding.aqiValueHolder.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                AqiDetailActivity.startWithPosition(itemView.getContext(), findPosition());
            }
        });

        // 打开当前天气详情（Activity）
        DebouncedClickListener openDetailListener = new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                Context context = itemView.getContext();
                int position = findPosition();
                CurrentWeatherActivity.start(context, position);
            }
        };
        binding.summaryLayout.setOnClickListener(openDetailListener);

        // 提醒图标点击：打开详情页并刷新图标
        DebouncedClickListener clickListener = new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                // The cast requires the card's view to be inflated with an Activity context; any
                // other context throws ClassCastException here.
                Activity activity = (Activity) itemView.getContext();
                int position = findPosition();
                // ClickThrottle gates only the page launch. The icon refresh below runs on every
                // click, throttled or not.
                if (!ClickThrottle.isQuickClick()) {
                    Intent intent = new Intent(activity, ReadyDetailActivity.class);
                    intent.putExtra("position", position);
                    activity.startActivity(intent);
                }
                // Re-evaluates both icons against the first day's forecast, which picks up the
                // current settings values.
                if (item != null) {
                    List<DailyForecast> list = WeatherUtils.getDailyForecasts(item);
                    if (!CollectionUtils.isEmpty(list)) {
                        updateRainVisibility(list.get(0));
                    }
                }
            }
        };
        // The arrow and the umbrella icon share one listener, so both open the same page.
        binding.arrowImage.setOnClickListener(clickListener);
        binding.expandIcon.setOnClickListener(clickListener);

        // 实况文本
        List<HourlyForecast> hours = WeatherUtils.getHourlyForecasts(item.getDailyForecasts());
        // The first hourly entry is treated as the current conditions; an empty list falls through
        // to the "--" placeholder branch.
        HourlyForecast feature = hours.isEmpty() ? null : hours.get(0);
        if (feature != null) {
            // The rounded display temperature of the first hour goes into timeText as a string.
            String time = String.valueOf(WeatherUtils.toDisplayTemperature(feature.temperature));
            binding.timeText.setText(time);
            binding.valueText.setText(feature.weatherDesc);
            binding.tipLayout.setVisibility(View.VISIBLE);

            // Extra value 15 is used first and 16 is the fallback. If both are null, only the wind
            // text is shown; otherwise the text reads "rain wind" joined by one space.
            String rainText = WeatherUtils.getExtraValue(feature, 15);
            if (rainText == null) {
                rainText = WeatherUtils.getExtraValue(feature, 16);
            }
            String windText = WeatherUtils.formatWindSpeed(WeatherUtils.getWindSpeed(feature));
            binding.dateMarquee.setText(rainText == null ? windText : rainText + " " + windText);
            binding.subtitleText.setText(WeatherUtils.getHumidity(feature) + "%");

            // 更新雨况曲线（传入新的小时数据）
            binding.rainCurve.setNewData(hours);
            // 使用组件计算的趋势文案
            String tendencyStr = binding.rainCurve.getTendencyStringAfterDeal();
            // The tendency text is read after setNewData, so it reflects the hours just passed in.
            binding.locationMarquee.setText(tendencyStr);

            // 判断曲线是否包含“有降水”数据点，有则显示降雨容器
            boolean hasRainPoint = false;
            {
                // These are the curve's points after setNewData, so the rain check below sees the
                // new data.
                ArrayList<HourlyForecast> points = binding.rainCurve.curve.curvePoints;
                // 仅检测前6个点
                int count = 0;
                for (HourlyForecast hs : points) {
                    // The count is checked before the rain test, so only points 0 to 5 are
                    // examined; with fewer points all of them are checked.
                    if (count++ >= 6) break;
                    if (binding.rainCurve.isRainyHour(hs)) {
                        hasRainPoint = true;
                        break;
                    }
                }
            }
            binding.alertLayout.setVisibility(hasRainPoint ? View.VISIBLE : View.GONE);
        } else {
            // With no hourly data, the temperature shows "--", the description shows the updating
            // message, and both the tip row and the rain panel are hidden.
            binding.timeText.setText("--");
            binding.valueText.setText(R.string.w10_common_updating_weather);
            binding.tipLayout.setVisibility(View.GONE);
            binding.alertLayout.setVisibility(View.GONE);
        }

        // 今天 / 明天预报
        List<DailyForecast> days = WeatherUtils.getDailyForecasts(item);
        // At least two days are needed. With fewer, the panel is hidden and updateRainVisibility
        // is not called here, so both icons keep their previous state.
        if (days.size() < 2) {
            binding.sunPanel.setVisibility(View.GONE);
        } else {
            binding.sunPanel.setVisibility(View.VISIBLE);
            SimpleDateFormat tf = WeatherUtils.getHourFormat();
            tf.setTimeZone(item.cityInfo.timeZone);
            tf.applyPattern("(" + tf.toPattern() + ")");
            // Tomorrow's title is formatted in the city's time zone, not the device's.
            SimpleDateFormat wf = WeatherUtils.getDateFormat();
            wf.setTimeZone(item.cityInfo.timeZone);
            DailyForecast today = days.get(0);
            // The icons are refreshed here from today's forecast on every bind that has two or
            // more days.
            updateRainVisibility(today);
            bindForecastItem(binding.sunriseInfo, today);
            MyMarqueeText title1 = (MyMarqueeText) binding.sunriseInfo.titleView;
            title1.setText(R.string.co_today);
            DailyForecast tomorrow = days.get(1);
            bindForecastItem(binding.sunsetInfo, tomorrow);
            MyMarqueeText title2 = (MyMarqueeText) binding.sunsetInfo.titleView;
            Date date = new Date();
            // Tomorrow's title is its own time formatted with wf, rather than a fixed "tomorrow"
            // string like today's.
            date.setTime(tomorrow.time);
            title2.setText(wf.format(date));
            // Today's cell opens the every-day page with today's id, and tomorrow's cell opens the
            // day detail page for tomorrow.
            binding.sunriseInfo.getRoot().setOnClickListener(new EveryDayForecastClickListener(this, today));
            binding.sunsetInfo.getRoot().setOnClickListener(new DayWeatherDetailListener(this, tomorrow));
        }

        // 当日概要
        if (CollectionUtils.isEmpty(days) || TextUtils.isEmpty(days.get(0).summary)) {
            binding.hourlyPanel.setVisibility(View.GONE);
        } else {
            binding.titleText.setText(days.get(0).summary);
            binding.hourlyPanel.setVisibility(View.VISIBLE);
        }

        // AQI 标签
        binding.aqiValueHolder.setCityId(item.cityInfo.cityId);

        // 天气视频入口
        String countryId = item.cityInfo.countryId;
        // The video entry appears only when the registry has a URL for this country id.
        boolean hasVideo = VideoSourceRegistry.SingletonHolder.INSTANCE.findVideoUrl(countryId) != null;
        if (hasVideo) {
            binding.weatherIcon.setVisibility(View.VISIBLE);
            binding.weatherIcon.setOnClickListener(new CountryVideoClickListener(this));
        } else {
            // The listener is cleared as well as hidden, so a reused holder keeps no handler from
            // an earlier bind.
            binding.weatherIcon.setOnClickListener(null);
            binding.weatherIcon.setVisibility(View.GONE);
        }

        // 警报文案（点击打开警报页）
        if (item == null || item.isRemoved()) {
            binding.detailsPanel.setVisibility(View.GONE);
        } else {
            // selectCurrent returns an Object; a WeatherAlert and a DailyForecast2 are the two
            // kinds handled below.
            Object alert = item.nearestSelector.selectCurrent();
            if (alert == null) {
                binding.detailsPanel.setVisibility(View.GONE);
            } else {
                // A WeatherAlert shows "title description" with null parts as empty, e.g. title
                // "A" and no description gives "A ". A DailyForecast2 shows the earthquake label,
                // ": " and its region. Any other type sets null text.
                binding.statusText.setText(
                        alert instanceof WeatherAlert ?
                                (((WeatherAlert) alert).title == null ? "" : ((WeatherAlert) alert).title)
                                        + " "
                                        + (((WeatherAlert) alert).description == null ? "" : ((WeatherAlert) alert).description) :
                                (alert instanceof DailyForecast2 ?
                                        BaseApplication.instance.getResources().getString(Strings.co_earthquake) + ": " + ((DailyForecast2) alert).region : null)
                );
                binding.detailsPanel.setVisibility(View.VISIBLE);
            }
            // The panel's listener is installed whenever the item is present and not removed, even
            // if the panel was just hidden.
            binding.detailsPanel.setOnClickListener(new AlertClickListener(this));
        }
    }
}
