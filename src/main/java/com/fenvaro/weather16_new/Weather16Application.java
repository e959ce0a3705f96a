/*
 * Concrete application that chooses the ad source order by locale country, lists its own
 * activities, and in onCreate wires the weather data, UI helper and widget libraries through
 * static fields. onCreate first runs the base setup, then sets instance2 before anything reads it.
 * It then sets up the data API once per process, registers the air-quality listener, and
 * initializes widgets with any failure reported. Last, it starts a background startup task.
 */
package com.fenvaro.weather16_new;

import android.app.Activity;
import android.text.TextUtils;

import com.fenvaro.weather.base.application.BaseApplication;
import com.fenvaro.weather16_new.ui.activity.LaunchLocationActivity;
import com.fenvaro.weather16_new.ui.activity.SettingsActivity;

import fenvaro.lib.weather.remote_view.ui.configuration._Widget5x2StyleConfigurationActivity;
import fenvaro.lib.weather.remote_view.ui.configuration._WidgetAutoConfigurationActivity;
import fenvaro.lib.weather.ui_helper.base_view.background.PicBackgroundView;

import adbase.AdPlatform;
import adglobal.GlobalAdSource;
import adregional.RegionalAdSource;
import adsource.AdSource;

import airquality.AirQualityText;

import aqi.AqiManager;

import card.CardStyle;

import datasource.WeatherDataSource;

import city.CityFlags;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.ServiceConfig;

import util.Logger;

import weather.settings.WeatherSettings;

import app.startup.StartupTask;

import store.WeatherStore;

import app.style.ExtendedBase;

import app.util.CrashReporter;
import app.util.SpHelper;

import view.DefaultUpdateCallback;

import weather.forecast.radar.channel.R;

import app.res.AirQualityLabels;
import app.res.WeatherData;
import app.res.WeatherDataApi;
import app.res.WeatherDataManager;

import app.weatherui.CardTypes;
import app.weatherui.WeatherUiApi;

import app.weather.res.WidgetInitializer;

public class Weather16Application extends BaseApplication {
    public static Weather16Application instance2;
    public static boolean              isInitialized;

    /**
     * Hides the base class's static helper and reads instance2 instead, so it works only after
     * this onCreate has run.
     */
    public static String getStringById(int resId) {
        return instance2.getResources().getString(resId);
    }

    @Override
    public List<AdSource> getModules() {
        boolean isRussian;
        List<AdSource> configs = new ArrayList<>();
        // getCountry gives a region code such as "RU", which is lower-cased before the compare; an
        // empty code counts as not Russian.
        String country = Locale.getDefault().getCountry();
        if (TextUtils.isEmpty(country)) {
            isRussian = false;
        } else {
            isRussian = "ru".equals(country.toLowerCase());
        }
        // Both sources are always added; only their order changes, with the regional source first
        // for "ru" and the global source first otherwise.
        if (isRussian) {
            configs.add(new RegionalAdSource.Builder().build());
            AdPlatform platform = GlobalAdSource.platform;
            configs.add(new GlobalAdSource.Builder().build());
        } else {
            AdPlatform platform = GlobalAdSource.platform;
            configs.add(new GlobalAdSource.Builder().build());
            configs.add(new RegionalAdSource.Builder().build());
        }
        return configs;
    }

    @Override
    public List<Class<? extends Activity>> getActivityClasses() {
        List<Class<? extends Activity>> list = new ArrayList<>();
        list.add(LaunchLocationActivity.class);
        list.add(_Widget5x2StyleConfigurationActivity.class);
        list.add(_WidgetAutoConfigurationActivity.class);
        list.add(SettingsActivity.class);

        return list;
    }

    @Override
    public boolean isDebugMode() {
        return false;
    }

    @Override
    public String getAppName() {
        return "Weather16";
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance2 = this;
        AirQualityLabels.version = 1;
        // Every SpHelper user reads this private "SettingsModule" preferences file from now on.
        SpHelper.prefs = instance2.getSharedPreferences("SettingsModule", MODE_PRIVATE);
        ServiceConfig.SingletonHolder.instance.store = new WeatherStore(0);
        int      airQualityVersion = AirQualityLabels.version;
        Class<?> webApiCls         = WeatherDataApi.class;

        // The data API is set up at most once per process: under the class lock the static fields
        // are set and WeatherDataManager.init runs, then notifyAll wakes any threads waiting on
        // the class monitor.
        if (WeatherDataApi.application == null) {
            synchronized (webApiCls) {
                WeatherDataApi.application = this;
                WeatherDataApi.mustInit = false;
                WeatherDataSource.Builder builder =
                        new WeatherDataSource.Builder();

                TimeUnit unit = TimeUnit.SECONDS;
                builder.timeoutMillis = AirQualityText.checkDuration("timeout", 30L, unit);
                WeatherDataApi.dataSource = new WeatherDataSource(builder);
                // CityFlags copies mustInit, which was set to false just above.
                CityFlags.Options.mustInit = WeatherDataApi.mustInit;
                WeatherDataApi.preferences =
                        getSharedPreferences("_WeatherDataApiSettings2021", 0);
                WeatherDataManager.init();
                webApiCls.notifyAll();
            }
        }

        Logger.enabled = false;
        WeatherDataApi.collectListener = new DefaultUpdateCallback();

        WeatherSettings weatherSettings = new WeatherSettings();
        CardStyle cardStyle = CardTypes.airQualityPage;
        WeatherUiApi.application = this;
        WeatherUiApi.enabled = false;
        WeatherUiApi.preferenceManager = weatherSettings;

        // This separate data source comes from a fresh builder, with no timeout set on it here,
        // unlike the one used by the data API.
        WeatherDataSource.Builder builder = new WeatherDataSource.Builder();
        WeatherUiApi.settings = new WeatherDataSource(builder);
        WeatherUiApi.preferences =
                WeatherUiApi.application.getSharedPreferences("WeatherUiHelperApi", 0);
        androidx.preference.a_2.a_5 = this;

        WeatherDataManager.CityDataListener listener = AqiManager.cityDataListener;
        ArrayList<WeatherData> cities;

        cities = WeatherDataManager.cities;
        // The AqiManager listener is added only when it is non-null, under the set's lock; as it
        // is a HashSet, adding the same listener again has no effect.
        if (listener != null) {
            HashSet<WeatherDataManager.CityDataListener> listeners =
                    WeatherDataManager.listeners;
            synchronized (listeners) {
                listeners.add(listener);
            }
        }
        ExtendedBase style =
                new ExtendedBase();
        // A widget setup failure is logged and reported, and the rest of onCreate still runs.
        try {
            WidgetInitializer.init(this, false, style);
        } catch (Throwable e) {
            CrashReporter.logException(e);
            e.printStackTrace();
        }

        PicBackgroundView.defaultResId = R.drawable.bg_main_sunny_day;
        // Runs off the main thread, only after all the static wiring above is done.
        new Thread(new StartupTask(this)).start();
    }


}
