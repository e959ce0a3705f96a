/*
 * Re-exports view ids from R as constants of this class, one field for each R.id field of the same
 * name. The fields are independent, so adding or removing one affects no other, but an id renamed
 * in a layout must be renamed here too.
 */
package res;

import weather.forecast.radar.channel.R;

/**
 * Names the app's view ids by the R ids that aapt gives them.
 */
public final class Ids {
    /**
     * Private so the class only holds constants.
     */
    private Ids() {
    }

    public static final int container_layout = R.id.container_layout;
    public static final int div_ad_layout = R.id.div_ad_layout;
    public static final int div_content = R.id.div_content;
    public static final int div_typhoon_root = R.id.div_typhoon_root;
    public static final int exit_button = R.id.exit_button;
    public static final int include_info_layout = R.id.include_info_layout;
    /**
     * Same value as DataSourceIds.iv_back, since both classes read R.id.iv_back.
     */
    public static final int iv_back = R.id.iv_back;
    public static final int iv_blue_time_line = R.id.iv_blue_time_line;
    /**
     * The _2 fields are ids of their own, distinct from the fields without the suffix, because
     * they read separate R.id fields and aapt gives each id in a package its own value.
     */
    public static final int iv_blue_time_line_2 = R.id.iv_blue_time_line_2;
    /**
     * Spelled as the id resource is, since the field name and the R.id name must match exactly.
     */
    public static final int iv_caledar_select = R.id.iv_caledar_select;
    public static final int iv_camera = R.id.iv_camera;
    public static final int iv_gold_time_line = R.id.iv_gold_time_line;
    public static final int iv_gold_time_line_2 = R.id.iv_gold_time_line_2;
    public static final int loading_progress = R.id.loading_progress;
    public static final int space_1 = R.id.space_1;
    public static final int space_2 = R.id.space_2;
    public static final int start_button = R.id.start_button;
    /**
     * sunMovePathView keeps the mixed case of its resource name, unlike most fields here.
     */
    public static final int sunMovePathView = R.id.sunMovePathView;
    public static final int term_of_service_content_text_view = R.id.term_of_service_content_text_view;
    public static final int term_of_service_scroll_view = R.id.term_of_service_scroll_view;
    public static final int title_bar = R.id.title_bar;
    /**
     * The capital letter follows the resource name; Java names are case-sensitive, so the R
     * reference must keep it.
     */
    public static final int tv_Civil_time = R.id.tv_Civil_time;
    public static final int tv_blue_time = R.id.tv_blue_time;
    public static final int tv_blue_time_evening = R.id.tv_blue_time_evening;
    public static final int tv_blue_time_evening_tips = R.id.tv_blue_time_evening_tips;
    public static final int tv_blue_time_morning = R.id.tv_blue_time_morning;
    public static final int tv_blue_time_morning_tips = R.id.tv_blue_time_morning_tips;
    public static final int tv_camera_subtitle = R.id.tv_camera_subtitle;
    public static final int tv_camera_title = R.id.tv_camera_title;
    public static final int tv_cur_time = R.id.tv_cur_time;
    public static final int tv_gold_time = R.id.tv_gold_time;
    public static final int tv_gold_time_evening = R.id.tv_gold_time_evening;
    public static final int tv_gold_time_evening_tips = R.id.tv_gold_time_evening_tips;
    public static final int tv_gold_time_morning = R.id.tv_gold_time_morning;
    public static final int tv_gold_time_morning_tips = R.id.tv_gold_time_morning_tips;
    public static final int tv_sunrise_time = R.id.tv_sunrise_time;
    public static final int tv_sunrise_title = R.id.tv_sunrise_title;
    public static final int tv_sunset_time = R.id.tv_sunset_time;
    public static final int tv_sunset_title = R.id.tv_sunset_title;
    /**
     * tv_title is a different id from title_bar above, since they read two separate R.id fields.
     */
    public static final int tv_title = R.id.tv_title;
    public static final int tv_title_blue_time = R.id.tv_title_blue_time;
    public static final int tv_title_gold_time = R.id.tv_title_gold_time;
    public static final int tv_twilight_time = R.id.tv_twilight_time;
}
