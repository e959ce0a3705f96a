/*
 * Loads a list of volcano and earthquake feed entries: any list cached as JSON in shared
 * preferences goes to the callback at once, then a single-thread executor downloads and parses the
 * feed unless the stored save time is under ten minutes old. Fresh non-empty results replace the
 * cache and reach the callback on the main thread through LoadResultNotifier. The callback field
 * is shared with that notifier, clear() and cancel(), and is read again at delivery time, so
 * clearing it stops a pending result. VolcanoDetailFetcher reads lastUrl and mainHandler from
 * here.
 */
package volcano.feed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;

import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.xmlpull.v1.XmlPullParser;

import base.ByteArrayPool;
import cache.CacheTimestampStore;

/**
 * 火山预警信息
 */
public class VolcanoFeedLoader extends ByteArrayPool {

    /**
     * A single worker, so refreshes run one after another in request order.
     */
    public ExecutorService executor;
    public Handler mainHandler;

    public LoadCallback callback;
    /**
     * VolcanoDetailFetcher compares its own url with this before fetching and before posting, and
     * drops its result when they differ.
     */
    public String lastUrl;

    /**
     * Declares no methods; VolcanoDetailFetcher casts it to VolcanoPageRef to reach the detail
     * views.
     */
    public interface DetailCallback {
    }

    public interface LoadCallback {
        /**
         * update is false for the cached list delivered at once and true for a freshly downloaded
         * one.
         */
        void onResult(List<VolcanoEntry> results, boolean update);

        void onError(String msg);
    }

    public VolcanoFeedLoader() {
        super(12);
        mainHandler = new Handler(Looper.getMainLooper());
        executor = Executors.newSingleThreadExecutor();
    }

    /** Forgets the callback of the latest load, so a refresh still running delivers nothing. */
    public void clear() {
        callback = null;
    }

    /**
     * Clears the callback before shutting down, so a refresh still running finds it null and posts
     * nothing; every later loadVolcanoes call then reports the shutdown error after any cached
     * delivery.
     */
    public void cancel() {
        try {
            callback = null;
            executor.shutdownNow();
        } catch (Throwable e) {
            Log.e("JpBaseParse", "tag");
            e.printStackTrace();
        }
    }

