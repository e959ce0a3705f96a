/*
 * Gives each view id a constant under the same name as its R.id field, grouped by the prefix of
 * the layout part it belongs to: air quality, alert items, earthquake details, the map and web
 * screens, and the page containers. The class is final and has a private constructor, so it only
 * holds static ints. Code that looks up views through these constants follows the R ids, and
 * renaming an id in the layouts means changing the matching constant here as well. The drawables
 * that these views show are named in JmaResDrawable.
 */
package app.weatherui;

import weather.forecast.radar.channel.R;

/**
 * Names the app's view ids by the R ids that aapt gives them.
 */
public final class ViewIds {
    /**
     * No instances; the members are static constants only.
     */
    private ViewIds() {
    }

    /**
     * Ids of the air-quality section: a barrier, a bridge-style dash view and a progress bar.
     */
    public static final int base_air_quality_Barrier = R.id.base_air_quality_Barrier;
    public static final int base_air_quality_DashBridgeView = R.id.base_air_quality_DashBridgeView;
    public static final int base_air_quality_ProgressBar = R.id.base_air_quality_ProgressBar;
    /**
     * Daily air-quality part: the max and min bars, a curve view and a recycler view.
     */
    public static final int base_air_quality_daily_DashBarView_max = R.id.base_air_quality_daily_DashBarView_max;
    public static final int base_air_quality_daily_DashBarView_min = R.id.base_air_quality_daily_DashBarView_min;
    public static final int base_air_quality_daily_DashCurveView = R.id.base_air_quality_daily_DashCurveView;
    public static final int base_air_quality_daily_RecyclerView = R.id.base_air_quality_daily_RecyclerView;
    /**
     * Only three pollutant buttons (o3, pm10, pm25), against six pollutants in the colour, key and
     * value rows below.
     */
    public static final int base_air_quality_daily_btn_o3 = R.id.base_air_quality_daily_btn_o3;
    public static final int base_air_quality_daily_btn_pm10 = R.id.base_air_quality_daily_btn_pm10;
    public static final int base_air_quality_daily_btn_pm25 = R.id.base_air_quality_daily_btn_pm25;
    /**
     * Date, title and week text of the daily part.
     */
    public static final int base_air_quality_daily_tv_date = R.id.base_air_quality_daily_tv_date;
    public static final int base_air_quality_daily_tv_title = R.id.base_air_quality_daily_tv_title;
    public static final int base_air_quality_daily_tv_week = R.id.base_air_quality_daily_tv_week;
    /**
     * Colour swatches, one per pollutant, in the order co, no2, o3, pm10, pm25, so2; the key and
     * value rows use the same six names in the same order.
     */
    public static final int base_air_quality_iv_color_co = R.id.base_air_quality_iv_color_co;
    public static final int base_air_quality_iv_color_no2 = R.id.base_air_quality_iv_color_no2;
    public static final int base_air_quality_iv_color_o3 = R.id.base_air_quality_iv_color_o3;
    public static final int base_air_quality_iv_color_pm10 = R.id.base_air_quality_iv_color_pm10;
    public static final int base_air_quality_iv_color_pm25 = R.id.base_air_quality_iv_color_pm25;
    public static final int base_air_quality_iv_color_so2 = R.id.base_air_quality_iv_color_so2;
    /**
     * Text views for the AQI number, its category and a description.
     */
    public static final int base_air_quality_tv_aqi = R.id.base_air_quality_tv_aqi;
    public static final int base_air_quality_tv_category = R.id.base_air_quality_tv_category;
    public static final int base_air_quality_tv_des = R.id.base_air_quality_tv_des;
    /**
     * Key labels, one for each of the six pollutants.
     */
    public static final int base_air_quality_tv_key_co = R.id.base_air_quality_tv_key_co;
    public static final int base_air_quality_tv_key_no2 = R.id.base_air_quality_tv_key_no2;
    public static final int base_air_quality_tv_key_o3 = R.id.base_air_quality_tv_key_o3;
    public static final int base_air_quality_tv_key_pm10 = R.id.base_air_quality_tv_key_pm10;
    public static final int base_air_quality_tv_key_pm25 = R.id.base_air_quality_tv_key_pm25;
    public static final int base_air_quality_tv_key_so2 = R.id.base_air_quality_tv_key_so2;
    /**
     * Value text views for the same six pollutants; together with the key and colour rows they
     * form three parallel sets of six ids.
     */
    public static final int base_air_quality_tv_value_co = R.id.base_air_quality_tv_value_co;
    public static final int base_air_quality_tv_value_no2 = R.id.base_air_quality_tv_value_no2;
    public static final int base_air_quality_tv_value_o3 = R.id.base_air_quality_tv_value_o3;
    public static final int base_air_quality_tv_value_pm10 = R.id.base_air_quality_tv_value_pm10;
    public static final int base_air_quality_tv_value_pm25 = R.id.base_air_quality_tv_value_pm25;
    public static final int base_air_quality_tv_value_so2 = R.id.base_air_quality_tv_value_so2;
    /**
     * Parts of one alert list item: a divider line, a description and a title.
     */
    public static final int base_alert_item_line = R.id.base_alert_item_line;
    public static final int base_alert_item_tv_des = R.id.base_alert_item_tv_des;
    public static final int base_alert_item_tv_title = R.id.base_alert_item_tv_title;
    /**
     * Earthquake detail views: a detail group, depth and location icons with key/value texts, two
     * lines, and the detail, magnitude, time and title texts.
     */
    public static final int base_earthquake_div_details = R.id.base_earthquake_div_details;
    public static final int base_earthquake_iv_depth = R.id.base_earthquake_iv_depth;
    public static final int base_earthquake_iv_location = R.id.base_earthquake_iv_location;
    public static final int base_earthquake_line_1 = R.id.base_earthquake_line_1;
    public static final int base_earthquake_line_2 = R.id.base_earthquake_line_2;
    public static final int base_earthquake_tv_depth_key = R.id.base_earthquake_tv_depth_key;
    public static final int base_earthquake_tv_depth_value = R.id.base_earthquake_tv_depth_value;
    public static final int base_earthquake_tv_detail = R.id.base_earthquake_tv_detail;
    public static final int base_earthquake_tv_location_key = R.id.base_earthquake_tv_location_key;
    public static final int base_earthquake_tv_location_value = R.id.base_earthquake_tv_location_value;
    public static final int base_earthquake_tv_mag = R.id.base_earthquake_tv_mag;
    public static final int base_earthquake_tv_time = R.id.base_earthquake_tv_time;
    public static final int base_earthquake_tv_title = R.id.base_earthquake_tv_title;
    /**
     * A map view plus fullscreen and reset buttons.
     */
    public static final int base_google_map_GmsMapView = R.id.base_google_map_GmsMapView;
    public static final int base_google_map_btn_fullscreen = R.id.base_google_map_btn_fullscreen;
    public static final int base_google_map_btn_reset = R.id.base_google_map_btn_reset;
    /**
     * Web map controls: close-settings, fullscreen, loading, refresh and a type button that opens
     * six type choices.
     */
    public static final int base_jma_web_btn_close_settings = R.id.base_jma_web_btn_close_settings;
    public static final int base_jma_web_btn_fullscreen = R.id.base_jma_web_btn_fullscreen;
    public static final int base_jma_web_btn_loading = R.id.base_jma_web_btn_loading;
    public static final int base_jma_web_btn_refresh = R.id.base_jma_web_btn_refresh;
    public static final int base_jma_web_btn_type = R.id.base_jma_web_btn_type;
    /**
     * Six type choices, one per map-type drawable in JmaResDrawable; tide here pairs with
     * tide_height there.
     */
    public static final int base_jma_web_btn_type_earthquake = R.id.base_jma_web_btn_type_earthquake;
    public static final int base_jma_web_btn_type_himawari = R.id.base_jma_web_btn_type_himawari;
    public static final int base_jma_web_btn_type_tide = R.id.base_jma_web_btn_type_tide;
    public static final int base_jma_web_btn_type_typhoon = R.id.base_jma_web_btn_type_typhoon;
    public static final int base_jma_web_btn_type_volcano = R.id.base_jma_web_btn_type_volcano;
    public static final int base_jma_web_btn_type_warning = R.id.base_jma_web_btn_type_warning;
    /**
     * Containers for the web map's button row and its settings panel.
     */
    public static final int base_jma_web_div_btn = R.id.base_jma_web_div_btn;
    public static final int base_jma_web_div_settings = R.id.base_jma_web_div_settings;
    /**
     * A container id for banner ads.
     */
    public static final int base_layout_banner_ads = R.id.base_layout_banner_ads;
    /**
     * Radar map progress bar, then its refresh, close-settings, fullscreen, locate and type
     * buttons.
     */
    public static final int base_radar_map_ProgressBar = R.id.base_radar_map_ProgressBar;
    public static final int base_radar_map_btn_bg_refresh = R.id.base_radar_map_btn_bg_refresh;
    public static final int base_radar_map_btn_close_settings = R.id.base_radar_map_btn_close_settings;
    public static final int base_radar_map_btn_fullscreen = R.id.base_radar_map_btn_fullscreen;
    public static final int base_radar_map_btn_locate = R.id.base_radar_map_btn_locate;
    public static final int base_radar_map_btn_refresh = R.id.base_radar_map_btn_refresh;
    public static final int base_radar_map_btn_type = R.id.base_radar_map_btn_type;
    /**
     * Seven layer choices, matching the seven radar type drawables; cloud here pairs with clouds
     * there.
     */
    public static final int base_radar_map_btn_type_cloud = R.id.base_radar_map_btn_type_cloud;
    public static final int base_radar_map_btn_type_hum = R.id.base_radar_map_btn_type_hum;
    public static final int base_radar_map_btn_type_pressure = R.id.base_radar_map_btn_type_pressure;
    public static final int base_radar_map_btn_type_rain = R.id.base_radar_map_btn_type_rain;
    public static final int base_radar_map_btn_type_snow = R.id.base_radar_map_btn_type_snow;
    public static final int base_radar_map_btn_type_temp = R.id.base_radar_map_btn_type_temp;
    public static final int base_radar_map_btn_type_wind = R.id.base_radar_map_btn_type_wind;
    /**
     * Zoom in and out buttons, then the button-row and settings containers.
     */
    public static final int base_radar_map_btn_zoom_in = R.id.base_radar_map_btn_zoom_in;
    public static final int base_radar_map_btn_zoom_out = R.id.base_radar_map_btn_zoom_out;
    public static final int base_radar_map_div_btn = R.id.base_radar_map_div_btn;
    public static final int base_radar_map_div_settings = R.id.base_radar_map_div_settings;
    /**
     * A refresh group and a thumbnail image.
     */
    public static final int base_radar_map_group_refresh = R.id.base_radar_map_group_refresh;
    public static final int base_radar_map_iv_thumb = R.id.base_radar_map_iv_thumb;
    /**
     * Failure texts, one of them named for the URL.
     */
    public static final int base_radar_map_tv_failed = R.id.base_radar_map_tv_failed;
    public static final int base_radar_map_tv_failed_url = R.id.base_radar_map_tv_failed_url;
    /**
     * Three page containers for the air-quality screen: daily, google map and main.
     */
    public static final int base_view_air_quality_page_daily = R.id.base_view_air_quality_page_daily;
    public static final int base_view_air_quality_page_google_map = R.id.base_view_air_quality_page_google_map;
    public static final int base_view_air_quality_page_main = R.id.base_view_air_quality_page_main;
    /**
     * The radar map view and the parent container for a web view.
     */
    public static final int base_view_radar_map_MapView = R.id.base_view_radar_map_MapView;
    public static final int base_web_view_parent = R.id.base_web_view_parent;
}
