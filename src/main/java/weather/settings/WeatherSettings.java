/*
 * Supplies settings values by reading the store in ServiceConfig.SingletonHolder.instance and the
 * unit getters of app.weather.ui.WeatherSettings, then renumbering those units for its overrides.
 * The unit methods cast the store to WeatherStore and read its mode. Only mode 0 reads a real
 * unit; any other mode falls back to unit 0 before the mapping. l looks up a city's WeatherData
 * and wraps it in a WeatherDataAdapter, returning null when no city is found.
 */
package weather.settings;

import android.view.ViewGroup;

import androidx.preference.a_2;

import app.res.WeatherData;
import app.res.WeatherDataManager;
import app.util.CrashReporter;

import com.fenvaro.weather16_new.Weather16Application;

import app.ServiceConfig;

import city.CityFlags;

import store.WeatherStore;

import utils.WeatherUtils;

public class WeatherSettings extends a_2 {

    @Override
    public boolean n() {
        return ServiceConfig.SingletonHolder.instance.store.isEnabled();
    }

    @Override
    public int B() {
        int unit;
        // The cast assumes the store is a WeatherStore and throws ClassCastException for any other
        // store type. The fully qualified name is needed because this class has the same simple
        // name.
        int storeMode = ((WeatherStore) ServiceConfig.SingletonHolder.instance.store).mode;
        if (storeMode == 0) {
            unit = app.weather.ui.WeatherSettings.getWindSpeedUnit();
        } else {
            unit = 0;
        }
        // Units 0, 1 and 2 pass through unchanged and any other value returns 3, so a unit of 7
        // becomes 3.
        if (unit == 0) {
            return 0;
        }
        if (unit == 1) {
            return 1;
        }
        if (unit == 2) {
            return 2;
        }
        return 3;
    }

    @Override
    public int e() {
        int unit;
        int storeMode = ((WeatherStore) ServiceConfig.SingletonHolder.instance.store).mode;
        if (storeMode == 0) {
            unit = app.weather.ui.WeatherSettings.getVisibilityUnit();
        } else {
            unit = 0;
        }
        // The first two values are swapped: unit 0 returns 1, unit 1 returns 0, and every other
        // value returns 2.
        if (unit == 0) {
            return 1;
        }
        if (unit == 1) {
            return 0;
        }
        return 2;
    }

    @Override
    public String C() {
        return ServiceConfig.SingletonHolder.instance.store.getText();
    }

    @Override
    public boolean o() {
        // True only when the store's index is 0.
        return ServiceConfig.SingletonHolder.instance.store.getIndex() == 0;
    }

    @Override
    public CityFlags l(int cityId) {
        WeatherData weatherData = WeatherDataManager.findCityById(cityId);
        WeatherDataAdapter adapter;
        // A missing city is logged through CrashReporter and reported as null, so callers of l
        // must handle null.
        if (weatherData == null) {
            CrashReporter.log("base createWeatherData null");
            adapter = null;
        } else {
            adapter = new WeatherDataAdapter(this, weatherData);
        }
        return adapter;
    }

    @Override
    public int c() {
        return 0;
    }

    /**
     * q always returns null and r ignores its arguments, so neither creates nor keeps any object.
     */
    @Override
    public Object q(ViewGroup container, String name) {
        return null;
    }

    @Override
    public void r(ViewGroup container, Object value) {}

    @Override
    public int s() {
        int unit;
        int storeMode = ((WeatherStore) ServiceConfig.SingletonHolder.instance.store).mode;
        if (storeMode == 0) {
            unit = app.weather.ui.WeatherSettings.getPrecipitationUnit();
        } else {
            unit = 0;
        }
        // Units 1 and 2 swap to 2 and 1; 0 and any other value return 0, which is also the result
        // whenever mode is not 0.
        if (unit == 1) {
            return 2;
        }
        if (unit == 2) {
            return 1;
        }
        return 0;
    }

    @Override
    public String a() {
        return WeatherUtils.getLanguage();
    }

    @Override
    public int u() {
        int unit;
        int storeMode = ((WeatherStore) ServiceConfig.SingletonHolder.instance.store).mode;
        if (storeMode == 0) {
            Boolean celsius = app.weather.ui.WeatherSettings.celsius;
            // In mode 0 the unit is the int stored under "u.pa", with a default of 2.
            unit = WeatherUtils.getInt(Weather16Application.instance2, "u.pa", 2);
        } else {
            unit = 0;
        }
        // 1 maps to 3, 2 stays 2, 3 maps to 1, and anything else gives 0, so the default of 2
        // returns 2.
        if (unit == 1) {
            return 3;
        }
        if (unit == 2) {
            return 2;
        }
        if (unit == 3) {
            return 1;
        }
        return 0;
    }
}
