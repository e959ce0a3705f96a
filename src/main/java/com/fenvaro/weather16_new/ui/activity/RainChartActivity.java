/*
 * Shows rain details for one city. The toolbar carries the city name, the first hourly forecast
 * fills the icon, temperature and precipitation text, and the whole hourly list feeds a rain curve
 * whose tendency text becomes the marquee title. With no city the activity finishes, and with an
 * empty hourly list only the toolbar is set up.
 */
package com.fenvaro.weather16_new.ui.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.base.BaseBindingActivity;

import app.ui.click.DebouncedClickListener;

import com.fenvaro.common.component.widgets.MyMarqueeText;
import com.fenvaro.weather.base.ads.SmallHorizonBannerAdView;
import com.fenvaro.weather16_new.ui.widgets.JsonImageView;
import com.fenvaro.weather16_new.ui.widgets.rain.RainTendencyCurveView;

import util.Logger;

import app.res.WeatherData;

import databinding.ActivityRainChartBinding;

import model.HourlyForecast;

import java.util.List;

import app.lottie.point.AdContainer;

import app.util.CollectionUtils;

import utils.WeatherUtils;

import weather.forecast.radar.channel.R;

public class RainChartActivity extends BaseBindingActivity {
    public static final int ZERO_FLAGS = 0;

    /**
     * Assigned in initData from getWeatherData(); when it is null the activity finishes.
     */
    public WeatherData cityInfo;

    @Override
    public ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_rain_chart, null, false);
        // id follows each lookup, so a layout without ad_banner_layout, for example, throws with
        // that resource's name.
        int id = R.id.ac_rain_div_rain_chart;
        ConstraintLayout divRainChart = (ConstraintLayout) Logger.findChildViewById(view, R.id.ac_rain_div_rain_chart);
        if (divRainChart != null) {
            id = R.id.ac_rain_iv_weather_icon;
            JsonImageView weatherIcon = (JsonImageView) Logger.findChildViewById(view, R.id.ac_rain_iv_weather_icon);
            if (weatherIcon != null) {
                id = R.id.ac_rain_RainTendencyCurveView;
                RainTendencyCurveView curveView = (RainTendencyCurveView) Logger.findChildViewById(view,
                        R.id.ac_rain_RainTendencyCurveView);
                if (curveView != null) {
                    id = R.id.ac_rain_tv_main_des;
                    AppCompatTextView mainDes = (AppCompatTextView) Logger.findChildViewById(view, R.id.ac_rain_tv_main_des);
                    if (mainDes != null) {
                        id = R.id.ac_rain_tv_main_temp;
                        AppCompatTextView mainTemp = (AppCompatTextView) Logger.findChildViewById(view,
                                R.id.ac_rain_tv_main_temp);
                        if (mainTemp != null) {
                            id = R.id.ac_rain_tv_upcoming;
                            AppCompatTextView upcoming = (AppCompatTextView) Logger.findChildViewById(view,
                                    R.id.ac_rain_tv_upcoming);
                            if (upcoming != null) {
                                id = R.id.ac_rain_v_rain_title;
                                MyMarqueeText rainTitle = (MyMarqueeText) Logger.findChildViewById(view,
                                        R.id.ac_rain_v_rain_title);
                                if (rainTitle != null) {
                                    // The same ConstraintLayout is passed twice to the binding
                                    // constructor, once as the root and once as a separate field.
                                    ConstraintLayout root = (ConstraintLayout) view;
                                    id = R.id.ad_banner_layout;
                                    SmallHorizonBannerAdView adBanner = (SmallHorizonBannerAdView) Logger.findChildViewById(view,
                                            R.id.ad_banner_layout);
                                    if (adBanner != null) {
                                        id = R.id.include_toolbar;
                                        View includeToolbar = Logger.findChildViewById(view, R.id.include_toolbar);
                                        if (includeToolbar != null) {
                                            // bind wraps the included toolbar so its back button
                                            // and title can be reached through a binding object.
                                            AdContainer toolbarBinding = AdContainer.bind(includeToolbar);
                                            return new ActivityRainChartBinding(root, divRainChart, weatherIcon,
                                                    curveView, mainDes, mainTemp, upcoming, rainTitle, root, adBanner,
                                                    toolbarBinding);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initData() {
        cityInfo = getWeatherData();
        if (cityInfo == null) {
            finish();
        } else {
            // The window background and toolbar are set up only when a city was found; on null the
            // activity just finishes.
            setWindowBackground();
            ((AppCompatImageView) ((ActivityRainChartBinding) binding).adLayout.backButton)
                    .setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    onBackPressed();
                }
            });
            ((MyMarqueeText) ((ActivityRainChartBinding) binding).adLayout.titleText).setText(cityInfo.cityInfo.cityName);
            // Hourly entries are built from the daily forecasts; the empty check must run before
            // get(0) reads the first entry.
            List<HourlyForecast> hourlyForecastList = WeatherUtils.buildHourlyList(cityInfo.getDailyForecasts());
            if (CollectionUtils.isEmpty(hourlyForecastList)) {
                return;
            }
            // Only index 0 fills the summary views; with 24 hourly entries, for example, the
            // header shows the first one while the curve receives all 24.
            HourlyForecast hourlyForecast = hourlyForecastList.get(0);
            ((ActivityRainChartBinding) binding).iconView.setIcon(hourlyForecast.weatherCode);
            ((ActivityRainChartBinding) binding).valueText.setText(WeatherUtils.formatTemperature(hourlyForecast.temperature));
            ((ActivityRainChartBinding) binding).unitText.setText(WeatherUtils.formatUnit(WeatherUtils.getPrecipitation(hourlyForecast)));
            ((ActivityRainChartBinding) binding).rainCurve.setNewData(hourlyForecastList);
            ((ActivityRainChartBinding) binding).rainCurve.setTextSizeSp(16F);
            ((ActivityRainChartBinding) binding).titleMarquee
                    .setText(((ActivityRainChartBinding) binding).rainCurve.getTendencyStringAfterDeal());
        }
    }

    @Override
    public void initView() {

    }
}
