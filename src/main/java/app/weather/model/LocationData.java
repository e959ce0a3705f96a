/*
 * Plain data holder for date and time parts, coordinates, a timestamp and a time zone.
 */
package app.weather.model;

import java.util.TimeZone;

public class LocationData {

    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public double latitude;
    public double longitude;
    public long timestamp;
    public TimeZone timeZone;

}
