package util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads the splash's own preference file, "music_share_date", where SplashActivity stores
 * whether the terms panel must be shown again.
 */
public final class PrefsUtils {
    public static final String FILE_NAME = "music_share_date";

    private PrefsUtils() {
    }

    /**
     * Returns the stored value, or defaultValue when the key is absent.
     */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        Object value = sp.getAll().get(key);
        return value != null ? value : defaultValue;
    }
}
