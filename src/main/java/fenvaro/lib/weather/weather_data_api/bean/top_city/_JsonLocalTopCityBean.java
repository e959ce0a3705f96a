/*
 * Holds one bundled city: its key, local and English names, coordinates and time zone, then its
 * country, region and administrative area names. It carries the same facts as _JsonCityBean,
 * flattened into a single level.
 */
package fenvaro.lib.weather.weather_data_api.bean.top_city;

/**
 * One entry of the bundled top-city list (res/raw/top_city_list, a JSON array).
 */
public class _JsonLocalTopCityBean {
    public String a1_cityKey;
    public String a2_cityLocalizedName;
    public String a3_cityEnglishName;
    public double a4_cityLatitude;
    public double a5_cityLongitude;
    public double timezoneGmtOffset;
    public String timezoneName;
    public String countryId;
    public String countryLocalizedName;
    public String countryEnglishName;
    public String regionLocalizedName;
    public String regionEnglishName;
    public String adminLocalizedName;
    public String adminEnglishName;
}
