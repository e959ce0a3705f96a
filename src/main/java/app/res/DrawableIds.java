/*
 * Gathers named int constants, one per drawable, in a final class whose only constructor is
 * private, so the values are reached only through the class name. Every field is a static final
 * int set from a literal, which makes it a compile-time constant that the Java compiler copies
 * into each class reading it; a changed number here reaches callers only once they are rebuilt.
 * Values rise in the same order as the field names sort as strings, running in blocks that climb
 * by one with jumps between some groups. No field refers to another, and the class holds no state
 * beyond these fixed numbers.
 */
package app.res;

/**
 * Drawable resource ids.
 */
@SuppressWarnings({"unused", "WeakerAccess", "SpellCheckingInspection", "RedundantSuppression"})
public final class DrawableIds {
    // Being the only constructor and private, it stops any instance from being made; together with
    // the final class this leaves the fields as the class's whole use, read as DrawableIds.name.
    private DrawableIds() {
    }

    // The abc_ block runs without a gap from 2131230793 to 2131230871, 79 fields over 79 values,
    // so each value is the first plus the field's position in the block: abc_btn_check_material is
    // fourth and holds 2131230793 + 3 = 2131230796.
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
    // abc_item_ names follow every abc_ic_ name because c sorts before t, so
    // abc_item_background_holo_dark continues at 2131230827 right after
    // abc_ic_voice_search_api_material at 2131230826.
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
    public static final int abc_text_select_handle_left_mtrl = 2131230863;
    public static final int abc_text_select_handle_middle_mtrl = 2131230864;
    public static final int abc_text_select_handle_right_mtrl = 2131230865;
    // abc_textfield_ names come after every abc_text_ name because the underscore sorts before f,
    // so abc_textfield_activated_mtrl_alpha holds 2131230866, one above
    // abc_text_select_handle_right_mtrl at 2131230865.
    public static final int abc_textfield_activated_mtrl_alpha = 2131230866;
    public static final int abc_textfield_default_mtrl_alpha = 2131230867;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230868;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230869;
    public static final int abc_textfield_search_material = 2131230870;
    public static final int abc_vector_test = 2131230871;
    // After abc_vector_test the sequence jumps from 2131230871 to 2131231049. The btn_ block then
    // climbs by one through 2131231056, alternating a name ending in _mtrl with one ending in
    // _animation, since _mtrl sorts before _to_.
    public static final int btn_checkbox_checked_mtrl = 2131231049;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231050;
    public static final int btn_checkbox_unchecked_mtrl = 2131231051;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231052;
    public static final int btn_radio_off_mtrl = 2131231053;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131231054;
    public static final int btn_radio_on_mtrl = 2131231055;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131231056;
    // The common_ block starts at 2131231059, three above the last btn_ value, and climbs by one
    // for 19 fields to 2131231077. Inside it, icon names sort before text names, so every icon
    // variant holds a smaller number than any text variant.
    public static final int common_full_open_on_phone = 2131231059;
    public static final int common_google_signin_btn_icon_dark = 2131231060;
    public static final int common_google_signin_btn_icon_dark_focused = 2131231061;
    public static final int common_google_signin_btn_icon_dark_normal = 2131231062;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131231063;
    public static final int common_google_signin_btn_icon_disabled = 2131231064;
    public static final int common_google_signin_btn_icon_light = 2131231065;
    public static final int common_google_signin_btn_icon_light_focused = 2131231066;
    public static final int common_google_signin_btn_icon_light_normal = 2131231067;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131231068;
    public static final int common_google_signin_btn_text_dark = 2131231069;
    public static final int common_google_signin_btn_text_dark_focused = 2131231070;
    public static final int common_google_signin_btn_text_dark_normal = 2131231071;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131231072;
    public static final int common_google_signin_btn_text_disabled = 2131231073;
    public static final int common_google_signin_btn_text_light = 2131231074;
    public static final int common_google_signin_btn_text_light_focused = 2131231075;
    public static final int common_google_signin_btn_text_light_normal = 2131231076;
    public static final int common_google_signin_btn_text_light_normal_background = 2131231077;
    // The two googleg_ fields stand alone at 2131231137 and 2131231138, adjacent to each other but
    // separated by jumps from the common_ block before and the ic_data_ block after.
    public static final int googleg_disabled_color_18 = 2131231137;
    public static final int googleg_standard_color_18 = 2131231138;
    // The number inside each ic_data_ name does not track its value. The block is consecutive from
    // 2131231177 to 2131231216 while the labels skip, for example from 015 to 017:
    // ic_data_015_wind_direction_text holds 2131231182 and ic_data_017_wind_gust_speed holds
    // 2131231183, only one apart. Working out a field's value from the number in its name would
    // therefore give the wrong id.
    public static final int ic_data_010_feels_like_temp = 2131231177;
    public static final int ic_data_011_wet_bulb_temp = 2131231178;
    public static final int ic_data_012_dew_point = 2131231179;
    public static final int ic_data_013_wind_speed = 2131231180;
    public static final int ic_data_014_wind_direction_degree = 2131231181;
    public static final int ic_data_015_wind_direction_text = 2131231182;
    public static final int ic_data_017_wind_gust_speed = 2131231183;
    public static final int ic_data_018_wind_gust_direction_degree = 2131231184;
    public static final int ic_data_019_wind_gust_direction_text = 2131231185;
    public static final int ic_data_021_relative_humidity = 2131231186;
    public static final int ic_data_022_visibility = 2131231187;
    public static final int ic_data_023_ceiling = 2131231188;
    public static final int ic_data_024_cloud_cover = 2131231189;
    public static final int ic_data_025_total_precipitation = 2131231190;
    public static final int ic_data_026_rain_probability = 2131231191;
    public static final int ic_data_027_rain_quantity = 2131231192;
    public static final int ic_data_028_snow_probability = 2131231193;
    public static final int ic_data_029_snow_quantity = 2131231194;
    public static final int ic_data_030_ice_probability = 2131231195;
    public static final int ic_data_031_ice_quantity = 2131231196;
    public static final int ic_data_032_uv_index = 2131231197;
    public static final int ic_data_033_uv_level = 2131231198;
    public static final int ic_data_034_chance_of_fog = 2131231199;
    public static final int ic_data_035_chance_of_wind = 2131231200;
    public static final int ic_data_036_chance_of_overcast = 2131231201;
    public static final int ic_data_037_chance_of_sunshine = 2131231202;
    public static final int ic_data_038_chance_of_high_temp = 2131231203;
    public static final int ic_data_039_heat_index_temp = 2131231204;
    public static final int ic_data_040_wind_chill_temp = 2131231205;
    // The labels jump again, from 040 to 051, 052 and then 057, yet the values keep stepping by
    // one: 040 is 2131231205, and 051, 052 and 057 are 2131231206, 2131231207 and 2131231208.
    public static final int ic_data_051_max_feels_like_temp = 2131231206;
    public static final int ic_data_052_min_feels_like_temp = 2131231207;
    public static final int ic_data_057_air_quality_index = 2131231208;
    public static final int ic_data_058_air_quality_category = 2131231209;
    public static final int ic_data_067_thunderstorm_probability = 2131231210;
    public static final int ic_data_068_hours_of_precipitation = 2131231211;
    public static final int ic_data_069_hours_of_rain = 2131231212;
    public static final int ic_data_070_hours_of_snow = 2131231213;
    public static final int ic_data_071_hours_of_ice = 2131231214;
    public static final int ic_data_072_air_pressure = 2131231215;
    public static final int ic_data_073_air_pressure_tendency = 2131231216;
    // ic_index_ names sort as strings, not as numbers, so the three-digit 002 and 003 come before
    // 01 and hold the smallest values, 2131231261 and 2131231262, while
    // ic_index_01_running_forecast gets 2131231263. The block has 45 fields from 2131231261 to
    // 2131231305 with no gap. No name carries 22, yet 21 at 2131231283 and 23 at 2131231284 are
    // neighbours.
    public static final int ic_index_002_indooractivity = 2131231261;
    public static final int ic_index_003_flight_delays = 2131231262;
    public static final int ic_index_01_running_forecast = 2131231263;
    public static final int ic_index_02_jogging = 2131231264;
    public static final int ic_index_03_hiking_forecast = 2131231265;
    public static final int ic_index_04_bicycling_forecast = 2131231266;
    public static final int ic_index_05_golf_weather = 2131231267;
    public static final int ic_index_06_tennis_forecast = 2131231268;
    public static final int ic_index_07_skatebodarding = 2131231269;
    public static final int ic_index_08_outdoor_oncert = 2131231270;
    public static final int ic_index_09_kite_flying = 2131231271;
    public static final int ic_index_10_beach_index = 2131231272;
    public static final int ic_index_11_sailing = 2131231273;
    public static final int ic_index_12_stargazing_forecast = 2131231274;
    public static final int ic_index_13_fishing_forecast = 2131231275;
    public static final int ic_index_14_construction = 2131231276;
    public static final int ic_index_15_ski_weather = 2131231277;
    public static final int ic_index_16_healthy_heart_fitness = 2131231278;
    public static final int ic_index_17_mosquito_activity = 2131231279;
    public static final int ic_index_18_dust_dander = 2131231280;
    public static final int ic_index_19_snow_days = 2131231281;
    public static final int ic_index_20_hunting = 2131231282;
    public static final int ic_index_21_arthritis_pain = 2131231283;
    public static final int ic_index_23_asthma = 2131231284;
    public static final int ic_index_24_outdoor_barbecue = 2131231285;
    public static final int ic_index_25_common_cold = 2131231286;
    public static final int ic_index_26_flu_forecast = 2131231287;
    public static final int ic_index_27_migraine_headache = 2131231288;
    public static final int ic_index_28_lawnmowing = 2131231289;
    public static final int ic_index_29_outdoor_activity = 2131231290;
    public static final int ic_index_30_sinusheadache = 2131231291;
    public static final int ic_index_31_figingtravel = 2131231292;
    public static final int ic_index_32_field_readiness = 2131231293;
    public static final int ic_index_33_grass_growing = 2131231294;
    public static final int ic_index_34_soilmoisture = 2131231295;
    public static final int ic_index_35_morningschoolbus = 2131231296;
    public static final int ic_index_36_home_energy_efficiency = 2131231297;
    public static final int ic_index_37_fuel_economy = 2131231298;
    public static final int ic_index_38_composting = 2131231299;
    public static final int ic_index_39_shopping = 2131231300;
    public static final int ic_index_40_driving_travel = 2131231301;
    public static final int ic_index_41_thirst_forecast = 2131231302;
    public static final int ic_index_42_hair_frizz = 2131231303;
    public static final int ic_index_43_dog_walking_comfort = 2131231304;
    public static final int ic_index_44_copd_forecast = 2131231305;
    // The ic_weather_code_ block holds 15 fields labelled 00 to 14, at 2131231425 through
    // 2131231439. Here the label equals the offset from the first value, so
    // ic_weather_code_06_rainy is 2131231425 + 6 = 2131231431.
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
    public static final int ic_weather_code_14_windy = 2131231439;
    // The notification_ fields and notify_panel_notification_icon_bg form one unbroken run from
    // 2131231498 to 2131231509, because notification sorts just before notify. Longer names follow
    // their shorter prefix, so notification_bg_low at 2131231500 precedes
    // notification_bg_low_normal at 2131231501.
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
    // test_level_drawable at 2131231565 and the tooltip_frame_ pair at 2131231567 and 2131231568
    // close the class, with a step of two between the test field and the first tooltip field.
    public static final int test_level_drawable = 2131231565;
    // Within the pair, dark sorts before light, so the dark frame takes the lower value, one below
    // the light frame.
    public static final int tooltip_frame_dark = 2131231567;
    public static final int tooltip_frame_light = 2131231568;


}
