/*
 * Shows the current-hour weather for one city in a single fragment, under a toolbar and a banner
 * ad. start() opens the screen with the index in the "position" extra. createBinding() inflates
 * the layout and checks that it has all its required views. initData() reads the city's weather
 * data, sets the toolbar title and places an HourlyWeatherFragment built from the first hourly
 * entry. Without weather data the activity finishes; with an empty hourly list it stays open with
 * only the toolbar filled in.
 */
package com.fenvaro.weather16_new.ui.activity;

import androidx.viewbinding.ViewBinding;

import widget.ToolbarClickListener;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.BaseBindingActivity;

import com.fenvaro.common.component.widgets.MyMarqueeText;
import com.fenvaro.weather.base.ads.SmallHorizonBannerAdView;

import app.res.WeatherData;

import app.ui.binding.ConstraintAdBinding;

import model.HourlyForecast;

import weather.ui.fragment.HourlyWeatherFragment;

import java.util.List;

import app.launch.IntentGate;

import util.Logger;

import app.lottie.point.AdContainer;

import app.util.CollectionUtils;

import weather.forecast.radar.channel.R;

import utils.WeatherUtils;

public class CurrentWeatherActivity extends BaseBindingActivity {
    public static final int ZERO = 0;

    /**
     * The index travels in the "position" extra, and the launch goes through
     * IntentGate.startIntentGated instead of a direct startActivity call.
     */
    public static void start(Context context, int index) {
        Intent starter = new Intent(context, CurrentWeatherActivity.class);
        starter.putExtra("position", index);
        IntentGate.startIntentGated(context, starter);
    }

    @Override
    public ViewBinding createBinding() {
        // Inflated with no parent, so the inflated root itself becomes the binding's root view.
        View view = getLayoutInflater().inflate(R.layout.activity_current_weather, null, false);
        // id is set to each view's id just before that view is looked up. If a lookup returns
        // null, control falls out of the nested ifs with id naming the view that was missing; for
        // example, a missing banner leaves id at ad_banner_layout.
        int id = R.id.ac_today_div_fragment;
        FrameLayout fragmentContainer = (FrameLayout) Logger.findChildViewById(view, R.id.ac_today_div_fragment);
        if (fragmentContainer != null) {
            // The same root layout is passed to ConstraintAdBinding twice: once as the binding
            // root and once as a layout field.
            ConstraintLayout rootLayout = (ConstraintLayout) view;
            id = R.id.ad_banner_layout;
            SmallHorizonBannerAdView bannerAdView = (SmallHorizonBannerAdView) Logger.findChildViewById(view, R.id.ad_banner_layout);
            if (bannerAdView != null) {
                id = R.id.include_toolbar;
                View toolbarView = Logger.findChildViewById(view, R.id.include_toolbar);
                if (toolbarView != null) {
                    AdContainer toolbarBinding = AdContainer.bind(toolbarView);
                    return new ConstraintAdBinding(rootLayout, fragmentContainer, rootLayout, bannerAdView, toolbarBinding);
                }
            }
        }
        // Reached only when one of the three lookups failed; getResourceName turns the numeric id
        // into a readable name for the exception message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initData() {
        // setWindowBackground runs before the null check, so the background is applied even when
        // the activity finishes right away.
        WeatherData model = getWeatherData();
        setWindowBackground();
        if (model == null) {
            finish();
            return;
        }
        ((MyMarqueeText) ((ConstraintAdBinding) binding).adContainer.title).setText(getString(R.string.w10_CurrentWeather_title) + "·" + model.cityInfo.cityName);
        ((AppCompatImageView) ((ConstraintAdBinding) binding).adContainer.backButton).setOnClickListener(new ToolbarClickListener(this, 4));

        // Daily forecasts are flattened into hourly entries, and only the first of them is used
        // below.
        List<HourlyForecast> hourlyForecasts = WeatherUtils.toHourlyList(model.getDailyForecasts());
        // Returning here keeps hourlyForecasts.get(0) from running on an empty list.
        if (CollectionUtils.isEmpty(hourlyForecasts)) {
            return;
        }
        // The fragment gets the city id, the first entry's id and the value 1 as arguments. The
        // same entry object is also set on its hourlyWeather field before the fragment goes into
        // ac_today_div_fragment.
        HourlyWeatherFragment hourlyWeatherFragment = HourlyWeatherFragment.newInstance(model.cityInfo.cityId, hourlyForecasts.get(0).id, 1);
        hourlyWeatherFragment.hourlyWeather = hourlyForecasts.get(0);
        replaceFragment(R.id.ac_today_div_fragment, hourlyWeatherFragment);
    }

    @Override
    public void initView() {
    }


}
