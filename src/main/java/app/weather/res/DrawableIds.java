/*
 * Holds a fixed table of named int constants and nothing else: it has no methods, and no instance
 * can be created. Names run in ascending alphabetical order and the values rise in the same order,
 * so no two constants share a value. The values come mostly in runs that increase by one, with
 * jumps between groups.
 */
package app.weather.res;

/**
 * Each field is a compile-time constant, so javac copies its value into every class that reads it.
 * Changing a value here reaches those classes only after they are recompiled.
 */
public final class DrawableIds {

    /**
     * The abc_ run starts here and climbs by exactly one per entry up to 2131230871 at
     * abc_vector_test, with no gaps, so its 79 entries fill 79 consecutive values.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230793;

    public static final int abc_action_bar_item_background_material = 2131230794;

    public static final int abc_btn_borderless_material = 2131230795;

    public static final int abc_btn_check_material = 2131230796;

    public static final int abc_btn_check_material_anim = 2131230797;

    public static final int abc_btn_check_to_on_mtrl_000 = 2131230798;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131230799;

    public static final int abc_btn_colored_material = 2131230800;

    public static final int abc_btn_default_mtrl_shape = 2131230801;

    public static final int abc_btn_radio_material = 2131230802;

    public static final int abc_btn_radio_material_anim = 2131230803;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230804;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230805;

    /**
     * The two switch entries keep the one-step run, since 2131230805 + 1 = 2131230806, even though
     * their numeric suffixes 00001 and 00012 are not consecutive.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230806;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230807;

    public static final int abc_cab_background_internal_bg = 2131230808;

    public static final int abc_cab_background_top_material = 2131230809;

    public static final int abc_cab_background_top_mtrl_alpha = 2131230810;

    public static final int abc_control_background_material = 2131230811;

    public static final int abc_dialog_material_background = 2131230812;

    public static final int abc_edit_text_material = 2131230813;

    public static final int abc_ic_ab_back_material = 2131230814;

    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230815;

    public static final int abc_ic_clear_material = 2131230816;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230817;

    public static final int abc_ic_go_search_api_material = 2131230818;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230819;

    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230820;

    public static final int abc_ic_menu_overflow_material = 2131230821;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230822;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230823;

    public static final int abc_ic_menu_share_mtrl_alpha = 2131230824;

    public static final int abc_ic_search_api_material = 2131230825;

    public static final int abc_ic_voice_search_api_material = 2131230826;

    /**
     * Order within the run follows the full name: abc_ic_voice_search_api_material sorts before
     * abc_item_background_holo_dark because 'c' precedes 't' after abc_i, and the values follow
     * that order.
     */
    public static final int abc_item_background_holo_dark = 2131230827;

    public static final int abc_item_background_holo_light = 2131230828;

    public static final int abc_list_divider_material = 2131230829;

    public static final int abc_list_divider_mtrl_alpha = 2131230830;

    public static final int abc_list_focused_holo = 2131230831;

    public static final int abc_list_longpressed_holo = 2131230832;

    public static final int abc_list_pressed_holo_dark = 2131230833;

    public static final int abc_list_pressed_holo_light = 2131230834;

    public static final int abc_list_selector_background_transition_holo_dark = 2131230835;

    public static final int abc_list_selector_background_transition_holo_light = 2131230836;

    public static final int abc_list_selector_disabled_holo_dark = 2131230837;

    public static final int abc_list_selector_disabled_holo_light = 2131230838;

    public static final int abc_list_selector_holo_dark = 2131230839;

    public static final int abc_list_selector_holo_light = 2131230840;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230841;

    public static final int abc_popup_background_mtrl_mult = 2131230842;

    public static final int abc_ratingbar_indicator_material = 2131230843;

    public static final int abc_ratingbar_material = 2131230844;

    public static final int abc_ratingbar_small_material = 2131230845;

    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230846;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230847;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230848;

    public static final int abc_scrubber_primary_mtrl_alpha = 2131230849;

    public static final int abc_scrubber_track_mtrl_alpha = 2131230850;

    public static final int abc_seekbar_thumb_material = 2131230851;

    public static final int abc_seekbar_tick_mark_material = 2131230852;

    public static final int abc_seekbar_track_material = 2131230853;

    public static final int abc_spinner_mtrl_am_alpha = 2131230854;

    public static final int abc_spinner_textfield_background_material = 2131230855;

    public static final int abc_star_black_48dp = 2131230856;

    public static final int abc_star_half_black_48dp = 2131230857;

    public static final int abc_switch_thumb_material = 2131230858;

    public static final int abc_switch_track_mtrl_alpha = 2131230859;

    public static final int abc_tab_indicator_material = 2131230860;

    public static final int abc_tab_indicator_mtrl_alpha = 2131230861;

    public static final int abc_text_cursor_material = 2131230862;

