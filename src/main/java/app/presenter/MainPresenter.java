/*
 * Drives the main weather screen. It subscribes five LiveEventBus observers tied to the main
 * activity's lifecycle, turns a launch intent into a page position, and opens a detail screen when
 * the intent asks for one. handleIntent resolves a city id to its index in the shared data sources
 * through findCityIndex and moves the pager there with onPagesStepTo. It then clears the flags it
 * acted on and replaces the activity's intent so the same launch is not handled twice.
 * onPagesStepTo guards each pager update in this presenter against a finished activity.
 */
package app.presenter;

import android.content.Intent;
import android.os.Bundle;

import mvp.BasePresenter;
import app.base.BasePresenterActivity;
import app.launch.IntentGate;
import app.res.WeatherData;
import app.util.CollectionUtils;
import app.util.CrashReporter;
import app.weather.ui.WeatherSettings;

import com.fenvaro.weather16_new.ui.MainActivity;
import com.fenvaro.weather16_new.ui.activity.AlertListActivity2;
import com.fenvaro.weather16_new.ui.activity.AppWidgetActivity;
import com.fenvaro.weather16_new.ui.activity.CityListManagerActivity;
import com.fenvaro.weather16_new.ui.activity.CurrentWeatherActivity;
import com.fenvaro.weather16_new.ui.activity.EveryDayWeatherActivity;
import com.fenvaro.weather16_new.ui.activity.EveryHourWeatherListActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;

public class MainPresenter extends BasePresenter {
    public MainActivity activity;

    public MainPresenter(MainActivity activity) {
        super(activity, 1);
        this.activity = activity;
        // Each observer holds this presenter and is bound to the activity as lifecycle owner, so
        // events are delivered only while that activity's lifecycle allows.
        LiveEventBus.get("notifi_main_viewpager_change", String.class).observe(activity, new MainPageChangeObserver(this));
        LiveEventBus.get("notifi_main_viewpager_change_and_step_to_city", Integer.class).observe(activity, new MainCityStepObserver(this));
        LiveEventBus.get("notifi_main_backgound_change", Integer.class).observe(activity, new MainBackgroundObserver(this));
        LiveEventBus.get("background_theme_change", String.class).observe(activity, new ThemeChangeObserver(this));
        LiveEventBus.get("notify_alert_data_change", Integer.class).observe(activity, new AlertDataObserver(this));
    }

    @Override
    public void initialize() {
    }

