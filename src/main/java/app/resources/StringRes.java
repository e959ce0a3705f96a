/*
 * Gives the R.string ids names in app.resources; each field holds the same int as the R field it
 * copies.
 */
package app.resources;

import weather.forecast.radar.channel.R;

/**
 * Names the app's strings by the R ids that aapt gives them.
 */
public final class StringRes {
    /**
     * Static ids only; never instantiated.
     */
    private StringRes() {
    }

    /**
     * Each value is an id, not the text: Context.getString or Resources.getString turns it into
     * the text for the current locale, and TextView.setText(int) accepts it directly. Being static
     * final, the fields are set once, when the class is initialised.
     */
    public static final int Accu_exo_download_completed = R.string.Accu_exo_download_completed;
    public static final int Accu_exo_download_failed = R.string.Accu_exo_download_failed;
    public static final int Wech_updatingData = R.string.Wech_updatingData;
    public static final int Wech_widget_setup_title = R.string.Wech_widget_setup_title;
    public static final int co_cancel = R.string.co_cancel;
    public static final int co_downloading = R.string.co_downloading;
    public static final int co_ok = R.string.co_ok;
    public static final int co_open_app_settings = R.string.co_open_app_settings;
    public static final int co_please_wait_download = R.string.co_please_wait_download;
    public static final int co_tips = R.string.co_tips;
    public static final int fenvaro_app_not_installed_title = R.string.fenvaro_app_not_installed_title;
    public static final int fenvaro_apply = R.string.fenvaro_apply;
    public static final int fenvaro_delete = R.string.fenvaro_delete;
    public static final int fenvaro_deleted = R.string.fenvaro_deleted;
    public static final int fenvaro_download = R.string.fenvaro_download;
    public static final int fenvaro_download_failed = R.string.fenvaro_download_failed;
    public static final int fenvaro_low_internal_storage = R.string.fenvaro_low_internal_storage;
    public static final int jp_cancel = R.string.jp_cancel;
    public static final int jp_ok = R.string.jp_ok;
    public static final int jp_weather_open_by_other_apps = R.string.jp_weather_open_by_other_apps;
    public static final int weather_jp_other_info = R.string.weather_jp_other_info;
    public static final int weather_jp_report = R.string.weather_jp_report;
    public static final int weather_jp_typhoon = R.string.weather_jp_typhoon;
    public static final int weather_jp_volcano_earthquake = R.string.weather_jp_volcano_earthquake;
    public static final int weather_library_moon_full = R.string.weather_library_moon_full;
    public static final int weather_library_moon_new = R.string.weather_library_moon_new;
}
