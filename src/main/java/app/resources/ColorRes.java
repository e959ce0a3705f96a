/*
 * Gives the R.color ids names in app.resources; each field holds the same int as the R field it
 * copies.
 */
package app.resources;

import weather.forecast.radar.channel.R;

/**
 * Names the app's colours by the R ids that aapt gives them.
 */
public final class ColorRes {
    /**
     * Holds only static ids; never instantiated.
     */
    private ColorRes() {
    }

    /**
     * A resource id, not a colour value: resolve it through a Context or Resources before use.
     */
    public static final int base_cp_moon_page_bg = R.color.base_cp_moon_page_bg;
    public static final int base_jp_detail_loading_color = R.color.base_jp_detail_loading_color;
    public static final int base_jp_report_list_main_text_color = R.color.base_jp_report_list_main_text_color;
    public static final int color_air_1 = R.color.color_air_1;
    public static final int color_air_2 = R.color.color_air_2;
    public static final int color_air_3 = R.color.color_air_3;
    public static final int color_air_4 = R.color.color_air_4;
    public static final int color_air_5 = R.color.color_air_5;
    public static final int color_air_6 = R.color.color_air_6;
    public static final int white_B3FFFFFF = R.color.white_B3FFFFFF;
    public static final int white_FFFFFF = R.color.white_FFFFFF;
}
