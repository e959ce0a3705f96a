/*
 * Caches float preference reads in a map keyed by preference name, with one shared instance
 * created lazily through SpCacheHolder.
 */
package app.util;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class SpCache {
    public final Map<String, Object> cache;

    public SpCache() {
        Map<String, Object> map = new HashMap<>(63);
        this.cache = map;
        map.clear();
    }

    public float getFloatPref(Context context, String str, float f) {
        if (str != null && this.cache.containsKey(str)) {
            try {
                Object obj = this.cache.get(str);
                if (obj instanceof Float) {
                    return ((Float) obj).floatValue();
                }
            } catch (Exception e) {
                StringBuilder builder = new StringBuilder();
                Log.e("SpCache", builder.append("").append(e).toString());
            }
        }
        try {
            // A read failure keeps the caller's default.
            f = SpHelper.getSharedPrefs(context).getFloat(str, f);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // The default is cached too: a first call with default 1.0 and no stored value caches 1.0,
        // so a later call with default 2.0 still returns 1.0.
        this.cache.put(str, Float.valueOf(f));
        return f;
    }

    public static class SpCacheHolder {
        public static SpCache instance = new SpCache();
    }

}
