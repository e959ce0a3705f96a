package app.weather.parse;

import app.res.StringResources;
import app.res.WeatherDataApi;

/**
 * The app's own weather types (0 unknown, 1 sunny day, 2 clear night, 3 partly cloudy day, 4 partly
 * cloudy night, 5 overcast, 6 rain, 7 thunderstorm, 8 snow, 9 thunder snow, 10 hail, sleet or ice,
 * 11 fog, 12 hot, 13 cold, 14 windy; the icons of app.theme3.WeatherIcons are indexed by them),
 * made from each provider's codes, and the titles of the forecast details.
 */
public class WeatherCodes {
    /** Source of AccuWeather icon numbers (1..44). */
    public static final class IconSet {
    }

    /** Source of World Weather Online weather codes (113..395). */
    public static final class WeatherCodeSource {
    }

    /** Source of OpenWeather condition ids (2xx..8xx); WeatherBit's codes follow the same groups. */
    public static final class Icons {
    }

    public static final int[] TEXTS = {StringResources.fenvaro_unknown, StringResources.co_sunny,
            StringResources.co_clear, StringResources.co_partly_cloudy, StringResources.co_partly_cloudy,
            StringResources.co_overcast, StringResources.co_rain, StringResources.co_storms, StringResources.co_snow,
            StringResources.co_thunder, StringResources.co_sleet, StringResources.co_fog, StringResources.co_hot,
            StringResources.co_cold, StringResources.co_windy};

    /** The app's weather type of a provider code; the source class names the provider. */
    public static int convertIcon(int code, boolean isDay, Class<?> source) {
        if (source == IconSet.class) {
            return fromAccuWeather(code, isDay);
        }
        if (source == WeatherCodeSource.class) {
            return fromWorldWeatherOnline(code, isDay);
        }
        return fromOpenWeather(code, isDay);
    }

    public static int fromAccuWeather(int icon, boolean isDay) {
        switch (icon) {
            case 1: case 2: return isDay ? 1 : 2;
            case 3: case 4: case 5: case 6: return isDay ? 3 : 4;
            case 7: case 8: return 5;
            case 11: return 11;
            case 12: case 13: case 14: case 18: case 26: case 39: case 40: return 6;
            case 15: case 16: case 17: case 41: case 42: return 7;
            case 19: case 20: case 21: case 22: case 23: case 29: case 43: case 44: return 8;
            case 24: case 25: return 10;
            case 30: return 12;
            case 31: return 13;
            case 32: return 14;
            case 33: case 34: return 2;
            case 35: case 36: case 37: case 38: return 4;
            default: return 0;
        }
    }

    public static int fromWorldWeatherOnline(int code, boolean isDay) {
        switch (code) {
            case 113: return isDay ? 1 : 2;
            case 116: return isDay ? 3 : 4;
            case 119: case 122: return 5;
            case 143: case 248: case 260: return 11;
            case 200: case 386: case 389: return 7;
            case 392: case 395: return 9;
            case 179: case 227: case 230: case 323: case 326: case 329: case 332: case 335: case 338:
            case 368: case 371: return 8;
            case 182: case 317: case 320: case 350: case 362: case 365: case 374: case 377: return 10;
            default: return code >= 176 && code <= 359 ? 6 : 0;
        }
    }

    public static int fromOpenWeather(int id, boolean isDay) {
        if (id >= 200 && id < 300) return 7;
        if (id >= 300 && id < 600) return 6;
        if (id >= 611 && id <= 613) return 10;
        if (id >= 600 && id < 700) return 8;
        if (id == 771 || id == 781) return 14;
        if (id >= 700 && id < 800) return 11;
        if (id == 800) return isDay ? 1 : 2;
        if (id == 801 || id == 802) return isDay ? 3 : 4;
        if (id == 803 || id == 804) return 5;
        return 0;
    }

    /** The icon of a type: the app's icons are indexed by the type itself. */
    public static int getIconType(int type) {
        return type >= 0 && type < TEXTS.length ? type : 0;
    }

    public static String getWeatherText(int type) {
        return WeatherDataApi.application.getString(TEXTS[getIconType(type)]);
    }

    /** Title string of a detail code, 0 for codes without one. */
    public static int getDetailCategory(int detail) {
        switch (detail) {
            case 10: case 51: case 53: return StringResources.co_real_feel;
            case 12: return StringResources.co_dew_point;
            case 13: return StringResources.co_wind_speed;
            case 14: case 15: case 16: return StringResources.co_wind_direction;
            case 17: return StringResources.co_wind_gust;
            case 21: return StringResources.co_humidity;
            case 22: return StringResources.co_visibility;
            case 24: return StringResources.co_cloud_cover;
            case 25: return StringResources.co_precipitation;
            case 26: return StringResources.co_rain_probability;
            case 28: return StringResources.co_snow_probability;
            case 30: return StringResources.co_ice_probability;
            case 32: return StringResources.co_uv_index;
            case 39: return StringResources.co_heat_index_temp;
            case 67: return StringResources.co_thunderstorm_probability;
            case 69: return StringResources.co_hours_of_rainfall;
            case 70: return StringResources.co_hours_of_snowfall;
            case 71: return StringResources.co_hours_of_frozen;
            case 72: return StringResources.co_pressure;
            default: return 0;
        }
    }

    /** Icon of a detail code; the details are shown by title and value, with no icon of their own. */
    public static int getDetailType(int detail) {
        return 0;
    }
}
