/*
 * Holds the forecast as days, each with astronomy entries and a list of hourly rows, with every
 * value kept as a string. The only logic is getWeatherDescLocalized, which returns the first entry
 * of the localized description list or null. Gson's SerializedName maps any one of several
 * language keys onto that single field.
 */
package fenvaro.lib.weather.weather_data_api.bean.world_weather_online;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The World Weather Online forecast ("weather.ashx", format=json; also the proxy's
 * /worldweatheronline/aio). Every value is a string, as the service sends them.
 */
public class _ApiResult_WeatherUpdate {
    public _Data data;

    public static class _Data {
        public List<_Weather> weather;
    }

    public static class _Value {
        public String value;
    }

    public static class _Weather {
        public String date;
        public List<_Astronomy> astronomy;
        public String maxtempC;
        public String maxtempF;
        public String mintempC;
        public String mintempF;
        public String avgtempC;
        public String totalSnow_cm;
        public String sunHour;
        public String uvIndex;
        public List<_Hourly> hourly;
    }

    public static class _Astronomy {
        public String sunrise;
        public String sunset;
        public String moonrise;
        public String moonset;
        public String moon_phase;
        public String moon_illumination;
    }

    public static class _Hourly {
        public String time;
        public String tempC;
        public String tempF;
        public String windspeedKmph;
        public String winddirDegree;
        public String winddir16Point;
        public String weatherCode;
        /**
         * Holds the description in the default language; the localized one sits in the field
         * below.
         */
        public List<_Value> weatherDesc;
        /** The description in the requested language (the service names it lang_xx). */
        @SerializedName(value = "lang", alternate = {"lang_ar", "lang_de", "lang_es", "lang_fr", "lang_it", "lang_ja", "lang_ko", "lang_pt", "lang_ru", "lang_zh", "lang_zh_tw"})
        public List<_Value> weatherDescLocalized;
        public String precipMM;
        public String humidity;
        public String visibility;
        public String pressure;
        public String cloudcover;
        public String HeatIndexC;
        public String DewPointC;
        public String WindChillC;
        public String WindGustKmph;
        public String FeelsLikeC;
        public String chanceofrain;
        public String chanceofremdry;
        public String chanceofwindy;
        public String chanceofovercast;
        public String chanceofsunshine;
        public String chanceoffrost;
        public String chanceofhightemp;
        public String chanceoffog;
        public String chanceofsnow;
        public String chanceofthunder;
        public String uvIndex;

        /**
         * Returns null for a null list, an empty list or a null first entry, so callers can fall
         * back to weatherDesc. Otherwise it returns the first entry's value, which may itself be
         * null.
         */
        public String getWeatherDescLocalized() {
            // The checks run in order (the list, then its size, then its first element), so get(0)
            // is never reached on an empty list.
            if (weatherDescLocalized == null || weatherDescLocalized.isEmpty() || weatherDescLocalized.get(0) == null) {
                return null;
            }
            return weatherDescLocalized.get(0).value;
        }
    }
}
