/*
 * Re-exports the styleable arrays and attribute indexes of two custom views from R, so code reads
 * them through this class; each index points into the array declared just above it.
 */
package remoteview;

import weather.forecast.radar.channel.R;

/**
 * Styleable attributes of the widget library's custom views (res/values/attrs.xml).
 */
public final class WeatherCodes {
    public static final int[] _RemoteClockAnchorView = R.styleable._RemoteClockAnchorView;
    public static final int _RemoteClockAnchorView_clockLayout = R.styleable._RemoteClockAnchorView_clockLayout;
    public static final int[] _NotificationRootView = R.styleable._NotificationRootView;
    public static final int _NotificationRootView_largeLayout = R.styleable._NotificationRootView_largeLayout;

    private WeatherCodes() {
    }
}
