/*
 * Holds int constants, one per name, in a class that cannot be instantiated and has no logic.
 * Names appear in ASCII order, with upper-case names first, and values rise strictly with that
 * order, so no two names share a value. Most fields are compile-time constants, which Java copies
 * into every class that reads them. Seven are blank finals assigned in the static block, so
 * readers fetch those at run time, after the class initializes.
 */
package app.ads3;

/**
 * Final with a private constructor, so the fields are only ever reached statically.
 */
public final class ViewIds {
    /**
     * Upper-case names sort before lower-case ones in ASCII, so these four come first and carry
     * the lowest values. 2131296278 to 2131296280 fall between NO_DEBUG and SHOW_ALL without a
     * name.
     */
    public static final int NO_DEBUG = 2131296277;
    public static final int SHOW_ALL = 2131296281;
    public static final int SHOW_PATH = 2131296282;
    public static final int SHOW_PROGRESS = 2131296283;
    public static final int accelerate = 2131296336;
    public static final int accessibility_action_clickable_span = 2131296337;
    /**
     * These values follow text order, not the numeric suffix: _0 is 2131296338, _1 is 339, _10 to
     * _19 are 340 to 349, and _2 is 350. Adding 2 to _0 gives 2131296340, which is _10, so each id
     * must be taken by name.
     */
    public static final int accessibility_custom_action_0 = 2131296338;
    public static final int accessibility_custom_action_1 = 2131296339;
    public static final int accessibility_custom_action_10 = 2131296340;
    public static final int accessibility_custom_action_11 = 2131296341;
    public static final int accessibility_custom_action_12 = 2131296342;
    public static final int accessibility_custom_action_13 = 2131296343;
    public static final int accessibility_custom_action_14 = 2131296344;
    public static final int accessibility_custom_action_15 = 2131296345;
    public static final int accessibility_custom_action_16 = 2131296346;
    public static final int accessibility_custom_action_17 = 2131296347;
    public static final int accessibility_custom_action_18 = 2131296348;
    public static final int accessibility_custom_action_19 = 2131296349;
    public static final int accessibility_custom_action_2 = 2131296350;
    public static final int accessibility_custom_action_20 = 2131296351;
    public static final int accessibility_custom_action_21 = 2131296352;
    public static final int accessibility_custom_action_22 = 2131296353;
    public static final int accessibility_custom_action_23 = 2131296354;
    public static final int accessibility_custom_action_24 = 2131296355;
    public static final int accessibility_custom_action_25 = 2131296356;
    public static final int accessibility_custom_action_26 = 2131296357;
    public static final int accessibility_custom_action_27 = 2131296358;
    public static final int accessibility_custom_action_28 = 2131296359;
    public static final int accessibility_custom_action_29 = 2131296360;
    /**
     * _3 is 2131296361 because _20 to _29 take 2131296351 to 2131296360 ahead of it.
     */
    public static final int accessibility_custom_action_3 = 2131296361;
    public static final int accessibility_custom_action_30 = 2131296362;
    public static final int accessibility_custom_action_31 = 2131296363;
    public static final int accessibility_custom_action_4 = 2131296364;
    public static final int accessibility_custom_action_5 = 2131296365;
    public static final int accessibility_custom_action_6 = 2131296366;
    public static final int accessibility_custom_action_7 = 2131296367;
    public static final int accessibility_custom_action_8 = 2131296368;
    public static final int accessibility_custom_action_9 = 2131296369;
    /**
     * actionDown sorts ahead of action_bar because 'D' (68) comes before '_' (95) in ASCII.
     */
    public static final int actionDown = 2131296370;
    public static final int actionDownUp = 2131296371;
    public static final int actionUp = 2131296372;
    public static final int action_bar = 2131296373;
    public static final int action_bar_activity_content = 2131296374;
    public static final int action_bar_container = 2131296375;
    public static final int action_bar_root = 2131296376;
    public static final int action_bar_spinner = 2131296377;
    public static final int action_bar_subtitle = 2131296378;
    public static final int action_bar_title = 2131296379;
    public static final int action_container = 2131296380;
    public static final int action_context_bar = 2131296381;
    public static final int action_divider = 2131296382;
    public static final int action_image = 2131296383;
    public static final int action_menu_divider = 2131296384;
    public static final int action_menu_presenter = 2131296385;
    public static final int action_mode_bar = 2131296386;
    public static final int action_mode_bar_stub = 2131296387;
    public static final int action_mode_close_button = 2131296388;
    public static final int action_text = 2131296389;
    public static final int actions = 2131296390;
    public static final int activity_chooser_view_content = 2131296391;
    /**
     * add is 2131296404 while the previous value is 2131296391, so 392 to 403 have no name here.
     */
    public static final int add = 2131296404;
    public static final int adjust_height = 2131296405;
    public static final int adjust_width = 2131296406;
    /**
     * First of the blank finals. It is not a constant expression, so it cannot be a switch case
     * label, and reading it forces class initialization. Its value, 2131296407, follows
     * adjust_width directly.
     */
    public static final int ads_advertiser_text_view;
    public static final int ads_app_icon_image_view;
    public static final int ads_body_text_view;
    public static final int ads_call_to_action_button;
    public static final int ads_close_image_view;
    public static final int ads_headline_text_view;
    /**
     * ads_info_layout (2131296414) sits between the blank finals ads_headline_text_view (413) and
     * ads_media_view_layout (417). The ascending order holds across initialized and static-block
     * fields alike.
     */
    public static final int ads_info_layout = 2131296414;
    public static final int ads_media_card_view = 2131296416;
    /**
     * Another blank final, assigned 2131296417 in the static block; ads_media_card_view at
     * 2131296416 comes just before it.
     */
    public static final int ads_media_view_layout;
    public static final int ads_text_view = 2131296418;
    public static final int alertTitle = 2131296419;
    public static final int aligned = 2131296420;
    public static final int allStates = 2131296422;
    public static final int animateToEnd = 2131296424;
    public static final int animateToStart = 2131296425;
    public static final int antiClockwise = 2131296427;
    public static final int anticipate = 2131296428;
    public static final int asConfigured = 2131296435;
    public static final int async = 2131296436;
    public static final int auto = 2131296437;
    public static final int autoComplete = 2131296438;
    public static final int autoCompleteToEnd = 2131296439;
    public static final int autoCompleteToStart = 2131296440;
    /**
     * Values jump here from 2131296440 to 2131296608, another stretch with no names in this class.
     */
    public static final int baseline = 2131296608;
    public static final int bestChoice = 2131296612;
    public static final int blocking = 2131296613;
    public static final int bottom = 2131296614;
    public static final int bounce = 2131296616;
    public static final int browser_actions_header_text = 2131296620;
    public static final int browser_actions_menu_item_icon = 2131296621;
    public static final int browser_actions_menu_item_text = 2131296622;
    public static final int browser_actions_menu_items = 2131296623;
    public static final int browser_actions_menu_view = 2131296624;
    public static final int buttonPanel = 2131296641;
    public static final int carryVelocity = 2131296647;
    public static final int center = 2131296653;
    public static final int chain = 2131296656;
    public static final int checkbox = 2131296669;
    public static final int checked = 2131296670;
    public static final int chronometer = 2131296676;
    public static final int clockwise = 2131296686;
    public static final int closest = 2131296688;
    public static final int constraint = 2131296706;
    public static final int content = 2131296709;
    public static final int contentPanel = 2131296710;
    public static final int continuousVelocity = 2131296713;
    public static final int cos = 2131296715;
    public static final int currentState = 2131296717;
    public static final int custom = 2131296718;
    public static final int customPanel = 2131296719;
    public static final int dark = 2131296726;
    public static final int decelerate = 2131296736;
    public static final int decelerateAndComplete = 2131296737;
    public static final int decor_content_parent = 2131296738;
    public static final int default_activity_button = 2131296739;
    public static final int deltaRelative = 2131296740;
    public static final int dialog_button = 2131296755;
    /**
     * The eight drag names take 2131296808 to 2131296815 without gaps, in ASCII order of their
     * suffixes.
     */
    public static final int dragAnticlockwise = 2131296808;
    public static final int dragClockwise = 2131296809;
    public static final int dragDown = 2131296810;
    public static final int dragEnd = 2131296811;
    public static final int dragLeft = 2131296812;
    public static final int dragRight = 2131296813;
    public static final int dragStart = 2131296814;
    public static final int dragUp = 2131296815;
    public static final int easeIn = 2131296819;
    public static final int easeInOut = 2131296820;
    public static final int easeOut = 2131296821;
    public static final int east = 2131296822;
    public static final int edit_query = 2131296823;
    public static final int end = 2131296826;
    public static final int expand_activities_button = 2131296836;
    public static final int expanded_menu = 2131296837;
    public static final int flip = 2131296857;
    public static final int forever = 2131296859;
    public static final int frost = 2131296869;
    public static final int gone = 2131296875;
    public static final int group_divider = 2131296878;
    public static final int home = 2131296897;
    public static final int honorRequest = 2131296899;
    public static final int horizontal_only = 2131296900;
    public static final int icon = 2131296915;
    public static final int icon_group = 2131296917;
    public static final int icon_only = 2131296918;
    public static final int ignore = 2131296920;
    public static final int ignoreRequest = 2131296921;
    public static final int image = 2131296922;
    public static final int immediateStop = 2131296929;
    public static final int included = 2131296934;
    public static final int info = 2131296937;
    public static final int invisible = 2131296947;
    public static final int italic = 2131296950;
    /**
     * jumpToEnd is 2131297083, well above italic at 2131296950, so nearby names need not have
     * nearby values.
     */
    public static final int jumpToEnd = 2131297083;
    public static final int jumpToStart = 2131297084;
    public static final int layout = 2131297087;
    public static final int layout_bottom = 2131297089;
    public static final int left = 2131297109;
    public static final int light = 2131297115;
    public static final int line1 = 2131297116;
    public static final int line3 = 2131297117;
    public static final int linear = 2131297118;
    public static final int listMode = 2131297121;
    public static final int list_item = 2131297122;
    public static final int match_constraint = 2131297159;
    public static final int match_parent = 2131297160;
    public static final int message = 2131297184;
    public static final int middle = 2131297185;
    public static final int motion_base = 2131297193;
    public static final int multiply = 2131297217;
    public static final int native_ads_layout = 2131297224;
    public static final int native_view = 2131297225;
    public static final int neverCompleteToEnd = 2131297235;
    public static final int neverCompleteToStart = 2131297236;
    public static final int noState = 2131297240;
    public static final int none = 2131297241;
    public static final int normal = 2131297242;
    public static final int north = 2131297243;
    public static final int notification_background = 2131297244;
    public static final int notification_main_column = 2131297245;
    public static final int notification_main_column_container = 2131297246;
    public static final int off = 2131297247;
    public static final int on = 2131297248;
    public static final int overshoot = 2131297256;
    public static final int packed = 2131297257;
    public static final int parent = 2131297259;
    public static final int parentPanel = 2131297260;
    public static final int parentRelative = 2131297261;
    public static final int path = 2131297264;
    public static final int pathRelative = 2131297265;
    public static final int percent = 2131297267;
    public static final int position = 2131297273;
    public static final int postLayout = 2131297274;
    public static final int progress_circular = 2131297278;
    public static final int progress_horizontal = 2131297279;
    public static final int radio = 2131297298;
    public static final int rectangles = 2131297308;
    public static final int reverseSawtooth = 2131297316;
    public static final int right = 2131297317;
    public static final int right_icon = 2131297319;
    public static final int right_side = 2131297320;
    public static final int sawtooth = 2131297340;
    public static final int screen = 2131297344;
    public static final int scrollIndicatorDown = 2131297346;
    public static final int scrollIndicatorUp = 2131297347;
    public static final int scrollView = 2131297348;
    /**
     * The search_ names run without gaps from 2131297350 to 2131297359.
     */
    public static final int search_badge = 2131297350;
    public static final int search_bar = 2131297351;
    public static final int search_button = 2131297352;
    public static final int search_close_btn = 2131297353;
    public static final int search_edit_frame = 2131297354;
    public static final int search_go_btn = 2131297355;
    public static final int search_mag_icon = 2131297356;
    public static final int search_plate = 2131297357;
    public static final int search_src_text = 2131297358;
    public static final int search_voice_btn = 2131297359;
    public static final int select_dialog_listview = 2131297363;
    public static final int sharedValueSet = 2131297424;
    public static final int sharedValueUnset = 2131297425;
    public static final int shortcut = 2131297426;
    public static final int sin = 2131297431;
    public static final int skipped = 2131297433;
    public static final int south = 2131297442;
    public static final int spacer = 2131297443;
    public static final int spline = 2131297446;
    public static final int split_action_bar = 2131297447;
    public static final int spread = 2131297448;
    public static final int spread_inside = 2131297449;
    public static final int spring = 2131297450;
    public static final int square = 2131297451;
    public static final int src_atop = 2131297452;
    public static final int src_in = 2131297453;
    public static final int src_over = 2131297454;
    public static final int standard = 2131297455;
    public static final int start = 2131297456;
    public static final int startHorizontal = 2131297457;
    /**
     * startVertical is 2131297459 while startHorizontal is 2131297457, so 2131297458 has no name
     * here.
     */
    public static final int startVertical = 2131297459;
    public static final int staticLayout = 2131297462;
    public static final int staticPostLayout = 2131297463;
    public static final int stop = 2131297465;
    public static final int submenuarrow = 2131297467;
    public static final int submit_area = 2131297468;
    public static final int tabMode = 2131297477;
    /**
     * The tag_ names run without gaps from 2131297478 to 2131297490.
     */
    public static final int tag_accessibility_actions = 2131297478;
    public static final int tag_accessibility_clickable_spans = 2131297479;
    public static final int tag_accessibility_heading = 2131297480;
    public static final int tag_accessibility_pane_title = 2131297481;
    public static final int tag_on_apply_window_listener = 2131297482;
    public static final int tag_on_receive_content_listener = 2131297483;
    public static final int tag_on_receive_content_mime_types = 2131297484;
    public static final int tag_screen_reader_focusable = 2131297485;
    public static final int tag_state_description = 2131297486;
    public static final int tag_transition_group = 2131297487;
    public static final int tag_unhandled_key_event_manager = 2131297488;
    public static final int tag_unhandled_key_listeners = 2131297489;
    public static final int tag_window_insets_animation_callback = 2131297490;
    public static final int text = 2131297499;
    public static final int text2 = 2131297501;
    public static final int textSpacerNoButtons = 2131297503;
    public static final int textSpacerNoTitle = 2131297504;
    public static final int time = 2131297516;
    public static final int title = 2131297520;
    public static final int titleDividerNoCustom = 2131297526;
    public static final int title_template = 2131297528;
    public static final int top = 2131297556;
    public static final int topPanel = 2131297557;
    public static final int triangle = 2131297586;
    public static final int unchecked = 2131297681;
    public static final int uniform = 2131297682;
    public static final int up = 2131297685;
    public static final int vertical_only = 2131297688;
    public static final int view_transition = 2131297703;
    public static final int visible = 2131297708;
    public static final int west = 2131297714;
    public static final int wide = 2131297715;
    public static final int wrap = 2131297719;
    public static final int wrap_content = 2131297720;
    public static final int wrap_content_constrained = 2131297721;
    /**
     * The last two names carry the highest values, 2131297855 and 2131297856.
     */
    public static final int x_left = 2131297855;
    public static final int x_right = 2131297856;

    /**
     * Private so that no instance can be created.
     */
    private ViewIds() {
    }

    static {
        // Java requires each blank final to be assigned exactly once here, or compilation fails.
        // These values reach callers at run time, so changing one here does not need callers to be
        // recompiled.
        ads_advertiser_text_view = 2131296407;
        ads_app_icon_image_view = 2131296408;
        ads_body_text_view = 2131296409;
        ads_call_to_action_button = 2131296410;
        ads_close_image_view = 2131296411;
        // 2131296413 skips 2131296412, which no name in this class uses.
        ads_headline_text_view = 2131296413;
        ads_media_view_layout = 2131296417;
    }
}
