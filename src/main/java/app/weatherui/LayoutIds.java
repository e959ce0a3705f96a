/*
 * Gathers named int constants for layouts in one holder, so other code can refer to a layout by
 * name instead of by raw number. Every field is public static final with a literal initializer,
 * which makes it a compile-time constant. javac copies the value into each class that reads it, so
 * changing a number here has no effect on those classes until they are recompiled too. The 150
 * values rise strictly in declaration order and no two are equal, but they are spread over a span
 * of 403 numbers, so they are not a dense index.
 */
package app.weatherui;

/**
 * Declared final with a private constructor, so the class can be neither subclassed nor
 * instantiated and serves only as a namespace for the constants.
 */
public final class LayoutIds {
  /**
   * Never called. Declaring it stops Java from supplying a public no-argument constructor.
   */
  private LayoutIds() {
  }

  /**
   * The underscore-prefixed entries start an unbroken run in which each value is exactly one above
   * the previous, for example 2131492864 here and 2131492865 on the next name. The run continues
   * without a break into the abc_ entries.
   */
  public static final int _base_activity_air_quality_map = 2131492864;

  public static final int _base_dialog_fragment_web_view = 2131492865;

  public static final int _base_view_air_quality_card = 2131492866;

  public static final int _base_view_air_quality_page = 2131492867;

  public static final int _base_view_air_quality_page_daily = 2131492868;

  public static final int _base_view_air_quality_page_daily_item = 2131492869;

  public static final int _base_view_air_quality_page_google_map = 2131492870;

  public static final int _base_view_air_quality_page_main = 2131492871;

  public static final int _base_view_alert_page = 2131492872;

  public static final int _base_view_alert_page_item = 2131492873;

  public static final int _base_view_earthquake_card = 2131492874;

  public static final int _base_view_earthquake_scene = 2131492875;

  public static final int _base_view_earthquake_scene_item = 2131492876;

  public static final int _base_view_go_weather_map_type_item = 2131492877;

  public static final int _base_view_go_weather_map_widgets = 2131492878;

  public static final int _base_view_go_weather_radar_map_card = 2131492879;

  public static final int _base_view_go_weather_radar_map_page = 2131492880;

  public static final int _base_view_jma_earthquake_card = 2131492881;

  public static final int _base_view_jma_earthquake_item = 2131492882;

  public static final int _base_view_jma_earthquake_page = 2131492883;

  public static final int _base_view_jma_map_card = 2131492884;

  public static final int _base_view_jma_map_web_type_item = 2131492885;

  public static final int _base_view_jma_map_web_widgets = 2131492886;

  public static final int _base_view_jma_report_card = 2131492887;

  public static final int _base_view_jma_report_page = 2131492888;

  public static final int _base_view_jma_report_web_widgets = 2131492889;

  public static final int _base_view_jp_typhoon_page = 2131492890;

  public static final int _base_view_life_index_page = 2131492891;

  public static final int _base_view_life_index_page_item = 2131492892;

  public static final int _base_view_map_view = 2131492893;

  public static final int _base_view_msn_radar_map_card = 2131492894;

  public static final int _base_view_msn_radar_map_page = 2131492895;

  public static final int _base_view_msn_radar_map_widget = 2131492896;

  public static final int _base_view_news = 2131492897;

  public static final int _base_view_news_item = 2131492898;

  /**
   * Follows _base_view_news_item (2131492898) by one. The abc_ entries keep the run going up to
   * abc_tooltip at 2131492926, so the first 63 constants occupy 63 consecutive values.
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
   * Jumps from 2131492926 to 2131493026, a step of 100, so no id can be derived from a neighbour
   * by adding a fixed offset.
   */
  public static final int custom_dialog = 2131493026;

  /**
   * Three above custom_dialog rather than one, another break in the numbering.
   */
  public static final int design_bottom_navigation_item = 2131493029;

  public static final int design_bottom_sheet_dialog = 2131493030;

  public static final int design_layout_snackbar = 2131493031;

  public static final int design_layout_snackbar_include = 2131493032;

  public static final int design_layout_tab_icon = 2131493033;

  public static final int design_layout_tab_text = 2131493034;

  public static final int design_menu_item_action_area = 2131493035;

  /**
   * Two above design_menu_item_action_area (2131493035 to 2131493037); no constant in this class
   * takes the value between them.
   */
  public static final int design_navigation_item = 2131493037;

  public static final int design_navigation_item_header = 2131493038;

  public static final int design_navigation_item_separator = 2131493039;

  public static final int design_navigation_item_subheader = 2131493040;

  public static final int design_navigation_menu = 2131493041;

  public static final int design_navigation_menu_item = 2131493042;

  public static final int design_text_input_end_icon = 2131493043;

  public static final int design_text_input_start_icon = 2131493044;

  /**
   * A new consecutive run starts here at 2131493134, which is 90 above
   * design_text_input_start_icon. It carries on through the material_ and mtrl_ names up to
   * notification_action_tombstone at 2131493181.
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

  /**
   * Follows material_timepicker_textinput_display (2131493150) by one, so the change of prefix
   * does not break the numbering.
   */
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

  public static final int notification_action = 2131493180;

  public static final int notification_action_tombstone = 2131493181;

  /**
   * Skips 2131493182, so neighbouring names in source order differ by two here.
   */
  public static final int notification_template_custom_big = 2131493183;

  public static final int notification_template_icon_group = 2131493184;

  public static final int notification_template_part_chronometer = 2131493185;

  public static final int notification_template_part_time = 2131493186;

  /**
   * The select_dialog_ entries restart at 2131493237, which is 51 above
   * notification_template_part_time.
   */
  public static final int select_dialog_item_material = 2131493237;

  public static final int select_dialog_multichoice_material = 2131493238;

  public static final int select_dialog_singlechoice_material = 2131493239;

  /**
   * Twelve above select_dialog_singlechoice_material. From here to the end of the class, each
   * value is again one more than the one before.
   */
  public static final int support_simple_spinner_dropdown_item = 2131493251;

  /**
   * The test_ names sit inside that final run: they take 2131493252 through 2131493261 in order.
   */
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

  /**
   * The text_view_ entries close the run, taking 2131493262 through 2131493266.
   */
  public static final int text_view_with_line_height_from_appearance = 2131493262;

  public static final int text_view_with_line_height_from_layout = 2131493263;

  public static final int text_view_with_line_height_from_style = 2131493264;

  public static final int text_view_with_theme_line_height = 2131493265;

  /**
   * The last and largest value, 402 above the first constant at 2131492864.
   */
  public static final int text_view_without_line_height = 2131493266;
}
