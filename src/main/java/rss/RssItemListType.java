/*
 * Supplies Gson with the generic List<RssItem> type for decoding the cached feed.
 */
package rss;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class RssItemListType extends TypeToken<List<rss.RssItem>> {
    public RssItemListType(WeatherRssLoader loader) {
    }
}
