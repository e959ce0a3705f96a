/*
 * Shows the air-quality detail page for the city from getWeatherData, with the city name in the
 * toolbar title. initData finishes at once when there is no city. Otherwise it resets, colors and
 * binds the AQI page for that city's id synchronously, with no delay. initView only wires the back
 * button.
 */
package com.fenvaro.weather16_new.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import app.base.BaseBindingActivity;
import app.ui.binding.AqiDetailPageBinding;
import card.CardStyle;
import app.weatherui.CardTypes;
import app.ui.click.DebouncedClickListener;
import app.launch.IntentGate;
import app.res.WeatherData;
import app.resources.ColorRes;
import res.DataSourceIds;
import app.lottie.point.AdContainer;
import app.util.CrashReporter;
import androidx.viewbinding.ViewBinding;
import util.Logger;

import com.fenvaro.common.component.uihelper.aqi.CpAqiDetailPageLayout;
import com.fenvaro.common.component.widgets.MyMarqueeText;

import weather.forecast.radar.channel.R;

public class AqiDetailActivity extends BaseBindingActivity {

    /**
     * The int is stored under the "position" extra and the start goes through IntentGate.
     */
    public static void startWithPosition(Context context, int position) {
        Intent intent = new Intent(context, AqiDetailActivity.class);
        intent.putExtra("position", position);
        IntentGate.startIntentGated(context, intent);
    }

    /**
     * Needs the AQI page layout and the included toolbar, with the root cast to LinearLayout. The
     * exception names whichever of the two ids was looked up and not found.
     */
    @Override
    public ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_aqi_detail, null, false);
        int missingId = R.id.aqi_layout;
        CpAqiDetailPageLayout aqiPage = (CpAqiDetailPageLayout) Logger.findChildViewById(view, R.id.aqi_layout);
        if (aqiPage != null) {
            missingId = R.id.include_toolbar;
            View toolbarView = Logger.findChildViewById(view, R.id.include_toolbar);
            if (toolbarView != null) {
                AdContainer toolbar = AdContainer.bind(toolbarView);
                return new AqiDetailPageBinding((LinearLayout) view, aqiPage, toolbar);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initData() {
        WeatherData weatherData = getWeatherData();
        if (weatherData == null) {
            finish();
            return;
        }
        ((MyMarqueeText) ((AqiDetailPageBinding) this.binding).adContainer.title).setText(getString(R.string.Accu_AirQuality) + "·" + weatherData.cityInfo.cityName);
        int cityId = weatherData.cityInfo.cityId;
        setWindowBackground();
        CpAqiDetailPageLayout aqiPage = ((AqiDetailPageBinding) this.binding).aqiPage;
        // One color resource id serves both as the main text color for applyColors and as the
        // resource passed to applyColorFromResource, so changing it changes both.
        final int i = ColorRes.white_FFFFFF;
        int secondaryColor = ColorRes.white_B3FFFFFF;
        aqiPage.cityId = cityId;
        aqiPage.removeAllViews();
        CardStyle style = CardTypes.airQualityPage;
        style.reset(aqiPage);
        // Font scale is fixed at 1.0 and the flag at false here, so this page does not read the
        // WeatherSettings font scale and theme that the alert page uses.
        style.applyColors(aqiPage, aqiPage.getResources().getColor(i), aqiPage.getResources().getColor(secondaryColor), 1.0F, false);
        CardTypes.airQualityPage.bindCity(aqiPage, cityId);
        // A failure while applying the resource color is printed and reported. The page stays as
        // already bound and the activity keeps running.
        try {
            aqiPage.applyColorFromResource(i, DataSourceIds.base_google_map_GmsMapView);
        } catch (Throwable e) {
            e.printStackTrace();
            CrashReporter.logException(e);
        }
    }

    @Override
    public void initView() {
        ((AppCompatImageView) ((AqiDetailPageBinding) this.binding).adContainer.backButton).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                AqiDetailActivity.this.onBackPressed();
            }
        });
    }
}
