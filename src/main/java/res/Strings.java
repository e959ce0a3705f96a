/*
 * Re-exports string resource ids from R, partly overlapping StringIds. A field found in both
 * classes holds the same value, so either can be used, and each must be resolved through a Context
 * to get its text.
 */
package res;

import weather.forecast.radar.channel.R;

/**
 * Names the app's strings by the R ids that aapt gives them.
 */
public final class Strings {
    /**
     * Private so the class only holds constants.
     */
    private Strings() {
    }

    public static final int Accu_Source_Colon_SourceName = R.string.Accu_Source_Colon_SourceName;
    public static final int app_name = R.string.app_name;
    public static final int co_cooling_remind = R.string.co_cooling_remind;
    public static final int co_earthquake = R.string.co_earthquake;
    public static final int co_heating_remind = R.string.co_heating_remind;
    public static final int co_on_going_notification = R.string.co_on_going_notification;
    public static final int co_summary = R.string.co_summary;
    public static final int co_sun_moon_Maritime = R.string.co_sun_moon_Maritime;
    public static final int co_sun_moon_Onshore = R.string.co_sun_moon_Onshore;
    public static final int co_temperature_drop_range = R.string.co_temperature_drop_range;
    public static final int co_warming_range = R.string.co_warming_range;
    public static final int fenvaro_setting_privacypolicy_title = R.string.fenvaro_setting_privacypolicy_title;
    /**
     * The two promotion_term_of_service fields are separate strings, each read from its own
     * R.string field.
     */
    public static final int promotion_term_of_service_permission = R.string.promotion_term_of_service_permission;
    public static final int promotion_term_of_service_privacy_policy = R.string.promotion_term_of_service_privacy_policy;
}
