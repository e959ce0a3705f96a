/*
 * Holds a table of named int constants, one per layout name, grouped by name prefix (abc_,
 * design_, m3_, material_, mtrl_, notification_, select_dialog_, test_, text_view_, widget_, wrv_)
 * and read by other code as plain static fields. Most fields get their value in the declaration,
 * which makes them compile-time constants that javac copies into every class that reads them. The
 * rest are blank finals filled in by the static initializer, so a read of one of those goes
 * through the field at run time and causes this class to be initialized. Taken together, the
 * values rise strictly in declaration order.
 */
package app.weather.res;

/**
 * Final with a private constructor, so it works only as a holder of statics and can be neither
 * subclassed nor instantiated. Once the static-block assignments are slotted in beside their
 * neighbours, every value is higher than the one declared before it, so no two fields share a
 * number; a new field needs a value that keeps it unique.
 */
public final class LayoutIds {
    /**
     * The abc_ run covers 2131492899 through 2131492926 with no holes: 28 fields, each one above
     * the last, so 2131492899 + 27 = 2131492926.
     */
    public static final int abc_action_bar_title_item = 2131492899;
    public static final int abc_action_bar_up_container = 2131492900;
    public static final int abc_action_menu_item_layout = 2131492901;
    public static final int abc_action_menu_layout = 2131492902;
    public static final int abc_action_mode_bar = 2131492903;
    public static final int abc_action_mode_close_item_material = 2131492904;
    public static final int abc_activity_chooser_view = 2131492905;
    public static final int abc_activity_chooser_view_list_item = 2131492906;
    public static final int abc_alert_dialog_button_bar_material = 2131492907;
    public static final int abc_alert_dialog_material = 2131492908;
    public static final int abc_alert_dialog_title_material = 2131492909;
    public static final int abc_cascading_menu_item_layout = 2131492910;
    public static final int abc_dialog_title_material = 2131492911;
    public static final int abc_expanded_menu_layout = 2131492912;
    public static final int abc_list_menu_item_checkbox = 2131492913;
    public static final int abc_list_menu_item_icon = 2131492914;
    public static final int abc_list_menu_item_layout = 2131492915;
    public static final int abc_list_menu_item_radio = 2131492916;
    public static final int abc_popup_menu_header_item_layout = 2131492917;
    public static final int abc_popup_menu_item_layout = 2131492918;
    public static final int abc_screen_content_include = 2131492919;
    public static final int abc_screen_simple = 2131492920;
    public static final int abc_screen_simple_overlay_action_mode = 2131492921;
    public static final int abc_screen_toolbar = 2131492922;
    public static final int abc_search_dropdown_item_icons_2line = 2131492923;
    public static final int abc_search_view = 2131492924;
    public static final int abc_select_dialog_material = 2131492925;
    public static final int abc_tooltip = 2131492926;
    /**
     * The sequence jumps here, from abc_tooltip at 2131492926 to custom_dialog at 2131493026, 100
     * higher; no field in this class uses a value in between.
     */
    public static final int custom_dialog = 2131493026;
    /**
     * The design_ entries start 3 above custom_dialog (2131493026 to 2131493029) and skip
     * 2131493036 between design_menu_item_action_area and design_navigation_item; no field here
     * fills either gap.
     */
    public static final int design_bottom_navigation_item = 2131493029;
    public static final int design_bottom_sheet_dialog = 2131493030;
    public static final int design_layout_snackbar = 2131493031;
    public static final int design_layout_snackbar_include = 2131493032;
    public static final int design_layout_tab_icon = 2131493033;
    public static final int design_layout_tab_text = 2131493034;
    public static final int design_menu_item_action_area = 2131493035;
    public static final int design_navigation_item = 2131493037;
    public static final int design_navigation_item_header = 2131493038;
    public static final int design_navigation_item_separator = 2131493039;
    public static final int design_navigation_item_subheader = 2131493040;
    public static final int design_navigation_menu = 2131493041;
    public static final int design_navigation_menu_item = 2131493042;
    public static final int design_text_input_end_icon = 2131493043;
    public static final int design_text_input_start_icon = 2131493044;
    /**
     * Another jump, of 90, from 2131493044 to 2131493134. From here through
     * notification_theme_system_list_item at 2131493202 the run has no holes, but only once the
     * four static-block values 2131493188, 2131493190, 2131493196 and 2131493198 are counted.
     */
    public static final int m3_alert_dialog = 2131493134;
    public static final int m3_alert_dialog_actions = 2131493135;
    public static final int m3_alert_dialog_title = 2131493136;
    public static final int material_chip_input_combo = 2131493137;
    public static final int material_clock_display = 2131493138;
    public static final int material_clock_display_divider = 2131493139;
    public static final int material_clock_period_toggle = 2131493140;
    public static final int material_clock_period_toggle_land = 2131493141;
    public static final int material_clockface_textview = 2131493142;
    public static final int material_clockface_view = 2131493143;
    public static final int material_radial_view_group = 2131493144;
    public static final int material_textinput_timepicker = 2131493145;
    public static final int material_time_chip = 2131493146;
    public static final int material_time_input = 2131493147;
    public static final int material_timepicker = 2131493148;
    public static final int material_timepicker_dialog = 2131493149;
    public static final int material_timepicker_textinput_display = 2131493150;
    public static final int mtrl_alert_dialog = 2131493151;
    public static final int mtrl_alert_dialog_actions = 2131493152;
    public static final int mtrl_alert_dialog_title = 2131493153;
    public static final int mtrl_alert_select_dialog_item = 2131493154;
    public static final int mtrl_alert_select_dialog_multichoice = 2131493155;
    public static final int mtrl_alert_select_dialog_singlechoice = 2131493156;
    public static final int mtrl_calendar_day = 2131493157;
    public static final int mtrl_calendar_day_of_week = 2131493158;
    public static final int mtrl_calendar_days_of_week = 2131493159;
    public static final int mtrl_calendar_horizontal = 2131493160;
    public static final int mtrl_calendar_month = 2131493161;
    public static final int mtrl_calendar_month_labeled = 2131493162;
    public static final int mtrl_calendar_month_navigation = 2131493163;
    public static final int mtrl_calendar_months = 2131493164;
    public static final int mtrl_calendar_vertical = 2131493165;
    public static final int mtrl_calendar_year = 2131493166;
    public static final int mtrl_layout_snackbar = 2131493167;
    public static final int mtrl_layout_snackbar_include = 2131493168;
    public static final int mtrl_navigation_rail_item = 2131493169;
    public static final int mtrl_picker_actions = 2131493170;
    public static final int mtrl_picker_dialog = 2131493171;
    public static final int mtrl_picker_fullscreen = 2131493172;
    public static final int mtrl_picker_header_dialog = 2131493173;
    public static final int mtrl_picker_header_fullscreen = 2131493174;
    public static final int mtrl_picker_header_selection_text = 2131493175;
    public static final int mtrl_picker_header_title_text = 2131493176;
    public static final int mtrl_picker_header_toggle = 2131493177;
    public static final int mtrl_picker_text_input_date = 2131493178;
    public static final int mtrl_picker_text_input_date_range = 2131493179;
    /**
     * The notification_ group spans 2131493180 to 2131493202 and mixes inline constants with blank
     * finals, so some of its values appear here and some only in the static block.
     */
    public static final int notification_action = 2131493180;
    public static final int notification_action_tombstone = 2131493181;
    public static final int notification_remote_root = 2131493182;
    public static final int notification_template_custom_big = 2131493183;
    public static final int notification_template_icon_group = 2131493184;
    public static final int notification_template_part_chronometer = 2131493185;
    public static final int notification_template_part_time = 2131493186;
    public static final int notification_theme_background_alarm = 2131493187;
    /**
     * This is a blank final with no initializer here, so it is not a constant expression and
     * cannot serve as a switch case label. Its value, 2131493188, is set in the static block and
     * fills the gap between its neighbours at 2131493187 and 2131493189. Removing that assignment
     * would not compile, because a blank static final must be assigned exactly once.
     */
    public static final int notification_theme_background_daily;
    public static final int notification_theme_background_daily_large = 2131493189;
    public static final int notification_theme_background_hourly;
    public static final int notification_theme_background_hourly_large = 2131493191;
    public static final int notification_theme_background_list_daily = 2131493192;
    public static final int notification_theme_background_list_hourly = 2131493193;
    public static final int notification_theme_background_list_item = 2131493194;
    public static final int notification_theme_system_alarm = 2131493195;
    public static final int notification_theme_system_daily;
    public static final int notification_theme_system_daily_large = 2131493197;
    public static final int notification_theme_system_hourly;
    public static final int notification_theme_system_hourly_large = 2131493199;
    public static final int notification_theme_system_list_daily = 2131493200;
    public static final int notification_theme_system_list_hourly = 2131493201;
    public static final int notification_theme_system_list_item = 2131493202;
    /**
     * The select_dialog_ entries take 2131493237 to 2131493239. After a gap,
     * support_simple_spinner_dropdown_item at 2131493251 starts one unbroken run that continues
     * through the test_ and text_view_ entries to 2131493266.
     */
    public static final int select_dialog_item_material = 2131493237;
    public static final int select_dialog_multichoice_material = 2131493238;
    public static final int select_dialog_singlechoice_material = 2131493239;
    public static final int support_simple_spinner_dropdown_item = 2131493251;
    public static final int test_action_chip = 2131493252;
    public static final int test_chip_zero_corner_radius = 2131493253;
    public static final int test_design_checkbox = 2131493254;
    public static final int test_design_radiobutton = 2131493255;
    public static final int test_navigation_bar_item_layout = 2131493256;
    public static final int test_reflow_chipgroup = 2131493257;
    public static final int test_toolbar = 2131493258;
    public static final int test_toolbar_custom_background = 2131493259;
    public static final int test_toolbar_elevation = 2131493260;
    public static final int test_toolbar_surface = 2131493261;
    public static final int text_view_with_line_height_from_appearance = 2131493262;
    public static final int text_view_with_line_height_from_layout = 2131493263;
    public static final int text_view_with_line_height_from_style = 2131493264;
    public static final int text_view_with_theme_line_height = 2131493265;
    public static final int text_view_without_line_height = 2131493266;
    /**
     * The widget_5x2_ fields mix inline constants with blank finals and together fill 2131493277
     * through 2131493302 without a hole. For example, widget_5x2_colorful_calendar_1 gets
     * 2131493280 in the static block, which sits between widget_5x2_black_calendar_text_clock at
     * 2131493279 and widget_5x2_colorful_calendar_1_text_clock at 2131493281.
     */
    public static final int widget_5x2_black_calendar;
    public static final int widget_5x2_black_calendar_daily_item = 2131493278;
    public static final int widget_5x2_black_calendar_text_clock = 2131493279;
    public static final int widget_5x2_colorful_calendar_1;
    public static final int widget_5x2_colorful_calendar_1_text_clock = 2131493281;
    public static final int widget_5x2_colorful_calendar_2;
    public static final int widget_5x2_colorful_calendar_3;
    public static final int widget_5x2_cute_3d;
    public static final int widget_5x2_cute_3d_image_temp = 2131493285;
    public static final int widget_5x2_flat_landscape;
    public static final int widget_5x2_green_city;
    public static final int widget_5x2_illustration;
    public static final int widget_5x2_illustration_daily_item = 2131493289;
    public static final int widget_5x2_metal;
    public static final int widget_5x2_metal_daily_item = 2131493291;
    public static final int widget_5x2_metal_text_clock = 2131493292;
    public static final int widget_5x2_nature;
    public static final int widget_5x2_stamp;
    public static final int widget_5x2_stamp_daily_item = 2131493295;
    public static final int widget_5x2_summer;
    public static final int widget_5x2_tech;
    public static final int widget_5x2_wafu;
    public static final int widget_5x2_wafu_daily_item = 2131493299;
    public static final int widget_5x2_warm_cabin;
    public static final int widget_5x2_warm_cabin_text_clock_1 = 2131493301;
    public static final int widget_5x2_warm_cabin_text_clock_2 = 2131493302;
    /**
     * The widget_auto_ and widget_remote_ groups carry the run on from 2131493303 to 2131493317. A
     * blank final added here also needs its one assignment in the static block.
     */
    public static final int widget_auto_background;
    public static final int widget_auto_base = 2131493304;
    public static final int widget_auto_base_daily_item = 2131493305;
    public static final int widget_auto_base_hourly_item = 2131493306;
    public static final int widget_auto_transparent;
    public static final int widget_remote_clickable_div;
    public static final int widget_remote_image_button;
    public static final int widget_remote_message_need_vip = 2131493310;
    public static final int widget_remote_message_no_city;
    public static final int widget_remote_message_updating;
    public static final int widget_remote_message_zip_need_update;
    public static final int widget_remote_root;
    public static final int widget_remote_string_bitmap = 2131493315;
    public static final int widget_remote_text_clock;
    public static final int widget_remote_text_clock_slim = 2131493317;
    /**
     * Every wrv_ layout field is a blank final, assigned 2131493318 through 2131493324, the
     * highest values in the class.
     */
    public static final int wrv_activity_widget_configuration;
    public static final int wrv_fragment_widget_theme;
    public static final int wrv_fragment_widget_theme_menu_item;
    public static final int wrv_fragment_widget_theme_rv_item;
    public static final int wrv_fragment_widget_theme_rv_title;
    public static final int wrv_fragment_widget_tutorial;
    public static final int wrv_fragment_widget_tutorial_page;

