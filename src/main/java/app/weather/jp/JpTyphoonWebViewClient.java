/*
 * Tracks whether the current main-frame load failed and reports to the owning JpTyphoonWebView's
 * listener when the page finishes. onPageStarted resets loadOk and remembers the URL, the error
 * callbacks clear it for failures tied to that page, and onPageFinished reads it. Some site links
 * are diverted to the view's open-in-app dialog instead of loading.
 */
package app.weather.jp;

import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Objects;

public class JpTyphoonWebViewClient extends WebViewClient {
    /**
     * Reset to true at each page start; cleared by a main-frame error on the current host or a 404
     * or 500 on the exact current URL.
     */
    public boolean loadOk;
    public String currentUrl;
    public final JpTyphoonWebView typhoonWebView;
    public JpTyphoonWebViewClient(JpTyphoonWebView typhoonWebView) {
        super();
        this.typhoonWebView = typhoonWebView;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        // Blank-page loads report nothing.
        if ("about:blank".equals(url)) {
            return;
        }
        if (this.loadOk) {
            if (this.typhoonWebView.getIOnResult() != null) {
                this.typhoonWebView.getIOnResult().onLoadError();
                return;
            }
        } else if (this.typhoonWebView.getIOnResult() != null) {
            this.typhoonWebView.getIOnResult().onLoadSuccess();
            return;
        }
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
        this.loadOk = true;
        this.currentUrl = url;
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(webView, request, error);
        if (Build.VERSION.SDK_INT >= 23) {
            Objects.toString(request.getUrl());
            Objects.toString(error.getDescription());
        }
        // errors of sub-resources, and from hosts other than the current page's, are ignored
        if (request != null && !request.isForMainFrame()) {
            return;
        }
        // The host match is a substring test on the whole current URL; with no current URL yet,
        // any main-frame error clears loadOk, as does a null request.
        if (request != null && request.getUrl() != null && request.getUrl().getHost() != null) {
            if (this.currentUrl != null && !this.currentUrl.contains(request.getUrl().getHost())) {
                return;
            }
        }
        this.loadOk = false;
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
        super.onReceivedHttpError(view, request, response);
        // Responses for other URLs are ignored; for the current URL only 404 and 500 clear loadOk,
        // and other codes are just logged.
        if (request.getUrl().toString().equals(this.currentUrl)) {
            final int statusCode = response.getStatusCode();
            Log.e("JpTyphoonWebView", "onReceivedHttpError: " + statusCode);
            if (404 == statusCode || 500 == statusCode) {
                this.loadOk = false;
                return;
            }
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        intercept: {
            // Three fixed site pages and any URL ending in .pdf go to the dialog and are not
            // loaded; null and every other URL fall to super.
            if (url == null || !url.equals("https://www.jma.go.jp/jma/index.html") && !url.equals("https://www.jma.go.jp/jma/kishou/info/coment.html") && !url.equals("https://www.jma.go.jp/") && !url.endsWith(".pdf")) {
                break intercept;
            }
            this.typhoonWebView.showOpenInAppDialog(url);
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }
}