    public void handleIntent(Intent intent) {
        int cityIndex;
        if (intent != null) {
            // An intent without this extra, such as a plain launch, just shows the first page; a
            // null intent changes nothing.
            if (intent.hasExtra("main_activity_intent_data")) {
                if (intent.getBooleanExtra("shortcut_come", false)) {
                    // Falls back to the location-or-first city when the stored location city id is
                    // -1.
                    int initialCityId = WeatherSettings.getLocationCityId() != -1 ?
                            WeatherSettings.getLocationCityId() : WeatherSettings.getLocationOrFirstCityId();

                    int shortcutId = intent.getIntExtra("shortcut_id", -1);
                    cityIndex = findCityIndex(initialCityId);

                    onPagesStepTo(cityIndex);
                    // Shortcut ids map to screens: 1 is the hourly list, 2 the daily list, 3
                    // current conditions and 4 the widget activity; any other id only moves the
                    // pager. Each detail screen receives cityIndex, which is -1 when the city is
                    // not in the data sources.
                    switch (shortcutId) {
                        case 1: {
                            BasePresenterActivity context = (BasePresenterActivity) value;
                            int lastPosition = EveryHourWeatherListActivity.initialValue;
                            Intent hourlyIntent = new Intent(context, EveryHourWeatherListActivity.class);
                            hourlyIntent.putExtra("position", cityIndex);
                            hourlyIntent.putExtra("hourlyId", (String) null);
                            IntentGate.startIntent(context, hourlyIntent);
                            break;
                        }
                        case 2:
                            EveryDayWeatherActivity.startWithDailyId((BasePresenterActivity) value, cityIndex, (String) null);
                            break;
                        case 3:
                            CurrentWeatherActivity.start((BasePresenterActivity) value, cityIndex);
                            break;
                        case 4:
                            IntentGate.startClassDirect((BasePresenterActivity) value, AppWidgetActivity.class);
                    }

                    // Resetting the flag keeps a re-delivered intent from opening the shortcut's
                    // screen again.
                    intent.putExtra("shortcut_come", false);
                } else {
                    Bundle bundle = intent.getBundleExtra("main_activity_intent_data");
                    if (bundle == null) {
                        // A missing bundle falls back to the first page.
                        onPagesStepTo(0);
                    } else {
                        boolean comeFromWidget = bundle.getBoolean("widget_come", false);
                        boolean miui_alert = bundle.getBoolean("notification_come", false);
                        int cityId = bundle.getInt("city_id", -1);
                        // An unknown city_id yields -1, which is passed to onPagesStepTo as it is.
                        cityIndex = findCityIndex(cityId);
                        this.onPagesStepTo(cityIndex);
                        boolean clickForDaily;
                        if (comeFromWidget) {
                            clickForDaily = bundle.getBoolean("widget_click_for_daily", false);
                            boolean clickForHourly = bundle.getBoolean("widget_click_for_hourly", false);
                            boolean toManagerActivity = bundle.getBoolean("to_manager_activity", false);
                            int dailyId;
                            // The flags are checked in order daily, hourly, manager, so the city
                            // manager opens only when neither click flag is set.
                            if (clickForDaily) {
                                dailyId = bundle.getInt("dailyId", -1);
                            } else if (clickForHourly) {
                                dailyId = bundle.getInt("hourlyId", -1);
                            } else if (toManagerActivity) {
                                IntentGate.startClassGated(this.activity, CityListManagerActivity.class);
                            }

                            bundle.putBoolean("widget_come", false);
                        } else if (miui_alert) {
                            // For a notification launch, click_for_alarm opens the alert list at
                            // the resolved city index.
                            clickForDaily = bundle.getBoolean("click_for_alarm", false);
                            if (clickForDaily) {
                                AlertListActivity2.startWithPosition((BasePresenterActivity) value, cityIndex);
                            }

                            bundle.putBoolean("notification_come", false);
                        }
                    }
                }

                // After the empty intent is swapped in, a later getIntent on the activity no
                // longer carries these extras. A failure here is reported and otherwise ignored so
                // that launch continues.
                if (this.activity != null) {
                    try {
                        this.activity.setIntent(new Intent());
                    } catch (Throwable e) {
                        CrashReporter.logException(e);
                        e.printStackTrace();
                    }
                }
            } else {
                this.onPagesStepTo(0);
            }

        }
    }

    /**
     * Returns the same data sources that findCityIndex searches, so its indexes line up with this
     * list.
     */
    public ArrayList<WeatherData> getDatasources() {
        return view.WeatherDataManager.getDatasources();
    }

    /**
     * Called from handleIntent and the bus observers; setupPages is skipped once the activity is
     * gone, so events that arrive late do nothing.
     */
    public final void onPagesStepTo(int position) {
        if (this.isActivityGone()) {
            return;
        }

        this.activity.setupPages(position);
    }

    /**
     * Scans the shared data sources in order and returns the index of the first entry with the
     * given city id, skipping null entries. It returns -1 when the list is empty or has no match.
     * Example: ids [7, 12, 30] with cityId 12 give 1, and cityId 99 gives -1.
     */
    public static int findCityIndex(int cityId) {
        int cityIndex = -1;
        ArrayList<WeatherData> dataCache = view.WeatherDataManager.getDatasources();
        if (CollectionUtils.isEmpty(dataCache)) {
            return cityIndex;
        } else {
            for (int i = 0; i < dataCache.size(); ++i) {
                WeatherData wd = dataCache.get(i);
                if (wd != null && wd.cityInfo.cityId == cityId) {
                    cityIndex = i;
                    break;
                }
            }

            return cityIndex;
        }
    }
}