    /**
     * An underscore sorts before letters, which is why the abc_text_select_handle entries come
     * before the abc_textfield ones and hold the lower values 2131230863 to 2131230865.
     */
    public static final int abc_text_select_handle_left_mtrl = 2131230863;

    public static final int abc_text_select_handle_middle_mtrl = 2131230864;

    public static final int abc_text_select_handle_right_mtrl = 2131230865;

    public static final int abc_textfield_activated_mtrl_alpha = 2131230866;

    public static final int abc_textfield_default_mtrl_alpha = 2131230867;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230868;

    public static final int abc_textfield_search_default_mtrl_alpha = 2131230869;

    public static final int abc_textfield_search_material = 2131230870;

    public static final int abc_vector_test = 2131230871;

    /**
     * A jump follows the first run. abc_vector_test is 2131230871 and avd_hide_password is
     * 2131230987, a difference of 116, so the table is not one continuous sequence and no value
     * can be inferred from an entry's place alone.
     */
    public static final int avd_hide_password = 2131230987;

    public static final int avd_show_password = 2131230988;

    /**
     * The btn_ entries form a run of eight, from 2131231049 to 2131231056. Each plain entry is
     * followed by its _animation entry one value higher, e.g. btn_radio_off_mtrl 2131231053 and
     * btn_radio_off_to_on_mtrl_animation 2131231054.
     */
    public static final int btn_checkbox_checked_mtrl = 2131231049;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231050;

    public static final int btn_checkbox_unchecked_mtrl = 2131231051;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231052;

    public static final int btn_radio_off_mtrl = 2131231053;

    public static final int btn_radio_off_to_on_mtrl_animation = 2131231054;

    public static final int btn_radio_on_mtrl = 2131231055;

    public static final int btn_radio_on_to_off_mtrl_animation = 2131231056;

    /**
     * The five design_ entries run without a gap from 2131231078 to 2131231082.
     */
    public static final int design_fab_background = 2131231078;

    public static final int design_ic_visibility = 2131231079;

    public static final int design_ic_visibility_off = 2131231080;

    public static final int design_password_eye = 2131231081;

    public static final int design_snackbar_background = 2131231082;

    /**
     * These two entries stand alone, with gaps on both sides; 2131231313 - 2131231165 = 148.
     */
    public static final int ic_clock_black_24dp = 2131231165;

    public static final int ic_keyboard_black_24dp = 2131231313;

    /**
     * The ic_m3_ trio (2131231330 to 2131231332) and the ic_mtrl_ quartet (2131231367 to
     * 2131231370) are separate runs. ic_m3_ comes first because a digit sorts before a letter.
     */
    public static final int ic_m3_chip_check = 2131231330;

    public static final int ic_m3_chip_checked_circle = 2131231331;

    public static final int ic_m3_chip_close = 2131231332;

    public static final int ic_mtrl_checked_circle = 2131231367;

    public static final int ic_mtrl_chip_checked_black = 2131231368;

    public static final int ic_mtrl_chip_checked_circle = 2131231369;

    public static final int ic_mtrl_chip_close_circle = 2131231370;

    /**
     * The ic_weather_code_ entries form one unbroken run in which the value is 2131231425 plus the
     * two-digit code in the name. For example, 07 gives 2131231425 + 7 = 2131231432, and 14 gives
     * 2131231439.
     */
    public static final int ic_weather_code_00_unknown = 2131231425;

    public static final int ic_weather_code_01_sunny_day = 2131231426;

    public static final int ic_weather_code_02_sunny_night = 2131231427;

    public static final int ic_weather_code_03_partly_cloudy_day = 2131231428;

    public static final int ic_weather_code_04_partly_cloudy_night = 2131231429;

    public static final int ic_weather_code_05_overcast = 2131231430;

    public static final int ic_weather_code_06_rainy = 2131231431;

    public static final int ic_weather_code_07_thundery_rainy = 2131231432;

    public static final int ic_weather_code_08_snowy = 2131231433;

    public static final int ic_weather_code_09_thundery_snowy = 2131231434;

    public static final int ic_weather_code_10_haily = 2131231435;

    public static final int ic_weather_code_11_foggy = 2131231436;

    public static final int ic_weather_code_12_hot = 2131231437;

    public static final int ic_weather_code_13_cold = 2131231438;

    /**
     * 14 is the last code, so the run covers 15 values. The next entry, m3_appbar_background at
     * 2131231467, is 28 above it.
     */
    public static final int ic_weather_code_14_windy = 2131231439;

    /**
     * From here the values are consecutive through navigation_empty_icon at 2131231495: 29 entries
     * covering the m3_, material_, mtrl_ and navigation_ names.
     */
    public static final int m3_appbar_background = 2131231467;

    public static final int m3_popupmenu_background_overlay = 2131231468;

    public static final int m3_radiobutton_ripple = 2131231469;

    public static final int m3_selection_control_ripple = 2131231470;

