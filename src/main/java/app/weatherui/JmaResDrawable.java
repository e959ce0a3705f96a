/*
 * Collects nineteen drawable ids under constants named exactly as their R.drawable fields, in a
 * class that cannot be instantiated. The ids cover air-quality day buttons, map-type icons,
 * fullscreen toggles and radar layer icons.
 */
package app.weatherui;

import weather.forecast.radar.channel.R;

/**
 * Names the app's drawables by the R ids that aapt gives them.
 */
public final class JmaResDrawable {
    /**
     * Private, so the class serves only as a holder of static constants.
     */
    private JmaResDrawable() {
    }

    /**
     * Four backgrounds, an on/off pair for each of a dark and a light variant.
     */
    public static final int _base_air_quality_daily_btn_bg_dark_off = R.drawable._base_air_quality_daily_btn_bg_dark_off;
    public static final int _base_air_quality_daily_btn_bg_dark_on = R.drawable._base_air_quality_daily_btn_bg_dark_on;
    public static final int _base_air_quality_daily_btn_bg_off = R.drawable._base_air_quality_daily_btn_bg_off;
    public static final int _base_air_quality_daily_btn_bg_on = R.drawable._base_air_quality_daily_btn_bg_on;
    /**
     * Six map-type icons, matching the six type buttons in ViewIds, where the tide button is named
     * tide rather than tide_height.
     */
    public static final int _base_jma_map_earthquake = R.drawable._base_jma_map_earthquake;
    public static final int _base_jma_map_himawari = R.drawable._base_jma_map_himawari;
    public static final int _base_jma_map_tide_height = R.drawable._base_jma_map_tide_height;
    public static final int _base_jma_map_typhoon = R.drawable._base_jma_map_typhoon;
    public static final int _base_jma_map_volcano = R.drawable._base_jma_map_volcano;
    public static final int _base_jma_map_warning = R.drawable._base_jma_map_warning;
    public static final int _base_radar_function_fullscreen = R.drawable._base_radar_function_fullscreen;
    public static final int _base_radar_function_fullscreen_exit = R.drawable._base_radar_function_fullscreen_exit;
    /**
     * Seven radar layer icons; the cloud button in ViewIds is named cloud where this drawable says
     * clouds.
     */
    public static final int _base_radar_type_clouds = R.drawable._base_radar_type_clouds;
    public static final int _base_radar_type_hum = R.drawable._base_radar_type_hum;
    public static final int _base_radar_type_pressure = R.drawable._base_radar_type_pressure;
    public static final int _base_radar_type_rain = R.drawable._base_radar_type_rain;
    public static final int _base_radar_type_snow = R.drawable._base_radar_type_snow;
    public static final int _base_radar_type_temp = R.drawable._base_radar_type_temp;
    public static final int _base_radar_type_wind = R.drawable._base_radar_type_wind;
}
