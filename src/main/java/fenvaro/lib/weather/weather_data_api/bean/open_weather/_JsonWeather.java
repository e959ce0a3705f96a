package fenvaro.lib.weather.weather_data_api.bean.open_weather;

/**
 * One "weather" entry of an OpenWeather answer: condition id and text.
 */
public class _JsonWeather {
    public int id;
    public String main;
    public String description;
    public String icon;
}
