/*
 * Holds one forecast hour and defines the small value types OValue, OWind and ODirection. The
 * daily bean imports these types, so both forecasts use one shape for measured values.
 */
package fenvaro.lib.weather.weather_data_api.bean.accu_weather;

/**
 * One hour of the AccuWeather hourly forecast (proxy /accuweather/hourly answers a list of these).
 */
public class _JsonHourWeatherBean {
    public String DateTime;
    public long EpochDateTime;
    public int WeatherIcon;
    public String IconPhrase;
    public boolean IsDaylight;
    public OValue Temperature;
    public OValue RealFeelTemperature;
    public OValue WetBulbTemperature;
    public OValue DewPoint;
    public OWind Wind;
    public OWind WindGust;
    public int RelativeHumidity;
    public OValue Visibility;
    public OValue Ceiling;
    public int UVIndex;
    public String UVIndexText;
    public int PrecipitationProbability;
    public int RainProbability;
    public int SnowProbability;
    public int IceProbability;
    public OValue TotalLiquid;
    public OValue Rain;
    public OValue Snow;
    public OValue Ice;
    public int CloudCover;

    /**
     * A number with its unit as a separate string; nothing here converts between units.
     */
    public static class OValue {
        public double Value;
        public String Unit;
    }

    public static class OWind {
        public OValue Speed;
        public ODirection Direction;
    }

    /**
     * Gives the direction both as degrees and as text, in a localized form and in English.
     */
    public static class ODirection {
        public double Degrees;
        public String Localized;
        public String English;
    }
}
