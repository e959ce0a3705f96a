/*
 * Holds one record made of a numeric sys_id, a list of track entries, a list of forecast entries
 * and a gts string, with read-only getters for the first three.
 */
package com.fenvaro.jpweatherinfo.bean;

import java.util.List;

public class TcDetailRoot {

    private long sys_id;
    private List<TcTrack> track;
    private List<TcForecast> forecast;
    private String gts;

    /**
     * The text form lists sys_id, track and gts, but not forecast.
     */
    @Override
    public String toString() {
        return "TcDetailRoot{" +
                "sys_id=" + sys_id +
                ", track=" + track +
                ", gts='" + gts + '\'' +
                '}';
    }

    public List<TcForecast> getForecast() {
        return forecast;
    }

    public long getSys_id() {
        return sys_id;
    }

    public List<TcTrack> getTrack() {
        return track;
    }
}
