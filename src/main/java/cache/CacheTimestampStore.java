package cache;

import android.content.Context;

/**
 * When the JMA volcano and earthquake feed entries were last saved ("JP_SP_Manager" preference weather_volcano_jp_savetime; 0 when never).
 */
public final class CacheTimestampStore {

    private CacheTimestampStore() {
    }

    public static long getSaveTime(Context context) {
        return context.getApplicationContext().getSharedPreferences("JP_SP_Manager", Context.MODE_PRIVATE)
                .getLong("weather_volcano_jp_savetime", 0L);
    }

    public static long getTimestamp(Context context) {
        return getSaveTime(context);
    }
}
