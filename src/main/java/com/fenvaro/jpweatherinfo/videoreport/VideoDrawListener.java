/*
 * Carries the owning fragment to WeatherVideoView, which casts its marker DrawListener back to
 * this class to reach it.
 */
package com.fenvaro.jpweatherinfo.videoreport;

public class VideoDrawListener implements WeatherVideoView.DrawListener {

    public final WeatherVideoFragment fragment;

    public VideoDrawListener(WeatherVideoFragment fragment) {
        this.fragment = fragment;
    }
}
