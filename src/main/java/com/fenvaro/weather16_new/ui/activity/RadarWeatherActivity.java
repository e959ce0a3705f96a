/*
 * Shows a weather radar page for one city. The city id arrives as the "city_id" intent extra, the
 * matching WeatherData is looked up, and a radar card style chosen by Android version is bound
 * into the page layout with white text colours. The screen closes at once when no city matches,
 * and the banner view is released in onDestroy.
 */
package com.fenvaro.weather16_new.ui.activity;

import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import app.base.BaseBindingActivity;

import com.fenvaro.common.component.uihelper.radarview.CpMsnRadarPageLayout;
import com.fenvaro.common.component.widgets.MyMarqueeText;
import com.fenvaro.weather.base.ads.SmallHorizonBannerAdView;

import util.Logger;

import app.res.WeatherData;
import app.res.WeatherDataManager;

import databinding.ActivityWeatherRadarBinding;

import app.weatherui.CardTypes;

import card.CardStyle;

import app.resources.ColorRes;

import app.lottie.point.AdContainer;

import weather.forecast.radar.channel.R;

public class RadarWeatherActivity extends BaseBindingActivity {
    public static final int ZERO_FLAGS = 0;

    @Override
    public ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_weather_radar, null, false);
        // Views are checked in order with id naming the current one, so the exception reports the
        // first one missing; the toolbar include is wrapped by AdContainer.bind before the banner
        // is looked up.
        int id = R.id.include_toolbar;
        View includeToolbar = Logger.findChildViewById(view, R.id.include_toolbar);
        if (includeToolbar != null) {
            AdContainer toolbarBinding = AdContainer.bind(includeToolbar);
            id = R.id.larger_banner;
            SmallHorizonBannerAdView largerBanner = (SmallHorizonBannerAdView) Logger.findChildViewById(view,
                    R.id.larger_banner);
            if (largerBanner != null) {
                id = R.id.ll_radar_parent;
                LinearLayout llRadarParent = (LinearLayout) Logger.findChildViewById(view, R.id.ll_radar_parent);
                if (llRadarParent != null) {
                    id = R.id.radar_content;
                    CpMsnRadarPageLayout radarContent = (CpMsnRadarPageLayout) Logger.findChildViewById(view,
                            R.id.radar_content);
                    if (radarContent != null) {
                        return new ActivityWeatherRadarBinding((LinearLayout) view, toolbarBinding, largerBanner,
                                llRadarParent, radarContent);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initData() {
        // -1 is the value used when the extra is absent; if findCityById returns null the activity
        // finishes and returns before any view is touched.
        WeatherData weatherData = WeatherDataManager.findCityById(getIntent().getIntExtra("city_id", -1));
        if (weatherData == null) {
            finish();
            return;
        }
        CpMsnRadarPageLayout radarLayout = ((ActivityWeatherRadarBinding) binding).radarContent;
        int padding = weatherData.cityInfo.cityId;
        // SDK_INT > 23 holds from API 24 on; the flag is stored on the layout and also chooses the
        // branch below.
        radarLayout.msnRadar = Build.VERSION.SDK_INT > 23;
        radarLayout.cityId = padding;
        // Existing children are cleared so the chosen style binds into an empty layout.
        radarLayout.removeAllViews();
        // Devices above API 23 use a different radar style than older ones
        if (radarLayout.msnRadar) {
            CardStyle style = CardTypes.msnRadarPage;
            style.bind(radarLayout);
            // Both branches pass the same colours, 1.0F and false; only the CardStyle instance
            // differs.
            style.applyColors(radarLayout, radarLayout.getResources().getColor(ColorRes.white_FFFFFF),
                    radarLayout.getResources().getColor(ColorRes.white_B3FFFFFF), 1.0F, false);
        } else {
            CardStyle style = CardTypes.goWeatherRadarPage;
            style.bind(radarLayout);
            style.applyColors(radarLayout, radarLayout.getResources().getColor(ColorRes.white_FFFFFF),
                    radarLayout.getResources().getColor(ColorRes.white_B3FFFFFF), 1.0F, false);
        }
    }

    @Override
    public void initView() {
        setWindowBackground();
        ((MyMarqueeText) ((ActivityWeatherRadarBinding) binding).toolbarBinding.titleText)
                .setText(R.string.local_title_weather_radar);
        ((AppCompatImageView) ((ActivityWeatherRadarBinding) binding).toolbarBinding.backButton)
                .setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((ActivityWeatherRadarBinding) binding).largerBanner.release();
    }
}
