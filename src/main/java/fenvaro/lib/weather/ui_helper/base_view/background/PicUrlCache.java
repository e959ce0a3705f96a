/*
 * Resolves a keyword to a list of image URLs read from a raw JSON resource and memoizes the list
 * per keyword. A per-keyword lock object makes concurrent callers for one keyword wait for a
 * single parse, while different keywords can parse in parallel. Each URL gets a format and width
 * query sized to the display before the list is cached.
 */
package fenvaro.lib.weather.ui_helper.base_view.background;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import fenvaro.lib.weather.ui_helper.api.json._JsonFenvaroPics;

import app.weatherui.NetPicIds;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 按关键字缓存图片URL列表
 */
public class PicUrlCache {

    public final Context appContext;
    public final HashMap<String, ArrayList<String>> urlsByKey = new HashMap<>();
    /**
     * Lock objects are made on demand and kept for the life of the cache, one for each keyword
     * ever requested.
     */
    public final HashMap<String,Object> lockByKey = new HashMap<>();

    public PicUrlCache(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * 从原始资源中读取关键字对应的图片URL列表，读取成功后缓存
     */
    public ArrayList<String> getUrls(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return null;
        }

        Object lock;
        // The global lock is held only to find or create the keyword's lock; the slow parse holds
        // just that keyword's lock.
        synchronized (lockByKey) {
            lock = lockByKey.get(keyword);
            if (lock == null) {
                lock = new Object();
                lockByKey.put(keyword, lock);
            }
        }

        synchronized (lock) {
            ArrayList<String> cached;
            synchronized (urlsByKey) {
                cached = urlsByKey.get(keyword);
            }
            if (cached != null) {
                // A cache hit returns a copy, so callers cannot change the stored list.
                return new ArrayList<>(cached);
            }

            ArrayList<String> urls = null;
            InputStream stream = null;
            JsonReader reader = null;
            try {
                stream = appContext.getResources().openRawResource(NetPicIds.fenvaro_net_pic);
                reader = new JsonReader(new InputStreamReader(stream));
                _JsonFenvaroPics pics = (_JsonFenvaroPics) new Gson().fromJson(reader, _JsonFenvaroPics.class);
                // The keyword must be a field name of _JsonFenvaroPics, read by reflection. An
                // unknown keyword is logged and returns null. Nothing is cached, so the next call
                // retries.
                urls = (ArrayList<String>) _JsonFenvaroPics.class.getDeclaredField(keyword).get(pics);

                // 按屏幕宽度请求图片，宽度限制在360到1440之间
                int widthPixels = appContext.getResources().getDisplayMetrics().widthPixels;
                if (widthPixels < 360) {
                    widthPixels = 360;
                }
                if (widthPixels > 1440) {
                    widthPixels = 1440;
                }
                // Example: a 1080-pixel-wide display appends ?fm=jpg&w=1080, a 320-pixel one asks
                // for 360, and a 1600-pixel one asks for 1440.
                for (int i = 0; i < urls.size(); i++) {
                    urls.set(i, urls.get(i) + "?fm=jpg&w=" + widthPixels);
                }
            } catch (NoSuchFieldException | IllegalAccessException e) {
                Log.d("b", "getUrls: ", e);
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (Exception e) {
                        Log.e("b", "downloadUrls: jsonReader.close() ", e);
                    }
                }
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (Exception e) {
                        Log.e("b", "downloadUrls: inputStream.close() ", e);
                    }
                }
            }

            // The suffixes are added before caching, so cached entries already carry the width
            // parameter.
            if (urls != null) {
                synchronized (urlsByKey) {
                    urlsByKey.put(keyword, urls);
                }
            }
            return urls;
        }
    }
}
