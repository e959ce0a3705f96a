/*
 * A SafeWebView whose navigation goes through ReportWebViewClient. url holds the article link that
 * the client lets load in place.
 */
package app.report;

import android.content.Context;

import app.webview2.SafeWebView;

public class ReportWebView extends SafeWebView {
    public static final int DEFAULT_STATE = 0;
    public String url;

    public ReportWebView(Context context)
    {
        super(context);
        this.setWebViewClient(new ReportWebViewClient(this));
        return;
    }
}
