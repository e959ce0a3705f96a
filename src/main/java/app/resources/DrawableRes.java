/*
 * Gives the R.drawable ids names in app.resources; each field holds the same int as the R field it
 * copies, for setImageResource, setBackgroundResource or getDrawable.
 */
package app.resources;

import weather.forecast.radar.channel.R;

/**
 * Names the app's drawables by the R ids that aapt gives them.
 */
public final class DrawableRes {
    /**
     * Static ids only; never instantiated.
     */
    private DrawableRes() {
    }

    public static final int bg_line_air_1 = R.drawable.bg_line_air_1;
    public static final int bg_line_air_2 = R.drawable.bg_line_air_2;
    public static final int bg_line_air_3 = R.drawable.bg_line_air_3;
    public static final int bg_line_air_4 = R.drawable.bg_line_air_4;
    public static final int bg_line_air_5 = R.drawable.bg_line_air_5;
    public static final int bg_line_air_6 = R.drawable.bg_line_air_6;
    public static final int ic_base_shape_rect_popup_list_black = R.drawable.ic_base_shape_rect_popup_list_black;
    public static final int ic_library_auto_rotate_btn = R.drawable.ic_library_auto_rotate_btn;
    public static final int ic_library_auto_rotate_btn_pressed = R.drawable.ic_library_auto_rotate_btn_pressed;
}
