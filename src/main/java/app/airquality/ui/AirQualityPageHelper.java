/*
 * Builds the air-quality page from one inflated layout and fans every page event out to three
 * section listeners. The constructor inflates the layout into the given container, finds each
 * child view of the main, daily and map sections, wraps them in bindings and registers one
 * listener per section. After that, lifecycle, data, city and theme calls from the page host are
 * forwarded to all listeners. The helper itself only adds a loading toast for the current city,
 * driven by a flag stored per city.
 */
package app.airquality.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import binding.AirQualityViews;
import city.CityFlags;
import ui.map.DetailItemBinding;
import ui.forecast.ForecastLayoutBinding;
import helper.AbstractPageHelper;
import page.PageListener;
import app.weatherui.LayoutIds;
import res.StringIds;
import app.weatherui.ViewIds;
import app.weatherui.WeatherUiApi;

import fenvaro.lib.weather.ui_helper.cos_view._DashBridgeView;
import fenvaro.lib.weather.ui_helper.cos_view._HelperRootView;
import fenvaro.lib.weather.ui_helper.google_map._GmsMapView;

import java.util.HashSet;

public class AirQualityPageHelper extends AbstractPageHelper {
    public final FragmentActivity activity;
    /**
     * Index of the city this page shows; it stays 0 until setCityId runs. onDataUpdated compares
     * against it and showLoadingToast reads it.
     */
    public int cityIndex;
    /**
     * A HashSet has no defined iteration order, so the three sections receive each forwarded
     * callback in no fixed sequence, and none may depend on another having run first.
     */
    public final HashSet<PageListener> listeners = new HashSet<>();

    public AirQualityPageHelper(ViewGroup container, Lifecycle lifecycle) {
        // The context must be a FragmentActivity because it is kept as the activity field and used
        // for the layout inflater and the toast. A wrong context fails here, before anything is
        // inflated or added.
        if (!(container.getContext() instanceof FragmentActivity)) {
            throw new IllegalArgumentException("_AirQualityPageHelper:parent.getContext()必须是FragmentActivity，实际=" + container.getContext());
        }
        activity = (FragmentActivity) container.getContext();
        // Inflating with attachToRoot false returns the layout's own root rather than the
        // container, which the next line adds explicitly and which the section lookups and
        // setRootView need.
        View rootView = activity.getLayoutInflater().inflate(LayoutIds._base_view_air_quality_page, container, false);
        container.addView(rootView);

        View dailyView = requireView(rootView, ViewIds.base_view_air_quality_page_daily);
        AppCompatTextView dailyO3Button = requireView(dailyView, ViewIds.base_air_quality_daily_btn_o3);
        AppCompatTextView dailyPm10Button = requireView(dailyView, ViewIds.base_air_quality_daily_btn_pm10);
        AppCompatTextView dailyPm25Button = requireView(dailyView, ViewIds.base_air_quality_daily_btn_pm25);
        RecyclerView dailyRecyclerView = requireView(dailyView, ViewIds.base_air_quality_daily_RecyclerView);
        AppCompatTextView dailyTitle = requireView(dailyView, ViewIds.base_air_quality_daily_tv_title);
        ContentLoadingProgressBar dailyProgressBar = requireView(dailyView, ViewIds.base_air_quality_ProgressBar);
        ForecastLayoutBinding forecastLayoutBinding = new ForecastLayoutBinding((ConstraintLayout) dailyView,
                dailyO3Button, dailyPm10Button, dailyPm25Button, dailyRecyclerView, dailyTitle, dailyProgressBar, 5);

        View mapView = requireView(rootView, ViewIds.base_view_air_quality_page_google_map);
        AppCompatImageView fullscreenButton = requireView(mapView, ViewIds.base_google_map_btn_fullscreen);
        AppCompatImageView resetButton = requireView(mapView, ViewIds.base_google_map_btn_reset);
        _GmsMapView gmsMapView = requireView(mapView, ViewIds.base_google_map_GmsMapView);
        DetailItemBinding googleMapBinding = new DetailItemBinding((ConstraintLayout) mapView,
                fullscreenButton, resetButton, gmsMapView, 9);

        View mainView = requireView(rootView, ViewIds.base_view_air_quality_page_main);
        _DashBridgeView dashBridgeView = requireView(mainView, ViewIds.base_air_quality_DashBridgeView);
        AppCompatImageView colorCo = requireView(mainView, ViewIds.base_air_quality_iv_color_co);
        AppCompatImageView colorNo2 = requireView(mainView, ViewIds.base_air_quality_iv_color_no2);
        AppCompatImageView colorO3 = requireView(mainView, ViewIds.base_air_quality_iv_color_o3);
        AppCompatImageView colorPm10 = requireView(mainView, ViewIds.base_air_quality_iv_color_pm10);
        AppCompatImageView colorPm25 = requireView(mainView, ViewIds.base_air_quality_iv_color_pm25);
        AppCompatImageView colorSo2 = requireView(mainView, ViewIds.base_air_quality_iv_color_so2);
        AppCompatTextView aqiText = requireView(mainView, ViewIds.base_air_quality_tv_aqi);
        AppCompatTextView categoryText = requireView(mainView, ViewIds.base_air_quality_tv_category);
        AppCompatTextView descriptionText = requireView(mainView, ViewIds.base_air_quality_tv_des);
        AppCompatTextView keyCo = requireView(mainView, ViewIds.base_air_quality_tv_key_co);
        AppCompatTextView keyNo2 = requireView(mainView, ViewIds.base_air_quality_tv_key_no2);
        AppCompatTextView keyO3 = requireView(mainView, ViewIds.base_air_quality_tv_key_o3);
        AppCompatTextView keyPm10 = requireView(mainView, ViewIds.base_air_quality_tv_key_pm10);
        AppCompatTextView keyPm25 = requireView(mainView, ViewIds.base_air_quality_tv_key_pm25);
        AppCompatTextView keySo2 = requireView(mainView, ViewIds.base_air_quality_tv_key_so2);
        AppCompatTextView valueCo = requireView(mainView, ViewIds.base_air_quality_tv_value_co);
        AppCompatTextView valueNo2 = requireView(mainView, ViewIds.base_air_quality_tv_value_no2);
        AppCompatTextView valueO3 = requireView(mainView, ViewIds.base_air_quality_tv_value_o3);
        AppCompatTextView valuePm10 = requireView(mainView, ViewIds.base_air_quality_tv_value_pm10);
        AppCompatTextView valuePm25 = requireView(mainView, ViewIds.base_air_quality_tv_value_pm25);
        AppCompatTextView valueSo2 = requireView(mainView, ViewIds.base_air_quality_tv_value_so2);
        AirQualityViews mainBinding = new AirQualityViews((ConstraintLayout) mainView,
                dashBridgeView, colorCo, colorNo2, colorO3, colorPm10,
                colorPm25, colorSo2, aqiText, categoryText, descriptionText,
                keyCo, keyNo2, keyO3, keyPm10, keyPm25,
                keySo2, valueCo, valueNo2, valueO3, valuePm10,
                valuePm25, valueSo2);

        // The layout root must be a _HelperRootView, otherwise this cast throws
        // ClassCastException.
        setRootView((_HelperRootView) rootView);
        // Each section listener receives only its own binding. From here on, the helper talks to
        // the sections solely through the PageListener callbacks below.
        listeners.add(new AirQualityMainSectionPresenter(mainBinding));
        listeners.add(new AirQualityDailyPage(forecastLayoutBinding));
        listeners.add(new AirQualityMapPage(googleMapBinding, lifecycle));
    }

