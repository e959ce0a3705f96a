package fenvaro.lib.weather.weather_data_api;

import android.content.Context;
import android.net.Uri;

import java.util.Locale;

import app.res.WeatherDataApi;
import app.weatherapi.SponsorApi;

/**
 * The direct requests to the weather services (World Weather Online, WeatherBit, OpenWeather).
 * Each service address and key is a setting in the data API's preferences
 * ("_WeatherDataApiSettings2021"), read where the URL is built; see WeatherDataApi.setting.
 * Every method returns the answer's stream, or null when the request fails.
 */
public class Api {

    /** The signing key of the proxy requests: the setting "ProxyKtId" (empty by default). */
    public static String getKtId(Context context) {
        return WeatherDataApi.setting("ProxyKtId", "");
    }

    public static String latLon(double lat, double lon) {
        return String.format(Locale.US, "%.7f,%.7f", lat, lon);
    }

    /** World Weather Online place search; q is a name or "lat,lon". */
    public static java.io.InputStream getWorldWeatherOnlineKeywordCity(String q) {
        String base = WeatherDataApi.setting("WwoHost", "https://api.worldweatheronline.com");
        return SponsorApi.openStream(base + "/premium/v1/search.ashx?format=json&timezone=yes&num_of_results=10"
                + "&key=" + Uri.encode(WeatherDataApi.setting("WwoKey", ""))
                + "&q=" + Uri.encode(q));
    }

    /** World Weather Online 14-day forecast with hourly steps. */
    public static java.io.InputStream getWorldWeatherOnlineWeatherData(double lat, double lon, String lang) {
        String base = WeatherDataApi.setting("WwoHost", "https://api.worldweatheronline.com");
        return SponsorApi.openStream(base + "/premium/v1/weather.ashx?format=json&num_of_days=14&tp=1&showlocaltime=yes"
                + "&key=" + Uri.encode(WeatherDataApi.setting("WwoKey", ""))
                + "&lang=" + Uri.encode(lang)
                + "&q=" + Uri.encode(latLon(lat, lon)));
    }

    public static java.io.InputStream getWeatherBitDaily(double lat, double lon, String lang) {
        return weatherBit("/v2.0/forecast/daily?days=16", lat, lon, lang);
    }

    public static java.io.InputStream getWeatherBitHourly(double lat, double lon, String lang) {
        return weatherBit("/v2.0/forecast/hourly?hours=120", lat, lon, lang);
    }

    /** WeatherBit forecast; path holds the path and its first parameter. */
    public static java.io.InputStream weatherBit(String path, double lat, double lon, String lang) {
        String base = WeatherDataApi.setting("WeatherBitHost", "https://api.weatherbit.io");
        return SponsorApi.openStream(base + path + "&key=" + Uri.encode(WeatherDataApi.setting("WeatherBitKey", ""))
                + "&lang=" + Uri.encode(lang)
                + String.format(Locale.US, "&lat=%.7f&lon=%.7f", lat, lon));
    }

    /** OpenWeather 16-day daily forecast. */
    public static java.io.InputStream getOpenWeather16Daily(double lat, double lon, String lang) {
        return openWeather("/data/2.5/forecast/daily?cnt=16", lat, lon, lang);
    }

    /** OpenWeather hourly forecast, 96 hours. */
    public static java.io.InputStream getOpenWeather96Hourly(double lat, double lon, String lang) {
        return openWeather("/data/2.5/forecast/hourly?cnt=96", lat, lon, lang);
    }

    public static java.io.InputStream openWeather(String pathAndQuery, double lat, double lon, String lang) {
        String base = WeatherDataApi.setting("OpenWeatherHost", "https://api.openweathermap.org");
        return SponsorApi.openStream(base + pathAndQuery + "&units=metric"
                + "&appid=" + Uri.encode(WeatherDataApi.setting("OpenWeatherKey", ""))
                + "&lang=" + Uri.encode(lang)
                + String.format(Locale.US, "&lat=%.7f&lon=%.7f", lat, lon));
    }
}
