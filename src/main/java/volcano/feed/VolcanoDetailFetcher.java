/*
 * Downloads one detail XML document on a worker thread, turns it into a MapCardBinding title and
 * body according to type, then posts to the main thread to fill the detail views of the page
 * behind callback. The loader's lastUrl is checked before the download and again after parsing, so
 * a request that is no longer the latest does no network work or leaves the views alone. Each
 * parser branch reads only up to the end of the first matching element and sets info only when its
 * loop finishes, so a parse error leaves info null. Any type without a case skips parsing
 * altogether.
 */
package volcano.feed;

import common.MapCardBinding;

import android.util.Xml;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ContentLoadingProgressBar;

import app.volcano.VolcanoPageRef;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import org.xmlpull.v1.XmlPullParser;

public class VolcanoDetailFetcher implements Runnable {

    private final VolcanoFeedLoader loader;
    /**
     * Takes the VolcanoEntry parse constants; 1 and 3 share one branch, and any value without a
     * case leaves info null.
     */
    private final int type;
    private final String url;
    /**
     * Becomes the title only for type 2 and the earthquake type; types 1 and 3 take their title
     * from the document.
     */
    private final String volcanoName;
    private final VolcanoFeedLoader.DetailCallback callback;

    public VolcanoDetailFetcher(VolcanoFeedLoader loader, String url, int type, String volcanoName, VolcanoFeedLoader.DetailCallback callback) {
        this.loader = loader;
        this.url = url;
        this.type = type;
        this.volcanoName = volcanoName;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Stops before any network work unless the loader's lastUrl still refers to this url, so a
        // superseded request never touches the views.
        if (loader.lastUrl != url) {
            return;
        }
        MapCardBinding info = null;
        InputStream inputStream = null;
        HttpURLConnection httpConnection = null;
        // If the connection fails, inputStream stays null. Every branch then skips parsing, info
        // stays null, and only the progress bar goes.
        try {
            URL url2 = new URL(url);
            URLConnection connection = url2.openConnection();
            httpConnection = ((HttpURLConnection) connection);
            inputStream = httpConnection.getInputStream();
        } catch (IOException e) {
            e.printStackTrace();
        }
        switch (type) {
            case VolcanoEntry.XML_PARSE_VOLCANO_1:
            case VolcanoEntry.XML_PARSE_VOLCANO_3:
                if (inputStream != null) {
                    try {
                        XmlPullParser parser = Xml.newPullParser();
                        parser.setInput(inputStream, "UTF-8");
                        int eventType = parser.getEventType();
                        MapCardBinding current = null;
                        boolean done = false;
                        // done ends the loop at the element's end tag without calling next(), so
                        // the rest of the document is never read; if the element never appears,
                        // the loop runs to END_DOCUMENT and current stays null.
                        while (!done && eventType != XmlPullParser.END_DOCUMENT) {
                            switch (eventType) {
                                case XmlPullParser.START_TAG:
                                    String name = parser.getName();
                                    // A new element start replaces current, but since the loop
                                    // stops at the first matching end tag, only the first
                                    // element's text is kept.
                                    if ("VolcanoInfoContent".equals(name)) {
                                        current = new MapCardBinding(6, null);
                                    }
                                    if (current != null) {
                                        if ("VolcanoHeadline".equals(name)) {
                                            // nextText() leaves the parser on this element's end
                                            // tag, so the next() below moves past it.
                                            current.title = parser.nextText();
                                        } else if ("VolcanoActivity".equals(name)) {
                                            // Activity text replaces body rather than appending,
                                            // so any prevention text read before it is dropped.
                                            current.body = parser.nextText();
                                        } else if ("VolcanoPrevention".equals(name) || "NextAdvisory".equals(name)) {
                                            // Prevention and advisory texts follow the text before
                                            // them after a blank line, or are used alone when none
                                            // came before.
                                            if ((String) current.body != null) {
                                                // For example, activity "A" followed by advisory "B"
                                                // gives body "A\n\nB".
                                                current.body = (String) current.body + "\n\n" + parser.nextText();
                                            } else {
                                                current.body = parser.nextText();
                                            }
                                        }
                                    }
                                    break;
                                case XmlPullParser.END_TAG:
                                    if ("VolcanoInfoContent".equals(parser.getName())) {
                                        done = true;
                                    }
                                    break;
                            }
                            if (!done) {
                                eventType = parser.next();
                            }
                        }
                        // Reached only when the loop ends without an exception; a failure
                        // mid-document keeps info null and discards any partial text.
                        info = current;
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                break;
            case VolcanoEntry.XML_PARSE_VOLCANO_2:
                if (inputStream != null) {
                    try {
                        XmlPullParser parser = Xml.newPullParser();
                        parser.setInput(inputStream, "UTF-8");
                        int eventType = parser.getEventType();
                        MapCardBinding current = null;
                        boolean done = false;
                        while (!done && eventType != XmlPullParser.END_DOCUMENT) {
                            switch (eventType) {
                                case XmlPullParser.START_TAG:
                                    String name = parser.getName();
                                    if ("VolcanoInfo".equals(name)) {
                                        current = new MapCardBinding(6, null);
                                        // Starts empty so each crater value can be appended by
                                        // plain concatenation.
                                        current.body = "";
                                    }
                                    if (current != null) {
                                        if ("CraterName".equals(name)) {
                                            current.body = (String) current.body + parser.nextText();
                                        } else if ("CraterCoordinate".equals(name)) {
                                            // Values join with no separator: name "X" followed by
                                            // a coordinate whose first attribute is "Y" gives body
                                            // "XY"; getAttributeValue(0) picks the attribute by
                                            // position.
                                            current.body = (String) current.body + parser.getAttributeValue(0);
                                        }
                                    }
                                    break;
                                case XmlPullParser.END_TAG:
                                    if ("VolcanoInfo".equals(parser.getName())) {
                                        done = true;
                                    }
                                    break;
                            }
                            if (!done) {
                                eventType = parser.next();
                            }
                        }
                        info = current;
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                if (info != null) {
                    // The title comes from the caller's volcanoName, not from the document.
                    info.title = volcanoName;
                }
                break;
            case VolcanoEntry.XML_PARSE_QUAKE_1:
                if (inputStream != null) {
                    try {
                        XmlPullParser parser = Xml.newPullParser();
                        parser.setInput(inputStream, "UTF-8");
                        int eventType = parser.getEventType();
                        MapCardBinding current = null;
                        boolean done = false;
                        while (!done && eventType != XmlPullParser.END_DOCUMENT) {
                            switch (eventType) {
                                case XmlPullParser.START_TAG:
                                    String name = parser.getName();
                                    if ("Earthquake".equals(name)) {
                                        current = new MapCardBinding(6, null);
                                        current.body = "";
                                    }
                                    if (current != null) {
                                        if ("Name".equals(name)) {
                                            current.body = (String) current.body + parser.nextText();
                                        } else if ("Coordinate".equals(name)) {
                                            current.body = (String) current.body + "\n" + parser.getAttributeValue(0);
                                        } else if ("Magnitude".equals(name)) {
                                            // Each later field goes on its own line: Name "N",
                                            // Coordinate first attribute "C" and Magnitude
                                            // attributes "M" and "V" give "N\nC\nM: V".
                                            current.body = (String) current.body + "\n" + parser.getAttributeValue(0) + ": " + parser.getAttributeValue(1);
                                        }
                                    }
                                    break;
                                case XmlPullParser.END_TAG:
                                    if ("Earthquake".equals(parser.getName())) {
                                        done = true;
                                    }
                                    break;
                            }
                            if (!done) {
                                eventType = parser.next();
                            }
                        }
                        info = current;
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                if (info != null) {
                    info.title = volcanoName;
                }
                break;
        }
        // Stream and connection are released on every path and before the second lastUrl check, so
        // a superseded request still closes them.
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (httpConnection != null) {
            httpConnection.disconnect();
        }
        // Checked again because a newer request may have replaced lastUrl during the download and
        // parse; such a stale result is dropped without posting.
        if (loader.lastUrl != url) {
            return;
        }
        // Copied to an effectively final local so the posted Runnable can capture it.
        MapCardBinding find = info;
        loader.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    // DetailCallback declares nothing, so the views are reached by casting to
                    // VolcanoPageRef; the callback passed in must be of that type.
                    VolcanoPageRef page = (VolcanoPageRef) callback;
                    // With no result, the progress bar goes and the cleared text stays empty.
                    ((ContentLoadingProgressBar) page.pageRef.binding.detailProgressBar).setVisibility(View.GONE);
                    if (find != null) {
                        ((TextView) page.pageRef.binding.detailTitle).setText((String) find.title);
                        ((AppCompatTextView) page.pageRef.binding.detailText).setText((String) find.body);
                    }
                }
            }
        });
    }
}
