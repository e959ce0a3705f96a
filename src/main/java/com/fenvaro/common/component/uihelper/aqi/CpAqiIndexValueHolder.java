/*
 * Small badge that shows a city's AQI number, with a background and icon tint chosen by AQI band.
 * refresh pulls the city's AirQuality from WeatherDataManager, sets visibility and text, and then
 * calls refreshStyle. refreshStyle maps the value to one of six drawable and color pairs. The
 * badge refreshes on attach, and while attached aqiListener reruns refresh whenever AqiManager
 * reports a change for this cityId.
 */
package com.fenvaro.common.component.uihelper.aqi;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.res.WeatherData;
import app.res.WeatherDataManager;

import airquality.AqiListener;
import aqi.AqiManager;

import model.AirQuality;

import java.util.Objects;

import app.resources.ColorRes;
import res.DataSourceIds;
import res.DataSourceLayouts;
import app.resources.DrawableRes;

public class CpAqiIndexValueHolder extends FrameLayout {

    public AppCompatImageView valueIcon;
    public AppCompatTextView valueText;
    public View valueLayout;

    /**
     * Defaults to 0, not -1, and only -1 hides the badge in refresh.
     */
    public int cityId;
    /**
     * The last AirQuality shown, compared against fresh data to decide whether the text must be
     * rewritten.
     */
    public AirQuality airQuality;
    public boolean leafColorFromAqi = false;

    public CpAqiIndexValueHolder(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        View view = LayoutInflater.from(getContext()).inflate(DataSourceLayouts.layout_aqi_value, this, false);
        addView(view);
        valueLayout = view.findViewById(DataSourceIds.holder_aqi_value_layout);
        valueIcon = view.findViewById(DataSourceIds.holder_aqi_value_iv);
        valueText = view.findViewById(DataSourceIds.holder_aqi_value_tv);
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
        refresh();
    }

    public void setLeafColorFromAqi(boolean leafColorFromAqi) {
        this.leafColorFromAqi = leafColorFromAqi;
        refreshStyle();
    }

    public void setAqiBackground(int drawable) {
        valueLayout.setBackgroundResource(drawable);
    }

    public final void refresh() {
        if (cityId == -1) {
            valueLayout.setVisibility(View.GONE);
            return;
        }

        // If the city is not found, the view is left exactly as it was, including its visibility.
        WeatherData weatherData = WeatherDataManager.findCityById(cityId);
        if (weatherData == null) return;

        AirQuality airQuality = weatherData.getAirQuality();
        // Objects.equals treats two nulls as equal, so a city that still has no air quality only
        // reaches refreshStyle, which returns early on null.
        if (Objects.equals(this.airQuality, airQuality)) {
            refreshStyle();
        } else {
            this.airQuality = airQuality;
            // Any value that fails aqi >= 0 hides the badge, but it is still stored as the current
            // airQuality.
            if (airQuality == null || !(airQuality.aqi >= 0)) {
                valueLayout.setVisibility(View.GONE);
            } else {
                valueLayout.setVisibility(View.VISIBLE);
                valueText.setText(String.valueOf((int) airQuality.aqi));
                refreshStyle();
            }
        }
    }

    public final void refreshStyle() {
        // With no data yet, a leafColorFromAqi change takes effect only once refresh supplies an
        // AirQuality.
        if (airQuality == null) return;
        int bg = DrawableRes.bg_line_air_1;
        int color = ColorRes.color_air_1;
        int aqi = (int) airQuality.aqi;
        // The bands have inclusive upper bounds of 50, 100, 150, 200 and 250, with everything
        // above 250 in the last band. For example, an AQI of 120 fails <= 100 and passes <= 150,
        // so it gets bg_line_air_3 and color_air_3.
        if (aqi <= 50) {
            bg = DrawableRes.bg_line_air_1;
            color = ColorRes.color_air_1;
        } else if (aqi <= 100) {
            bg = DrawableRes.bg_line_air_2;
            color = ColorRes.color_air_2;
        } else if (aqi <= 150) {
            bg = DrawableRes.bg_line_air_3;
            color = ColorRes.color_air_3;
        } else if (aqi <= 200) {
            bg = DrawableRes.bg_line_air_4;
            color = ColorRes.color_air_4;
        } else if (aqi <= 250) {
            bg = DrawableRes.bg_line_air_5;
            color = ColorRes.color_air_5;
        } else {
            bg = DrawableRes.bg_line_air_6;
            color = ColorRes.color_air_6;
        }
        valueLayout.setBackgroundResource(bg);
        // The icon takes the band color only when leafColorFromAqi is set; otherwise it is tinted
        // white.
        if (leafColorFromAqi) {
            valueIcon.setColorFilter(getResources().getColor(color));
        } else {
            valueIcon.setColorFilter(Color.WHITE);
        }
    }

    public final AqiListener aqiListener = new AqiListener() {
        @Override
        public void onAqiChanged(int cityId) {
            if (CpAqiIndexValueHolder.this.cityId != cityId) return;
            refresh();
        }
    };

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        refresh();
        // The listener is registered after the first refresh and removed on detach. Because it is
        // a final field, both calls use the same instance.
        AqiManager.listeners.add(aqiListener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AqiManager.listeners.remove(aqiListener);
    }
}