    public void loadVolcanoes(final Context context, LoadCallback callback) {
        SharedPreferences pref = context.getApplicationContext().getSharedPreferences("JP_SP_Manager", Context.MODE_PRIVATE);
        String json = pref.getString("weather_volcano_jp_data", null);
        List<VolcanoEntry> entries = null;
        if (json != null) {
            Gson gson = new Gson();
            entries = gson.fromJson(json, new VolcanoListType().getType());
        }
        if (entries != null && entries.size() > 0) {
            // 先进缓存结果
            callback.onResult(entries, false);
        }
        // Stored after the cached delivery, so the background refresh reports to the most recent
        // caller and replaces any earlier callback.
        this.callback = callback;
        if (executor.isShutdown()) {
            callback.onError("thread pool is shut down");
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                long saveTime = CacheTimestampStore.getSaveTime(context);
                long currentTime = System.currentTimeMillis();
                // abs treats a save time in the future like a recent one, so the refresh is
                // skipped then too; in both cases the callback gets nothing beyond the cached
                // list.
                final long diff = Math.abs(currentTime - saveTime);
                // 对比是否超过10分钟更新
                if (diff < 10 * 60 * 1000) {
                    return;
                }
                String url = app.res.WeatherDataApi.setting("JmaEqvolFeedUrl", "https://www.data.jma.go.jp/developer/xml/feed/eqvol.xml");
                List<VolcanoEntry> entries = null;
                // A null or empty download leaves entries null: the cache is kept and the notifier
                // reports an error.
                String xml = fetchText(url);
                if (xml != null && xml.length() != 0) {
                    try {
                        ByteArrayInputStream inputStream = new ByteArrayInputStream(xml.getBytes("UTF-8"));
                        XmlPullParser parser = Xml.newPullParser();
                        parser.setInput(inputStream, "UTF-8");
                        int eventType = parser.getEventType();
                        // getEventType() starts at START_DOCUMENT, so this list exists before any
                        // entry end tag needs it.
                        List<VolcanoEntry> parsed = null;
                        VolcanoEntry entry = null;
                        while (eventType != XmlPullParser.END_DOCUMENT) {
                            switch (eventType) {
                                case XmlPullParser.START_TAG:
                                    String name = parser.getName();
                                    // 单独的entry节点开始
                                    if ("entry".equals(name)) {
                                        entry = new VolcanoEntry();
                                    }
                                    if (entry != null) {
                                        if ("title".equals(name)) {
                                            entry.title = parser.nextText();
                                        } else if ("content".equals(name)) {
                                            entry.content = parser.nextText();
                                        } else if ("id".equals(name)) {
                                            // An id is used as the link only when it ends in .xml;
                                            // a later link tag overwrites it with its second
                                            // attribute, so document order decides which wins.
                                            String nodeId = parser.nextText();
                                            if (nodeId != null && nodeId.endsWith(".xml")) {
                                                entry.link = nodeId;
                                            }
                                        } else if ("link".equals(name)) {
                                            entry.link = parser.getAttributeValue(1);
                                        } else if ("updated".equals(name)) {
                                            entry.updated = parser.nextText();
                                        }
                                    }
                                    break;
                                case XmlPullParser.START_DOCUMENT:
                                    parsed = new ArrayList<>();
                                    break;
                                case XmlPullParser.END_TAG:
                                    if ("entry".equals(parser.getName())) {
                                        // The link decides level by substring: a link containing
                                        // VFVO53 gives level 1, VFVO51 gives 3 and VXSE53 gives
                                        // 10; other links leave level 0, and the entry is then
                                        // dropped below.
                                        if (entry.link != null) {
                                            if (entry.link.contains("VFVO51")) {
                                                entry.level = VolcanoEntry.XML_PARSE_VOLCANO_3;
                                            } else if (entry.link.contains("VFVO53")) {
                                                entry.level = VolcanoEntry.XML_PARSE_VOLCANO_1;
                                            } else if (entry.link.contains("VXSE53")) {
                                                entry.level = VolcanoEntry.XML_PARSE_QUAKE_1;
                                            } else if (entry.link.contains("VFVO52")) {
                                                entry.level = VolcanoEntry.XML_PARSE_VOLCANO_2;
                                            }
                                        }
                                        if (entry.level > 0 && (!TextUtils.isEmpty(entry.title)) && (!TextUtils.isEmpty(entry.content))) {
                                            parsed.add(entry);
                                        }
                                        // Cleared so title or content tags outside an entry are
                                        // ignored until the next entry starts.
                                        entry = null;
                                    }
                                    break;
                            }
                            eventType = parser.next();
                        }
                        entries = parsed;
                    } catch (Throwable e) {
                        // On any parse failure entries stays null, so a partial list is neither
                        // cached nor delivered.
                        e.printStackTrace();
                    }
                }
                VolcanoFeedLoader.this.doSaveCache(context, entries);
                if (VolcanoFeedLoader.this.callback == null || VolcanoFeedLoader.this.mainHandler == null) {
                    return;
                }
                mainHandler.post(new LoadResultNotifier(VolcanoFeedLoader.this, entries));
            }
        });
    }

    /**
     * Leaves the stored list and save time untouched for a null or empty list, so a failed refresh
     * never erases the cache; commit() writes synchronously on the worker thread.
     */
    private void doSaveCache(Context context, List<VolcanoEntry> entries) {
        if (entries != null && entries.size() >= 1) {
            Gson gson = new Gson();
            String jsonStr = gson.toJson(entries);
            SharedPreferences pref = context.getApplicationContext().getSharedPreferences("JP_SP_Manager", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putString("weather_volcano_jp_data", jsonStr);
            editor.putLong("weather_volcano_jp_savetime", System.currentTimeMillis());
            editor.commit();
        }
    }

}