    public static final int m3_tabs_background = 2131231471;

    public static final int m3_tabs_line_indicator = 2131231472;

    public static final int m3_tabs_rounded_line_indicator = 2131231473;

    public static final int m3_tabs_transparent_background = 2131231474;

    public static final int material_cursor_drawable = 2131231475;

    public static final int material_ic_calendar_black_24dp = 2131231476;

    public static final int material_ic_clear_black_24dp = 2131231477;

    public static final int material_ic_edit_black_24dp = 2131231478;

    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231479;

    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231480;

    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231481;

    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231482;

    public static final int material_ic_menu_arrow_down_black_24dp = 2131231483;

    public static final int material_ic_menu_arrow_up_black_24dp = 2131231484;

    /**
     * mtrl_ sorts after material_ because 't' follows 'a', so these entries follow material_
     * directly and continue the run at 2131231485.
     */
    public static final int mtrl_dialog_background = 2131231485;

    public static final int mtrl_dropdown_arrow = 2131231486;

    public static final int mtrl_ic_arrow_drop_down = 2131231487;

    public static final int mtrl_ic_arrow_drop_up = 2131231488;

    public static final int mtrl_ic_cancel = 2131231489;

    public static final int mtrl_ic_error = 2131231490;

    public static final int mtrl_navigation_bar_item_background = 2131231491;

    public static final int mtrl_popupmenu_background = 2131231492;

    public static final int mtrl_popupmenu_background_overlay = 2131231493;

    public static final int mtrl_tabs_default_indicator = 2131231494;

    public static final int navigation_empty_icon = 2131231495;

    /**
     * The notification_ and notify_ entries form a run of twelve, 2131231498 to 2131231509,
     * starting three above navigation_empty_icon.
     */
    public static final int notification_action_background = 2131231498;

    public static final int notification_bg = 2131231499;

    public static final int notification_bg_low = 2131231500;

    public static final int notification_bg_low_normal = 2131231501;

    public static final int notification_bg_low_pressed = 2131231502;

    public static final int notification_bg_normal = 2131231503;

    public static final int notification_bg_normal_pressed = 2131231504;

    public static final int notification_icon_background = 2131231505;

    public static final int notification_template_icon_bg = 2131231506;

    public static final int notification_template_icon_low_bg = 2131231507;

    public static final int notification_tile_bg = 2131231508;

    public static final int notify_panel_notification_icon_bg = 2131231509;

    /**
     * The test_ pair is consecutive, and the tooltip_ pair starts two higher at 2131231567, so
     * 2131231566 belongs to no name here.
     */
    public static final int test_custom_background = 2131231564;

    public static final int test_level_drawable = 2131231565;

    public static final int tooltip_frame_dark = 2131231567;

    public static final int tooltip_frame_light = 2131231568;

    /**
     * The wrv_ entries close the table as a run of 22 consecutive values, 2131231577 to
     * 2131231598, sorted by full name, e.g. wrv_widget_icon_5x2_style before wrv_widget_icon_auto
     * because '5' sorts before 'a'.
     */
    public static final int wrv_drawable_widget_5x2_colorful_calendar_1 = 2131231577;

    public static final int wrv_drawable_widget_5x2_illustration_1 = 2131231578;

    public static final int wrv_func_location = 2131231579;

    public static final int wrv_func_refresh = 2131231580;

    public static final int wrv_func_theme = 2131231581;

    public static final int wrv_func_theme_new_red_dot = 2131231582;

    public static final int wrv_settings_ac_background = 2131231583;

    public static final int wrv_settings_item_check_mark = 2131231584;

    public static final int wrv_settings_item_progressbar = 2131231585;

    public static final int wrv_settings_item_progressbar_bg = 2131231586;

    public static final int wrv_settings_item_progressbar_fg = 2131231587;

    public static final int wrv_settings_item_vip_mark = 2131231588;

    public static final int wrv_settings_tutorial_bg = 2131231589;

    public static final int wrv_settings_tutorial_btn_next = 2131231590;

    public static final int wrv_settings_tutorial_btn_previous = 2131231591;

    /**
     * The tutorial steps carry two-digit numbers and rise by one: step01 is 2131231592 and step04
     * is 2131231595.
     */
    public static final int wrv_settings_tutorial_step01 = 2131231592;

    public static final int wrv_settings_tutorial_step02 = 2131231593;

    public static final int wrv_settings_tutorial_step03 = 2131231594;

    public static final int wrv_settings_tutorial_step04 = 2131231595;

    public static final int wrv_widget_icon_5x2_style = 2131231596;

    public static final int wrv_widget_icon_auto = 2131231597;

    public static final int wrv_widget_message_bg = 2131231598;

    /**
     * As the only constructor and private, it stops code outside the class from creating
     * instances, and the class itself never calls it.
     */
    private DrawableIds() {}

}
