/*
 * Loads weather RSS items, first serving a list cached as JSON in shared preferences and then
 * refreshing it on a background thread. refresh hands any cached list to the given listener at
 * once, stores that listener, and queues a task. The task skips all work if the cache is recent;
 * otherwise it downloads the feed, pull-parses it into RssItem objects, saves a non-empty result
 * with a timestamp, and posts success or failure to the current listener on the main thread.
 */
package rss;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Xml;

import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.xmlpull.v1.XmlPullParser;

import base.ByteArrayPool;

public class WeatherRssLoader extends ByteArrayPool {

    /**
     * Replaced by each refresh call; background results go to whichever listener is stored when
     * the main-thread post runs.
     */
    public RefreshListener listener;
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Uses a single thread, so queued refreshes run one at a time in call order.
     */
    public Executor executor = Executors.newSingleThreadExecutor();

    public void refresh(final Context context, RefreshListener listener) {
        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences("JP_SP_Manager", Context.MODE_PRIVATE);
        String str = preferences.getString("weather_release_jp_data", null);
        List<RssItem> items = null;
        if (str != null) {
            Gson gson = new Gson();
            items = gson.fromJson(str, new RssItemListType(this).getType());
        }
        // A null or empty cache is not reported here; only the background task can then report
        // anything.
        if (items != null && items.size() > 0) {
            listener.onItemsLoaded(items);
        }
        this.listener = listener;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                long saveTime = app.cache.CacheTimestampStore.getSaveTime(context);
                long nowTime = System.currentTimeMillis();
                // Skip the download while the cached data is younger than 30 minutes.
                if (Math.abs(nowTime - saveTime) < 30f * 60f * 1000) {
                    // Returning here posts nothing, so within the 1,800,000 ms window the caller
                    // hears only about the cached list; Math.abs also treats a save time up to
                    // that far in the future as recent.
                    return;
                }
                String result = fetchText(app.res.WeatherDataApi.setting("JmaRssUrl", "https://www.data.jma.go.jp/rss/jma.rss"));
                List<RssItem> rssItems = null;
                // A null or empty response skips parsing and leaves rssItems null, so the failure
                // path runs.
                if (result != null && result.length() != 0) {
                    try {
                        ByteArrayInputStream stream = new ByteArrayInputStream(result.getBytes("UTF-8"));
                        XmlPullParser parser = Xml.newPullParser();
                        parser.setInput(stream, "UTF-8");
                        int type = parser.getEventType();
                        // The list is created on START_DOCUMENT, the first event, and item is
                        // non-null only between an item's start and end tags, so channel-level
                        // title and link tags are ignored.
                        List<RssItem> parsedItems = null;
                        RssItem item = null;
                        while (type != XmlPullParser.END_DOCUMENT) {
                            switch (type) {
                                case XmlPullParser.START_TAG:
                                    String tagName = parser.getName();
                                    if ("item".equals(tagName)) {
                                        item = new RssItem();
                                    }
                                    if (item != null) {
                                        if ("title".equals(tagName)) {
                                            item.title = parser.nextText();
                                        } else if ("link".equals(tagName)) {
                                            item.link = parser.nextText();
                                        } else if ("pubDate".equals(tagName)) {
                                            item.pubDate = parser.nextText();
                                        }
                                    }
                                    break;
                                case XmlPullParser.END_TAG:
                                    if ("item".equals(parser.getName())) {
                                        // Items lacking a title or link are dropped; pubDate may
                                        // be empty.
                                        if (!TextUtils.isEmpty(item.title) && !TextUtils.isEmpty(item.link)) {
                                            parsedItems.add(item);
                                        }
                                        item = null;
                                    }
                                    break;
                                case XmlPullParser.START_DOCUMENT:
                                    parsedItems = new ArrayList<>();
                                    break;
                            }
                            type = parser.next();
                        }
                        // Assigned only after the whole document parses, so any exception leaves
                        // rssItems null and discards partial results.
                        rssItems = parsedItems;
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
                // Only a non-empty list overwrites the cache; commit writes synchronously on this
                // background thread.
                if (rssItems != null && rssItems.size() >= 1) {
                    Gson gson = new Gson();
                    String jsonStr = gson.toJson(rssItems);
                    SharedPreferences preferences = context.getApplicationContext().getSharedPreferences("JP_SP_Manager", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = preferences.edit();
                    edit.putString("weather_release_jp_data", jsonStr);
                    edit.putLong("weather_release_jp_saveTime", System.currentTimeMillis());
                    edit.commit();
                }

                if (WeatherRssLoader.this.listener != null) {
                    final List<RssItem> postedItems = rssItems;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again because the listener may be cleared between posting
                            // and running.
                            if (WeatherRssLoader.this.listener == null) {
                                return;
                            }
                            // A failed download and a feed with no usable items are both reported
                            // with the same failure message.
                            if (postedItems == null || postedItems.size() == 0) {
                                WeatherRssLoader.this.listener.onLoadFailed("update err");
                            } else {
                                WeatherRssLoader.this.listener.onItemsLoaded(postedItems);
                            }
                        }
                    });
                }
            }
        });
    }

    public interface RefreshListener {
        void onItemsLoaded(List<RssItem> items);
        void onLoadFailed(String msg);
    }

    public WeatherRssLoader() {
        super(12);
    }
}
