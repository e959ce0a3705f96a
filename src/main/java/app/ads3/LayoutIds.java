/*
 * Holds int constants, one per name, in a class that cannot be instantiated and has no logic.
 * Names appear in ASCII order, and values rise strictly with that order, so no two names share a
 * value. Most fields are compile-time constants, which Java copies into every class that reads
 * them. Eight fields are blank finals that get their values in the static block, so readers fetch
 * those at run time, after the class initializes.
 */
package app.ads3;

/**
 * Final with a private constructor, so the fields are only ever reached statically.
 */
public final class LayoutIds {
    /**
     * The first run, from abc_action_bar_title_item to abc_tooltip, is contiguous: 28 names take
     * 2131492899 through 2131492926 with no gaps.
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
     * Values jump from 2131492926 to 2131493013 here, so the numbers are not dense and cannot be
     * reached by counting from an earlier constant.
     */
    public static final int browser_actions_context_menu_page = 2131493013;
    public static final int browser_actions_context_menu_row = 2131493014;
    public static final int custom_dialog = 2131493026;
    public static final int notification_action = 2131493180;
    public static final int notification_action_tombstone = 2131493181;
    /**
     * notification_action_tombstone is 2131493181 and this is 2131493183, leaving 2131493182
     * without a name in this class.
     */
    public static final int notification_template_custom_big = 2131493183;
    public static final int notification_template_icon_group = 2131493184;
    public static final int notification_template_part_chronometer = 2131493185;
    public static final int notification_template_part_time = 2131493186;
    /**
     * From here to promotion_ads_layout_native_content_small_type, values run without gaps from
     * 2131493222 to 2131493231. Initialized fields and static-block fields are interleaved, and
     * the ordering holds across both kinds.
     */
    public static final int promotion_ads_admob_layout_native_item_type = 2131493222;
    /**
     * No initializer here, so this is not a constant expression: it cannot be a switch case label
     * or annotation value, and reading it triggers class initialization.
     */
    public static final int promotion_ads_layout_native_content_banner_type;
    public static final int promotion_ads_layout_native_content_details_type;
    public static final int promotion_ads_layout_native_content_exit_type;
    public static final int promotion_ads_layout_native_content_fullscreen_type_1;
    public static final int promotion_ads_layout_native_content_fullscreen_type_2;
    /**
     * Unlike its neighbours, this one is a compile-time constant, so callers hold a copy of
     * 2131493228 and do not see a change until they are recompiled.
     */
    public static final int promotion_ads_layout_native_content_item_type = 2131493228;
    public static final int promotion_ads_layout_native_content_medium_type_1;
    public static final int promotion_ads_layout_native_content_medium_type_2;
    public static final int promotion_ads_layout_native_content_small_type;
    /**
     * The three select_dialog names take 2131493237 to 2131493239; the next value jumps to
     * 2131493251.
     */
    public static final int select_dialog_item_material = 2131493237;
    public static final int select_dialog_multichoice_material = 2131493238;
    public static final int select_dialog_singlechoice_material = 2131493239;
    public static final int support_simple_spinner_dropdown_item = 2131493251;

    /**
     * Private so that no instance can be created.
     */
    private LayoutIds() {
    }

    static {
        // Java requires each blank final to be assigned exactly once here, or compilation fails. A
        // changed value here reaches callers without recompiling them, unlike the initialized
        // fields.
        promotion_ads_layout_native_content_banner_type = 2131493223;
        promotion_ads_layout_native_content_details_type = 2131493224;
        promotion_ads_layout_native_content_exit_type = 2131493225;
        promotion_ads_layout_native_content_fullscreen_type_1 = 2131493226;
        promotion_ads_layout_native_content_fullscreen_type_2 = 2131493227;
        promotion_ads_layout_native_content_medium_type_1 = 2131493229;
        promotion_ads_layout_native_content_medium_type_2 = 2131493230;
        promotion_ads_layout_native_content_small_type = 2131493231;
    }
}
