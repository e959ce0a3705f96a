package androidx.preference;

import android.app.Application;

import app.res.WeatherDataApi;

/**
 * App-wide stored values used by the service and the main screen: the application and the ids of
 * weather alerts already pushed, kept as "id1,id2," (each id followed by a comma).
 */
public class PreferenceStore {
    public static final String KEY_SHOWN_ALERT_IDS = "key_shown_alert_ids";

    public static Application getApplication() {
        return WeatherDataApi.application;
    }

    /**
     * Null until the first id is saved.
     */
    public static String getShownAlertIds() {
        return a_2.prefs().getString(KEY_SHOWN_ALERT_IDS, null);
    }

    public static void saveShownAlertId(String id) {
        String old = getShownAlertIds();
        a_2.prefs().edit().putString(KEY_SHOWN_ALERT_IDS, (old == null ? "" : old) + id + ",").apply();
    }
}
