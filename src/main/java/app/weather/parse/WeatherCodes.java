package app.weather.parse;

import app.res.DrawableIds;
import app.res.StringResources;
import app.res.WeatherDataApi;
import weather.forecast.radar.channel.R;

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

    /**
     * Each shown detail code with its title string and its icon (the ic_data_0XX drawable of the
     * same number); codes without an icon (16, 20, 53 to 56, 59 to 66) have no row.
     */
    private static final int[][] DETAILS = {
            {10, StringResources.co_real_feel, DrawableIds.ic_data_010_feels_like_temp},
            {11, StringResources.co_wet_bulb_temp, DrawableIds.ic_data_011_wet_bulb_temp},
            {12, StringResources.co_dew_point, DrawableIds.ic_data_012_dew_point},
            {13, StringResources.co_wind_speed, DrawableIds.ic_data_013_wind_speed},
            {14, StringResources.co_wind_angle, DrawableIds.ic_data_014_wind_direction_degree},
            {15, StringResources.co_wind_direction, DrawableIds.ic_data_015_wind_direction_text},
            {17, StringResources.co_wind_gust, DrawableIds.ic_data_017_wind_gust_speed},
            {18, R.string.co_wind_gust_angle, DrawableIds.ic_data_018_wind_gust_direction_degree},
            {19, StringResources.co_wind_gust_direction, DrawableIds.ic_data_019_wind_gust_direction_text},
            {21, StringResources.co_humidity, DrawableIds.ic_data_021_relative_humidity},
            {22, StringResources.co_visibility, DrawableIds.ic_data_022_visibility},
            {23, StringResources.co_ceiling, DrawableIds.ic_data_023_ceiling},
            {24, StringResources.co_cloud_cover, DrawableIds.ic_data_024_cloud_cover},
            {25, StringResources.co_precipitation, DrawableIds.ic_data_025_total_precipitation},
            {26, StringResources.co_rain_probability, DrawableIds.ic_data_026_rain_probability},
            {27, StringResources.Accu_Rain, DrawableIds.ic_data_027_rain_quantity},
            {28, StringResources.co_snow_probability, DrawableIds.ic_data_028_snow_probability},
            {29, StringResources.Accu_Snow, DrawableIds.ic_data_029_snow_quantity},
            {30, StringResources.co_ice_probability, DrawableIds.ic_data_030_ice_probability},
            {31, StringResources.Accu_Ice, DrawableIds.ic_data_031_ice_quantity},
            {32, StringResources.co_uv_index, DrawableIds.ic_data_032_uv_index},
            {33, StringResources.co_ultraviolet_level_text, DrawableIds.ic_data_033_uv_level},
            {34, StringResources.co_chance_of_fog, DrawableIds.ic_data_034_chance_of_fog},
            {35, StringResources.co_chance_of_windy, DrawableIds.ic_data_035_chance_of_wind},
            {36, StringResources.co_chance_of_cloudy, DrawableIds.ic_data_036_chance_of_overcast},
            {37, StringResources.co_chance_of_sunny, DrawableIds.ic_data_037_chance_of_sunshine},
            {38, StringResources.co_chance_of_high_temp, DrawableIds.ic_data_038_chance_of_high_temp},
            {39, StringResources.co_heat_index_temp, DrawableIds.ic_data_039_heat_index_temp},
            {40, StringResources.co_wind_chill_temp, DrawableIds.ic_data_040_wind_chill_temp},
            {51, StringResources.Accu_RealFeel, DrawableIds.ic_data_051_max_feels_like_temp},
            {52, StringResources.Accu_RealFeelShade, DrawableIds.ic_data_052_min_feels_like_temp},
            {57, StringResources.co_air_quality_index, DrawableIds.ic_data_057_air_quality_index},
            {58, StringResources.co_air_quality, DrawableIds.ic_data_058_air_quality_category},
            {67, StringResources.co_thunderstorm_probability, DrawableIds.ic_data_067_thunderstorm_probability},
            {68, StringResources.co_hour_of_precipitation, DrawableIds.ic_data_068_hours_of_precipitation},
            {69, StringResources.co_hours_of_rainfall, DrawableIds.ic_data_069_hours_of_rain},
            {70, StringResources.co_hours_of_snowfall, DrawableIds.ic_data_070_hours_of_snow},
            {71, StringResources.co_hours_of_frozen, DrawableIds.ic_data_071_hours_of_ice},
            {72, StringResources.co_pressure, DrawableIds.ic_data_072_air_pressure},
            {73, StringResources.co_pressure_tendency, DrawableIds.ic_data_073_air_pressure_tendency},
    };

    /** Title string of a detail code (column 1) or its icon (column 2), 0 for codes without a row. */
    private static int detailColumn(int detail, int column) {
        for (int[] row : DETAILS) {
            if (row[0] == detail) {
                return row[column];
            }
        }
        return 0;
    }

    /** Title string of a detail code, 0 for codes without one. */
    public static int getDetailCategory(int detail) {
        return detailColumn(detail, 1);
    }

    /** Icon drawable of a detail code, 0 for codes without one. */
    public static int getDetailType(int detail) {
        return detailColumn(detail, 2);
    }
}
