/*
 * Holds one track point as thirteen strings: analysis time, intensity, name and id, latitude and
 * longitude, speed and direction of movement, pressure, maximum wind speed, gust, wind radii and a
 * center id. Every field has a getter, and there are no setters. Values stay in whatever text form
 * they were given in.
 */
package com.fenvaro.jpweatherinfo.bean;

public class TcTrack {

    private String analysis_time;
    private String intensity;
    private String tc_name;
    private String tc_id;
    /**
     * lat and lng are kept as strings, so a caller must parse them before doing arithmetic and
     * must handle a null or non-numeric value.
     */
    private String lat;
    private String lng;
    private String speed_of_movement;
    private String movement_direction;
    private String pressure;
    private String max_wind_speed;
    private String gust;
    private String wind_radii;
    private String center_id;

    /**
     * Every field is wrapped in single quotes, so a null field prints as 'null' and an empty one
     * as ''.
     */
    @Override
    public String toString() {
        return "TcTrack{" +
                "analysis_time='" + analysis_time + '\'' +
                ", intensity='" + intensity + '\'' +
                ", tc_name='" + tc_name + '\'' +
                ", tc_id='" + tc_id + '\'' +
                ", lat='" + lat + '\'' +
                ", lng='" + lng + '\'' +
                ", speed_of_movement='" + speed_of_movement + '\'' +
                ", movement_direction='" + movement_direction + '\'' +
                ", pressure='" + pressure + '\'' +
                ", max_wind_speed='" + max_wind_speed + '\'' +
                ", gust='" + gust + '\'' +
                ", wind_radii='" + wind_radii + '\'' +
                ", center_id='" + center_id + '\'' +
                '}';
    }

    public String getAnalysis_time() {
        return analysis_time;
    }

    public String getCenter_id() {
        return center_id;
    }

    public String getGust() {
        return gust;
    }

    public String getIntensity() {
        return intensity;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getMax_wind_speed() {
        return max_wind_speed;
    }

    public String getMovement_direction() {
        return movement_direction;
    }

    public String getPressure() {
        return pressure;
    }

    public String getSpeed_of_movement() {
        return speed_of_movement;
    }

    public String getTc_id() {
        return tc_id;
    }

    public String getTc_name() {
        return tc_name;
    }

    public String getWind_radii() {
        return wind_radii;
    }
}
