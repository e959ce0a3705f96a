/*
 * Gives the R.layout ids names in app.resources; each field holds the same int as the R field it
 * copies, to be passed to LayoutInflater.inflate or setContentView.
 */
package app.resources;

import weather.forecast.radar.channel.R;

/**
 * Names the app's layouts by the R ids that aapt gives them.
 */
public final class LayoutRes {
    /**
     * Static ids only; never instantiated.
     */
    private LayoutRes() {
    }

    /**
     * The values are read from R when the class is first initialised and never change afterwards,
     * so passing or comparing them works the same as using R.layout directly.
     */
    public static final int base_cp_activity_moon_phase = R.layout.base_cp_activity_moon_phase;
    public static final int base_cp_fragment_other = R.layout.base_cp_fragment_other;
    public static final int base_cp_fragment_report = R.layout.base_cp_fragment_report;
    public static final int base_cp_fragment_volcano_eq = R.layout.base_cp_fragment_volcano_eq;
    public static final int base_cp_item_moon_7_day_list = R.layout.base_cp_item_moon_7_day_list;
    public static final int base_cp_item_moon_calendar_page_layout = R.layout.base_cp_item_moon_calendar_page_layout;
    public static final int base_cp_item_moon_info_list = R.layout.base_cp_item_moon_info_list;
    public static final int base_cp_item_moon_week_title = R.layout.base_cp_item_moon_week_title;
    public static final int base_cp_item_select_time_list = R.layout.base_cp_item_select_time_list;
    public static final int base_cp_item_weather_release_list = R.layout.base_cp_item_weather_release_list;
    public static final int base_cp_item_weather_volcano_eq_list = R.layout.base_cp_item_weather_volcano_eq_list;
    public static final int base_cp_other_weather_info_card = R.layout.base_cp_other_weather_info_card;
    public static final int base_cp_other_weather_info_page = R.layout.base_cp_other_weather_info_page;
    public static final int base_cp_typhoon_card = R.layout.base_cp_typhoon_card;
    public static final int base_cp_typhoon_page = R.layout.base_cp_typhoon_page;
    public static final int base_cp_weather_release_card = R.layout.base_cp_weather_release_card;
    public static final int base_cp_weather_release_page = R.layout.base_cp_weather_release_page;
    public static final int base_cp_weather_volcano_card = R.layout.base_cp_weather_volcano_card;
    public static final int base_cp_weather_volcano_page = R.layout.base_cp_weather_volcano_page;
    /**
     * Like the others, this is the id of a layout file; inflating it builds a new view tree each
     * time.
     */
    public static final int layout_toolbar_gift_app_item = R.layout.layout_toolbar_gift_app_item;
}
