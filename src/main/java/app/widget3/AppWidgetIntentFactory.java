package app.widget3;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import app.AppHost;
import app.res.WeatherData;
import app.res.WeatherDataManager;
import app.weather.res.WidgetInitializer;

import com.fenvaro.weather16_new.Weather16Application;
import com.fenvaro.weather16_new.ui.activity.LaunchActivity;

/**
 * The app's side of the widget library: the intents a widget opens and the city order it walks.
 */
public class AppWidgetIntentFactory implements WidgetInitializer.Callback, AppHost {

    public static Application app() {
        return Weather16Application.instance2;
    }

    /**
     * Opens the app at the page of the given city (0 opens the first page).
     */
    public Intent[] createCityIntents(int cityId) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("widget_come", true);
        bundle.putInt("city_id", cityId);
        return new Intent[]{launchIntent(bundle)};
    }

    public Intent[] getNoCityIntents() {
        return getMainIntents();
    }

    public Intent[] getMainIntents() {
        return new Intent[]{launchIntent(null)};
    }

    public Intent launchIntent(Bundle bundle) {
        Intent intent = new Intent(app(), LaunchActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (bundle != null) {
            intent.putExtra("main_activity_intent_data", bundle);
        }
        return intent;
    }

    /**
     * The city after the given one in the saved order, wrapping around; the first city when the
     * given one is gone, and -1 when there is no city.
     */
    public int getNextCityId(int cityId) {
        synchronized (WeatherDataManager.cities) {
            int size = WeatherDataManager.cities.size();
            if (size == 0) {
                return -1;
            }
            int index = -1;
            for (int i = 0; i < size; i++) {
                if (WeatherDataManager.cities.get(i).cityInfo.cityId == cityId) {
                    index = i;
                    break;
                }
            }
            WeatherData next = WeatherDataManager.cities.get((index + 1) % size);
            return next.cityInfo.cityId;
        }
    }

    /**
     * Waits until the saved cities are loaded.
     */
    public void loadCities() {
        WeatherDataManager.waitForRenew();
    }

    public void logRecordEvent(String category, String action, String label) {
        Log.d("AppWidgetEvent", category + "/" + action + "/" + label);
    }
}
