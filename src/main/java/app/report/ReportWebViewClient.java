/*
 * Tracks whether the current main page loaded without a counted error and reports the outcome when
 * it finishes. onPageStarted sets pageLoading and currentUrl. A main-frame error on the current
 * host, or an HTTP 404 or 500 on exactly currentUrl, clears the flag. onPageFinished then reports
 * the outcome. Navigation to any URL other than the view's recorded url goes to an open-in-app
 * dialog.
 */
package app.report;

import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Objects;

public class ReportWebViewClient extends WebViewClient {
    public String currentUrl;
    public boolean pageLoading;
    public final ReportWebView webView;

    public ReportWebViewClient(ReportWebView webView)
    {
        super();
        this.webView = webView;
        return;
    }

    @Override
    public void onPageFinished(WebView view, String url)
    {
        super.onPageFinished(view, url);
        // The blank page makes no result call, so loading about:blank leaves the spinner and
        // visibility as they are.
        if (!"about:blank".equals(url)) {
            // While the flag is still set, the page gets its elements hidden and the listener's
            // onLoadError runs, which ReportLoadListener uses to show the web view. After a
            // counted error, onLoadSuccess runs instead, which only hides the spinner.
            if (this.pageLoading) {
                int defaultState = ReportWebView.DEFAULT_STATE;
                // hide the site's navigation chrome around the article
                this.webView.setElementDisplayById("header_area", false);
                this.webView.setElementsDisplayByClass("breadcrumb2", false);
                this.webView.setElementsDisplayByClass("plugin clr", false);
                this.webView.setElementsDisplayByClass("totop", false);
                this.webView.setElementDisplayById("footer_area", false);
                if (this.webView.getIOnResult() != null) {
                    this.webView.getIOnResult().onLoadError();
                }
            } else {
                if (this.webView.getIOnResult() != null) {
                    this.webView.getIOnResult().onLoadSuccess();
                }
            }
        }
        return;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon)
    {
        super.onPageStarted(view, url, favicon);
        this.pageLoading = true;
        this.currentUrl = url;
        return;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
    {
        super.onReceivedError(view, request, error);
        if (Build.VERSION.SDK_INT >= 23) {
            Objects.toString(request.getUrl());
            Objects.toString(error.getDescription());
        }
        // only main-frame errors from the current page's host count
        if (request.isForMainFrame() && ((request.getUrl() == null) || ((this.currentUrl == null) || (this.currentUrl.contains(request.getUrl().getHost()))))) {
            this.pageLoading = false;
        }
        return;
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response)
    {
        super.onReceivedHttpError(view, request, response);
        // Only an exact string match with currentUrl counts. Other status codes are only logged.
        if (request.getUrl().toString().equals(this.currentUrl)) {
            int statusCode = response.getStatusCode();
            Log.e("JpReleaseWebview", "onReceivedHttpError: " + statusCode);
            if ((404 == statusCode) || (500 == statusCode)) {
                this.pageLoading = false;
            }
        }
        return;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        // Returning true cancels the navigation; when no url has been recorded, every link loads
        // normally.
        if ((this.webView.url != null) && (!this.webView.url.equals(url))) {
            this.webView.showOpenInAppDialog(url);
            return true;
        } else {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
