package citydata;

/** A place inside an area of the Japan city list. */
public class LocationInfo {
    public String name;
    /** The place's area code. */
    public String code = "";
}
