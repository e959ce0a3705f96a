/*
 * Observes city events that carry an Integer city id. When the id matches the toolbar's current
 * city, it finds the first weather data source for that city and passes it to
 * ToolbarUpdater.updateStatus. Other ids, and ids with no matching source, change nothing.
 */
package weather.main;

import androidx.lifecycle.Observer;

import app.res.WeatherData;
import view.WeatherDataManager;
import app.weather.data.CityData;

import java.util.ArrayList;

public class SceneChangeObserver implements Observer {
    public final ToolbarUpdater owner;

    public SceneChangeObserver(ToolbarUpdater owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(Object o) {
        Integer event = (Integer) o;
        if (event == this.owner.cityId) {
            final ArrayList<WeatherData> datas = WeatherDataManager.getDatasources();
            for (int i = 0; i < datas.size(); i++) {
                WeatherData weatherData = datas.get(i);
                CityData cityData;
                if ((cityData = weatherData.cityInfo) != null && cityData.cityId == event) {
                    this.owner.updateStatus(weatherData);
                    return;
                }
            }
        }
    }
}