    /** Looks up a child view that the layout must contain, failing with its resource name when absent. */
    private static <T extends View> T requireView(View parent, int id) {
        T view = parent.findViewById(id);
        if (view == null) {
            // The resource name is resolved only on failure, so the common path avoids the lookup,
            // and the exception message names the missing view instead of a bare number.
            String resourceName = parent.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return view;
    }

    @Override
    public void onDataUpdated(int cityIndex, int flags, boolean smooth) {
        // The toast check runs only for the city this page shows and only when the incoming flags
        // carry 0x40. showLoadingToast then re-checks the city's stored flag. For example, with
        // cityIndex 2, an update for city 3 never toasts here.
        if (cityIndex == this.cityIndex) {
            if ((flags & 0x40) != 0) {
                showLoadingToast();
            }
        }
        // Every listener is notified for any city index, not just the current one, so each section
        // must filter by city itself if it needs to.
        for (PageListener listener : listeners) {
            listener.onStateChanged(cityIndex, flags, smooth);
        }
    }

    @Override
    public void onStart() {
        for (PageListener listener : listeners) {
            // The shown state is set before the callback, so a listener sees itself as shown
            // inside onShown and hidden inside onHidden.
            listener.shown = true;
            listener.onShown();
        }
    }

    @Override
    public void onStop() {
        for (PageListener listener : listeners) {
            // Hidden state is cleared before onHidden, mirroring onStart.
            listener.shown = false;
            listener.onHidden();
        }
    }

    @Override
    public void setCityId(int cityIndex) {
        // The index is stored before showLoadingToast because that method reads cityIndex to fetch
        // the flags. Swapping these lines would check the previous city.
        this.cityIndex = cityIndex;
        showLoadingToast();
        for (PageListener listener : listeners) {
            listener.setCityIndex(cityIndex);
        }
    }

    @Override
    public void onThemeChanged(int textColor, int secondaryTextColor, float textScale, boolean isDark) {
        for (PageListener listener : listeners) {
            listener.applyTheme(textColor, secondaryTextColor, textScale, isDark);
        }
    }

    /** Consumes the city's 0x40 flag and shows the loading toast while this page is active. */
    public final void showLoadingToast() {
        // No flags stored for the city means nothing to consume, so the method returns without a
        // toast.
        CityFlags cityFlags = WeatherUiApi.preferenceManager.getCityFlags(cityIndex);
        if (cityFlags == null) {
            return;
        }
        // This tests the same bit as the 0x40 check in onDataUpdated, since 0x40 equals 64.
        if ((cityFlags.getFlag(64)) != 0) {
            // The flag is cleared even when the page is not shown. In that case the toast is
            // dropped rather than deferred, and a later call for the same city will not toast
            // again.
            cityFlags.clearFlag(64);
            if (shown) {
                Toast.makeText(activity, StringIds.Accu_Loading, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
