/*
 * Keeps the city-manager screen in step with the weather data sources and then works out which
 * city counts as current. updateCityList snapshots the sources into cityList, refills the adapter
 * unless a drag is in progress, and always ends in applyCurrentCity. applyCurrentCity stores the
 * location city id and refreshes every widget. It posts a summary-notification change when the
 * chosen city differs from the stored one, and keeps the saved-cities flag in line with the source
 * count.
 */
package app.presenter;

import mvp.BasePresenter;
import utils.WeatherUtils;
import app.weather.data.CityData;
import app.res.WeatherData;
import app.ui.adapter.CityListAdapter;
import app.util.CollectionUtils;
import app.weather.res.WidgetInitializer;
import app.weather.ui.WeatherSettings;
import app.widget2.BaseWidget;
import com.fenvaro.weather16_new.Weather16Application;
import com.fenvaro.weather16_new.ui.activity.CityListManagerActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CityListPresenter extends BasePresenter {
    public final CityListManagerActivity activity;
    /**
     * Synchronized wrapper over the latest sources list, replaced on every updateCityList call;
     * applyCurrentCity reads its first entry.
     */
    public List<WeatherData> cityList;
    public final List<WeatherData> allCities = new ArrayList<>();
    /**
     * allCities is filled once, on the first updateCityList, and this flag guards that so later
     * calls never append the same cities again.
     */
    public boolean loaded;

    public CityListPresenter(CityListManagerActivity activity) {
        super(activity, 1);
        this.activity = activity;
    }

    @Override
    public void initialize() {
    }

    public void updateCityList() {
        this.cityList = Collections.synchronizedList(view.WeatherDataManager.getDatasources());
        if (!loaded) {
            loaded = true;
            ArrayList<WeatherData> weatherDatas = view.WeatherDataManager.getDatasources();
            for (int i = 0; i < weatherDatas.size(); i++) {
                WeatherData data = weatherDatas.get(i);
                allCities.add(data);
            }
        }

        List<WeatherData> tempData = cityList;
        if (!isActivityGone()) {
            CityListManagerActivity theActivity = activity;
            theActivity.refreshTitleAndControls();

            CityListAdapter adapter = theActivity.cityListAdapter;
            // While the user drags an item, the adapter's items are left untouched so the
            // reordering is not overwritten; the data set is still re-notified below.
            if (!adapter.touchCallback.dragging) {
                adapter.items.clear();
                if (tempData != null) {
                    adapter.items.addAll(tempData);
                }
                adapter.notifyDataSetChanged();
            }
            theActivity.cityListAdapter.notifyDataSetChanged();
        }

        applyCurrentCity();
    }

    public void applyCurrentCity() {
        int currentLocCityId = -1;
        boolean hasRealLoc = false;

        ArrayList<WeatherData> datasources = view.WeatherDataManager.getDatasources();
        for (int i = 0; i < datasources.size(); i++) {
            WeatherData wd = datasources.get(i);
            CityData ci = wd.cityInfo;
            // When several sources are flagged as location, each write replaces the previous one,
            // so the last flagged city's id is the one stored.
            if (ci.isLocation) {
                currentLocCityId = ci.cityId;
                Boolean cachedValue = WeatherSettings.celsius;
                WeatherUtils.putInt(Weather16Application.instance2, "location_city_id", currentLocCityId);
                hasRealLoc = true;
            }
        }

        if (!CollectionUtils.isEmpty(cityList)) {
            int newCityId = -1;
            // Prefers the stored location city only when a location source was found above;
            // otherwise the first city in cityList wins. Example: a stored id of 0, or no location
            // entry, with cityList ids [12, 30] gives 12.
            if (WeatherSettings.getLocationCityId() > 0 && hasRealLoc) {
                newCityId = WeatherSettings.getLocationCityId();
            } else {
                newCityId = cityList.get(0).cityInfo.cityId;
            }

            int oldCityId = WeatherSettings.getLocationOrFirstCityId();
            if (WeatherSettings.isNotiShown()) {
                WeatherUtils.logCityChange("city change");
            }

            int widgetState = WidgetInitializer.initState;
            BaseWidget.updateAll();

            // Only a real change of city clears the cached summary text and asks the notification
            // service to rebuild it.
            if (oldCityId != newCityId) {
                WeatherUtils.putString(Weather16Application.instance2, "SETTING_NOTIFY_SUMMARY_TEXT", "");
                LiveEventBus.get("service_change_summary_notification").post("city change");
            }
        }

        int cityCount = datasources.size();
        // The flag is written only when it must flip: true on the first non-empty list, false
        // whenever no sources remain.
        if (cityCount > 0 && !WeatherSettings.hasSavedCities()) {
            WeatherSettings.setHasSavedCities(true);
        } else if (cityCount == 0) {
            WeatherSettings.setHasSavedCities(false);
        }

    }
}
