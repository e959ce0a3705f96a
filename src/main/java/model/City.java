package model;

/**
 * A place found by a city search (by name, by coordinates or from the top-city list), before it is
 * saved as a CityData.
 */
public class City {
    public String cityKey;
    public String accuKey;
    public String cityName;
    public double latitude;
    public double longitude;
    /** Hours from UTC. */
    public double gmtOffset;
    public String timezoneName;
    public String countryName;
    public String countryId;
    public String regionName;
    public String adminName;

    @Override
    public String toString() {
        return "City{" + cityKey + ", " + cityName + ", " + countryName + "}";
    }
}