    static {
        // The assignments follow the order in which the fields are declared, and each field is
        // assigned here exactly once. The JVM runs this block when the class is first initialized,
        // so an outside read of any of these fields sees the value set here.
        notification_theme_background_daily = 2131493188;
        notification_theme_background_hourly = 2131493190;
        notification_theme_system_daily = 2131493196;
        notification_theme_system_hourly = 2131493198;
        widget_5x2_black_calendar = 2131493277;
        widget_5x2_colorful_calendar_1 = 2131493280;
        widget_5x2_colorful_calendar_2 = 2131493282;
        widget_5x2_colorful_calendar_3 = 2131493283;
        widget_5x2_cute_3d = 2131493284;
        widget_5x2_flat_landscape = 2131493286;
        widget_5x2_green_city = 2131493287;
        widget_5x2_illustration = 2131493288;
        widget_5x2_metal = 2131493290;
        widget_5x2_nature = 2131493293;
        widget_5x2_stamp = 2131493294;
        widget_5x2_summer = 2131493296;
        widget_5x2_tech = 2131493297;
        widget_5x2_wafu = 2131493298;
        widget_5x2_warm_cabin = 2131493300;
        widget_auto_background = 2131493303;
        widget_auto_transparent = 2131493307;
        widget_remote_clickable_div = 2131493308;
        widget_remote_image_button = 2131493309;
        widget_remote_message_no_city = 2131493311;
        widget_remote_message_updating = 2131493312;
        widget_remote_message_zip_need_update = 2131493313;
        widget_remote_root = 2131493314;
        widget_remote_text_clock = 2131493316;
        wrv_activity_widget_configuration = 2131493318;
        wrv_fragment_widget_theme = 2131493319;
        wrv_fragment_widget_theme_menu_item = 2131493320;
        wrv_fragment_widget_theme_rv_item = 2131493321;
        wrv_fragment_widget_theme_rv_title = 2131493322;
        wrv_fragment_widget_tutorial = 2131493323;
        wrv_fragment_widget_tutorial_page = 2131493324;
    }

    /**
     * Private and empty, so the class cannot be instantiated and only exposes its statics.
     */
    private LayoutIds() {
    }
}
