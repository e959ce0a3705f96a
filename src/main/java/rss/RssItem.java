package rss;

import com.google.gson.annotations.SerializedName;

/**
 * One feed entry, also the element of the cached JSON list.
 */
public class RssItem {
    // JSON keys of the cached list in shared preferences.
    @SerializedName("a")
    public String title;
    @SerializedName("b")
    public String link;
    @SerializedName("c")
    public String pubDate;
}
