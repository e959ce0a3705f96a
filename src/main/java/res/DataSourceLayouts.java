/*
 * Re-exports layout ids from R as constants of this class, each holding the value of the R.layout
 * field of the same name.
 */
package res;

import weather.forecast.radar.channel.R;

/**
 * Names the app's layouts by the R ids that aapt gives them.
 */
public final class DataSourceLayouts {
    private DataSourceLayouts() {
    }

    public static final int com_dialog_location_permission_tips = R.layout.com_dialog_location_permission_tips;
    /**
     * The name keeps the spelling of the layout resource, since it must match the R.layout name
     * exactly.
     */
    public static final int component_view_setting_radio_buttton = R.layout.component_view_setting_radio_buttton;
    public static final int dialog_alarm_push = R.layout.dialog_alarm_push;
    public static final int item_main_weather_datasource_change = R.layout.item_main_weather_datasource_change;
    public static final int layout_aqi_value = R.layout.layout_aqi_value;
    public static final int layout_common_title = R.layout.layout_common_title;
    public static final int view_quick_setting_switch = R.layout.view_quick_setting_switch;
}
