package sync;

import android.os.Handler;
import android.os.Looper;

import app.res.WeatherData;
import app.res.WeatherDataManager;
import app.widget2.BaseWidget;

/**
 * Asks a city's weather data to update and (un)registers listeners for its results.
 */
public class WeatherUpdater {

    public static void addCallback(WeatherData city, WeatherData.UpdateCallback callback) {
        synchronized (city.callbacks) {
            city.callbacks.add(callback);
        }
    }

    public static void removeCallback(WeatherData city, WeatherData.UpdateCallback callback) {
        synchronized (city.callbacks) {
            city.callbacks.remove(callback);
        }
    }

    /**
     * Forces an update of the given data kinds (8 forecasts, 16 life index, 32 alerts, ...) of a
     * saved city and redraws the city's widgets once it ends; an unknown city is ignored.
     */
    public void requestUpdate(final int cityId, int flags) {
        final WeatherData city = WeatherDataManager.findCityById(cityId);
        if (city == null) {
            return;
        }
        final Handler handler = new Handler(Looper.getMainLooper());
        addCallback(city, new WeatherData.UpdateCallback() {
            @Override
            public void onUpdateSucceed(int subFlags) {
                done();
            }

            @Override
            public void onUpdateFailed(int subFlags, boolean forced) {
                done();
            }

            // Called while the city walks its callbacks, so the removal is posted.
            private void done() {
                final WeatherData.UpdateCallback self = this;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        removeCallback(city, self);
                        BaseWidget.updateWidgetsForCity(cityId, false);
                    }
                });
            }
        });
        city.doUpdate(true, flags);
    }
}
