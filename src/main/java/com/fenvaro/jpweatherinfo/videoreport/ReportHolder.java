/*
 * Holds one static callback, shared by every WeatherVideoFragment, that creates a banner inside
 * the fragment's ad layout and later destroys it; while it is null no banner is shown.
 */
package com.fenvaro.jpweatherinfo.videoreport;

import android.view.View;
import android.view.ViewGroup;

public class ReportHolder {

    public static ReportCallback callback;

    public interface ReportCallback {
        // Creates the banner inside adLayout and returns it
        View onBannerLoad(WeatherVideoFragment fragment, ViewGroup adLayout);

        void onBannerDestroy(WeatherVideoFragment fragment, ViewGroup adLayout, View bannerView);
    }
}
