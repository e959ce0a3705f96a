package citydata;

import java.util.ArrayList;

/**
 * One area of the Japan city list: a prefecture, a city or a district. An area either has a code
 * of its own or lists the places (locations) in it.
 */
public class CityInfo {
    public String name;
    /** The area code; empty when the area is only a group of locations. */
    public String code = "";
    public final ArrayList<CityInfo> children = new ArrayList<>();
    public final ArrayList<LocationInfo> locations = new ArrayList<>();

    public ArrayList<CityInfo> getChildren() {
        return children;
    }
}
