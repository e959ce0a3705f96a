/*
 * Keeps a notification city's data fresh without refetching too often. `updateWeatherDataType`
 * decides whether stale parts of the data need an update and registers a listener for them. Once
 * every required part has reported back, it posts a runnable that removes the listener and
 * broadcasts an event so the notification gets redrawn.
 */
package push;

import util.Logger;

import utils.WeatherUtils;

import android.os.Handler;
import android.util.Log;

import app.res.WeatherData;
import app.res.WeatherDataManager;

import sync.WeatherUpdater;

import text.StringUtils;

import com.jeremyliao.liveeventbus.LiveEventBus;

public class NotificationUpdateState {
    public WeatherData city;
    public int cityId = -1;
    public int dataType = -1;
    public long lastUpdateTime;
    /**
     * Bits of the stale data that must all report back before a redraw is triggered.
     */
    public int requiredMask;
    /**
     * Accumulates reported bits. For example, required 0b101 with reports 0b001 and then 0b100
     * reaches 0b101 and triggers the redraw.
     */
    public int receivedMask;
    public Handler handler = new Handler();

    public final WeatherData.UpdateCallback dataListener = new WeatherData.UpdateCallback() {
        @Override
        public void onUpdateFailed(int mask, boolean failed) {
            receivedMask |= mask;
            if ((receivedMask & requiredMask) == requiredMask) {
                handler.post(updateRunnable);
                Logger.debug("NotificationUpdate", "updateWeather: cityId succ some = " + city.cityInfo.id);
            }
        }

        @Override
        public void onUpdateSucceed(int mask) {
            receivedMask |= mask;
            if ((receivedMask & requiredMask) == requiredMask && city != null && !city.isRemoved()) {
                    handler.post(updateRunnable);
                    Logger.debug("NotificationUpdate", "updateWeather: cityId succ all = " + city.cityInfo.id);
                }
        }

    };

    public final Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            if (city != null) {
                WeatherUpdater.removeCallback(city, dataListener);
            }
            WeatherUtils.logEvent("notification update change");
            LiveEventBus.get("service_change_alert_notification").post("");
        }
    };

    public void updateWeatherDataType(int cityId) {
        Logger.debug("NotificationUpdate", "updateWeatherDataType: cityId = " + cityId);
        if (cityId < 0) {
            return;
        }
        // Repeated calls for the same city and data source within 5 minutes (300000 ms) return
        // early.
        if (dataType == WeatherDataManager.getDataSource() && this.cityId == cityId && Math.abs(System.currentTimeMillis() - lastUpdateTime) < 5 * 60 * 1000) {
            StringUtils.logWithValue("updateWeatherDataType: too busy ", cityId, "NotificationUpdate");
            return;
        }
        dataType = WeatherDataManager.getDataSource();
        // The listener is detached from the previous city before switching, so that city's late
        // updates no longer count toward the masks.
        if (city != null && this.cityId != cityId) {
            WeatherUpdater.removeCallback(city, dataListener);
        }
        city = WeatherDataManager.findCityById(cityId);
        if (city == null) {
            Log.e("NotificationUpdate", "updateWeatherDataType: null " + cityId);
            return;
        }

        // Only on a city change, and only when the flags for 32 report nothing stale, a non-forced
        // update for 32 is requested.
        if (this.cityId != cityId && city.getStaleFlags(32) == 0) {
            city.doUpdate(false, 32);
        }
        this.cityId = cityId;

        int flag = city.getStaleFlags(40);
        flag |= city.getStaleFlags(256);
        if (flag == 0) {
            // Nothing is stale, so the timestamp is moved back 4 minutes; with the 5-minute
            // window, the next check for this city is throttled for only about 1 more minute.
            lastUpdateTime = System.currentTimeMillis() - 4 * 60 * 1000;
        } else {
            // Resets the masks before adding the listener and starting the update, so callbacks
            // from an earlier round cannot complete this one.
            requiredMask = flag;
            receivedMask = 0;
            lastUpdateTime = System.currentTimeMillis();
            WeatherUpdater.addCallback(city, dataListener);
            city.doUpdate(true, flag);
        }
    }
}
