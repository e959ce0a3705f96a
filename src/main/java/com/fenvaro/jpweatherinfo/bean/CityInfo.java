package com.fenvaro.jpweatherinfo.bean;

import java.util.TimeZone;

/**
 * A place and a moment for the sun calculations: latitude and longitude in degrees, the place's
 * time zone and the moment (epoch ms).
 */
public class CityInfo {
    public double mLatitude;
    public double mLongitude;
    public TimeZone mTimeZone;
    public long localTime;

    public static CityInfo createCityInfo(double latitude, double longitude, long time, TimeZone timeZone) {
        CityInfo info = new CityInfo();
        info.mLatitude = latitude;
        info.mLongitude = longitude;
        info.localTime = time;
        info.mTimeZone = timeZone;
        return info;
    }
}
