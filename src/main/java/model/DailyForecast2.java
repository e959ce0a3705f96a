/*
 * Holds one earthquake as an immutable record. The constructor stores the given values and fills
 * the display fields by reusing region and title. distanceTo measures how far the quake lies from
 * a saved city. Equality and hashing use the id alone, so collections treat two reports with the
 * same id as one quake.
 */
package model;

import java.util.Objects;

import app.weather.data.CityData;

/**
 * One earthquake of the USGS feed: where, when, how strong, and how it is labelled (text such
 * as "4.50mb", textResId the seismic intensity string, color the marker colour).
 */
public class DailyForecast2 {
    public final String id;
    public final long updateTime;
    public final String title;
    public final String region;
    public final String subtitle;
    public final String description;
    public final String detail;
    public final double latitude;
    public final double longitude;
    public final double depth;
    public final long time;
    public final String magType;
    public final double magnitude;
    public final String text;
    public final int textResId;
    public final int color;

    public DailyForecast2(String id, long updateTime, String title, String region, double latitude, double longitude,
                          double depth, long time, String magType, double magnitude, String text, int textResId, int color) {
        this.id = id;
        this.updateTime = updateTime;
        this.title = title;
        this.region = region;
        // subtitle and description both repeat region, and detail repeats title, so views reading
        // any of these show the same two texts.
        this.subtitle = region;
        this.description = region;
        this.detail = title;
        this.latitude = latitude;
        this.longitude = longitude;
        this.depth = depth;
        this.time = time;
        this.magType = magType;
        this.magnitude = magnitude;
        this.text = text;
        this.textResId = textResId;
        this.color = color;
    }

    /**
     * Great-circle distance in metres from the quake to the city.
     */
    public double distanceTo(CityData city) {
        // Haversine formula on a sphere with a radius of 6371000 m. For two points one degree of
        // latitude apart on the same meridian, dLat is 0.017453 rad and the central angle is also
        // 0.017453. Multiplied by the radius, this gives about 111195 m.
        double lat1 = Math.toRadians(latitude), lat2 = Math.toRadians(city.latitude);
        double dLat = lat2 - lat1, dLon = Math.toRadians(city.longitude - longitude);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    @Override
    public boolean equals(Object o) {
        // Only the id is compared, so an updated report with a new magnitude but the same id
        // equals the old one. Two null ids are equal, and hashCode gives 0 for them, which keeps
        // it consistent with equals.
        return o instanceof DailyForecast2 && Objects.equals(id, ((DailyForecast2) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
