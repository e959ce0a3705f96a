/*
 * Base for the older World Weather Online provider. It uses the same WorldWeatherOnline directory
 * and key source as WorldWeatherOnlineBaseProvider, but a file stays fresh while timeDiff is below
 * 6 rather than 4.
 */
package app.weather;

import app.res.AirQualityLabels;
import utils.WeatherUtils;
import app.keys.ApiKeyProvider;
import app.weather.data.CityData;

import java.util.TimeZone;

public abstract class WorldWeatherOnlineLegacyBase<T> extends WeatherProviders.WeatherProvider<T> {
    public final AirQualityLabels.TextProvider apiKeyProvider = new ApiKeyProvider();

    public String cacheDir(CityData cityData) {
        return WeatherDataUtils.cityCacheDir(cityData.cityKey, "WorldWeatherOnline");
    }

    public boolean isFresh(long lastModified, TimeZone tz) {
        long now = System.currentTimeMillis();
        if (lastModified > now) {
            return false;
        }
        long diff = WeatherUtils.timeDiff(lastModified, now, tz);
        return diff < 6;
    }
}
