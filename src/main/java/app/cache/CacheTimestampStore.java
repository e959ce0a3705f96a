package app.cache;

import android.content.Context;

/**
 * When the JMA weather release (rss) items were last saved ("JP_SP_Manager" preference weather_release_jp_saveTime; 0 when never).
 */
public final class CacheTimestampStore {

    private CacheTimestampStore() {
    }

    public static long getSaveTime(Context context) {
        return context.getApplicationContext().getSharedPreferences("JP_SP_Manager", Context.MODE_PRIVATE)
                .getLong("weather_release_jp_saveTime", 0L);
    }

    public static long getTimestamp(Context context) {
        return getSaveTime(context);
    }
}
