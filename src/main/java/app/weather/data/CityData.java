package app.weather.data;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Objects;
import java.util.TimeZone;

/**
 * One saved city. Never changed in place: a change builds a new instance (see
 * WeatherData.CityKeyUpdater), so the fields are final. Callers read some values under more than
 * one name; those names are set once from the same argument and so always agree.
 */
public class CityData {
    public final int cityId;
    /** Sort position in the city list. */
    public final int order;
    public final String cityName;
    /** True for the city that follows the device location. */
    public final boolean isLocated;
    /** Hours from UTC, used when timezoneName is unknown. */
    public final double gmtOffset;
    public final String timezoneName;
    public final String adminName;
    public final String countryName;
    public final String countryId;
    public final String regionName;
    public final double latitude;
    public final double longitude;
    public final String cityKey;
    public final String accuCityKey;
    public final String worldWeatherOnlineCityKey;
    public final String weatherBitCityKey;
    public final HashMap<String, String> extras;
    public final transient TimeZone timeZone;

    // Other names of the values above (not stored: DefaultRepository rebuilds them).
    public final transient int id;
    public final transient String name;
    public final transient boolean isLocation;
    public final transient boolean currentLocation;
    public final transient boolean preferred;
    public final transient String country;
    public final transient String countryCode;

    public CityData(int cityId, int order, String cityName, boolean isLocated, double gmtOffset, String timezoneName,
                    String adminName, String countryName, String countryId, String regionName, double latitude,
                    double longitude, String cityKey, String accuCityKey, String worldWeatherOnlineCityKey,
                    String weatherBitCityKey, HashMap<String, String> extras) {
        this.cityId = cityId;
        this.order = order;
        this.cityName = cityName;
        this.isLocated = isLocated;
        this.gmtOffset = gmtOffset;
        this.timezoneName = timezoneName;
        this.adminName = adminName;
        this.countryName = countryName;
        this.countryId = countryId;
        this.regionName = regionName;
        this.latitude = latitude;
        this.longitude = longitude;
        this.cityKey = cityKey;
        this.accuCityKey = accuCityKey;
        this.worldWeatherOnlineCityKey = worldWeatherOnlineCityKey;
        this.weatherBitCityKey = weatherBitCityKey;
        this.extras = extras == null ? new HashMap<>() : new HashMap<>(extras);
        this.timeZone = toTimeZone(timezoneName, gmtOffset);
        this.id = cityId;
        this.name = cityName;
        this.isLocation = isLocated;
        this.currentLocation = isLocated;
        this.preferred = isLocated;
        this.country = countryName;
        this.countryCode = countryId;
    }

    /**
     * The named zone when Java knows it, else a fixed offset of gmtOffset hours.
     */
    public static TimeZone toTimeZone(String timezoneName, double gmtOffset) {
        if (!TextUtils.isEmpty(timezoneName)) {
            TimeZone tz = TimeZone.getTimeZone(timezoneName);
            if (tz.getID().equals(timezoneName)) {
                return tz;
            }
        }
        int minutes = (int) Math.round(gmtOffset * 60);
        String id = String.format(java.util.Locale.US, "GMT%s%02d:%02d", minutes < 0 ? "-" : "+", Math.abs(minutes) / 60, Math.abs(minutes) % 60);
        return TimeZone.getTimeZone(id);
    }

    public HashMap<String, String> getExtras() {
        return extras;
    }

    public HashMap<String, String> copyExtras() {
        return new HashMap<>(extras);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CityData that = (CityData) o;
        return cityId == that.cityId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(cityId);
    }

    @Override
    public String toString() {
        return "CityData{" + cityId + ", " + cityName + ", " + cityKey + "}";
    }
}
