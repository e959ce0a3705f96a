/*
 * Re-exports view ids from R as constants of this class. Each field holds the value of the R.id
 * field of the same name, so an id renamed in a layout has to be renamed here as well.
 */
package res;

import weather.forecast.radar.channel.R;

/**
 * Names the app's view ids by the R ids that aapt gives them.
 */
public final class DataSourceIds {
    /**
     * Private so the class is only a holder of constants and is never instantiated.
     */
    private DataSourceIds() {
    }

    public static final int bar_title = R.id.bar_title;
    public static final int base_google_map_GmsMapView = R.id.base_google_map_GmsMapView;
    public static final int btn_detail = R.id.btn_detail;
    public static final int cl_bar_end_layout = R.id.cl_bar_end_layout;
    public static final int gif_ad_view = R.id.gif_ad_view;
    public static final int holder_aqi_value_iv = R.id.holder_aqi_value_iv;
    public static final int holder_aqi_value_layout = R.id.holder_aqi_value_layout;
    public static final int holder_aqi_value_tv = R.id.holder_aqi_value_tv;
    /**
     * Holds the same value as Ids.iv_back, since both read R.id.iv_back.
     */
    public static final int iv_back = R.id.iv_back;
    public static final int iv_end = R.id.iv_end;
    public static final int iv_setting_icon = R.id.iv_setting_icon;
    public static final int location_tips = R.id.location_tips;
    public static final int switch_change_btn = R.id.switch_change_btn;
    public static final int tv_alarm_title = R.id.tv_alarm_title;
    public static final int tv_alert = R.id.tv_alert;
    public static final int tv_cancel = R.id.tv_cancel;
    /**
     * The forecast notification views set tv_city through the R id directly; it is the same value
     * as this field.
     */
    public static final int tv_city = R.id.tv_city;
    public static final int tv_data_source = R.id.tv_data_source;
    public static final int tv_data_title = R.id.tv_data_title;
    public static final int tv_end_title = R.id.tv_end_title;
    public static final int tv_ok = R.id.tv_ok;
    public static final int tv_setting_name = R.id.tv_setting_name;
    public static final int tv_tips = R.id.tv_tips;
}
