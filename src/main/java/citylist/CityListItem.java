package citylist;

import citydata.CityInfo;
import citydata.LocationInfo;

/** A row of the Japan city picker: an area, a place, or (with neither) a group header. */
public class CityListItem {
    public String name;
    public CityInfo city;
    public LocationInfo location;

    public boolean hasCity() {
        return city != null;
    }

    public boolean hasLocation() {
        return location != null;
    }
}
