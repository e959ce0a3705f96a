package app.weather.util;

import android.text.Html;
import android.text.TextUtils;

/** Turns the HTML text that the weather servers send (entities, tags) into plain text. */
public class HtmlUtil {

    /** The plain text of html; null stays null. */
    public static String fromHtml(String html) {
        if (html == null) {
            return null;
        }
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString();
    }

    /** The plain text of html without surrounding blanks; null and "" are returned as they are. */
    public static String clean(String html) {
        if (TextUtils.isEmpty(html)) {
            return html;
        }
        return fromHtml(html).trim();
    }
}
