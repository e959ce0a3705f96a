/*
 * Base for OpenWeather providers, giving each a per-city OpenWeather cache directory, an API key
 * source and a freshness test.
 */
package app.weather;

import app.res.AirQualityLabels;
import utils.WeatherUtils;
import app.keys.ApiKeyProvider;
import app.weather.data.CityData;

import java.util.TimeZone;

public abstract class OpenWeatherBaseProvider<T> extends WeatherProviders.WeatherProvider<T> {
    public final AirQualityLabels.TextProvider apiKeyProvider;

    protected OpenWeatherBaseProvider() {
        apiKeyProvider = new ApiKeyProvider();
    }

    public String cacheDir(CityData cityData) {
        return WeatherDataUtils.cityCacheDir(cityData.cityKey, "OpenWeather");
    }

    public boolean isFresh(long lastModified, TimeZone tz) {
        long now = System.currentTimeMillis();
        // A modification time later than now is stale; otherwise the gap, measured by
        // WeatherUtils.timeDiff in the city's time zone, must be below 6.
        if (lastModified > now) {
            return false;
        }
        long diff = WeatherUtils.timeDiff(lastModified, now, tz);
        return diff < 6;
    }
}
