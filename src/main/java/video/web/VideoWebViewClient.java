/*
 * Tracks one page load in a web view that lists videos and reports the outcome to
 * WeatherVideoView's result listener when the page finishes. onPageStarted records the URL and
 * sets pageLoaded; HTTP 404 or 500 responses and load errors for that same URL clear it, and
 * onPageFinished picks the listener call from the flag. Navigation to hosts that fail the domain
 * check is handed to the view as an open-in-app prompt instead of loading in place.
 */
package video.web;

import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenvaro.jpweatherinfo.videoreport.WeatherVideoView;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Objects;

public class VideoWebViewClient extends WebViewClient {

    public final WeatherVideoView videoView;
    public boolean pageLoaded;
    /**
     * Only errors whose request URL equals this string change pageLoaded, so failing sub-resources
     * of the page are ignored.
     */
    public String lastUrl;

    public VideoWebViewClient(WeatherVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        pageLoaded = true;
        lastUrl = url;
    }

    @Override
    public void onPageCommitVisible(WebView view, String url) {
        super.onPageCommitVisible(view, url);
    }

    @Override
    public void onPageFinished(final WebView view, String url) {
        super.onPageFinished(view, url);
        // Runs on every finished page, before the result is reported.
        videoView.hideWebElements();
        // URLs ending in #menu also hide the element with id menu-container.
        if(url.endsWith("#menu")) {
            videoView.setElementDisplayById("menu-container", false);
        }
        // Reports the page loaded (onLoadError, as the app's other clients do) unless an error for
        // lastUrl arrived after the page started.
        if(videoView.getIOnResult() != null) {
            if(pageLoaded) {
                videoView.getIOnResult().onLoadError();
            } else {
                videoView.getIOnResult().onLoadSuccess();
            }
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        if(request.getUrl().toString().equals(lastUrl)) {
            int code = errorResponse.getStatusCode();
            Log.e("WeatherVideoView", "onReceivedHttpError: " + code);
            // Other status codes, such as 403, leave pageLoaded unchanged.
            if(404 == code || 500 == code) {
                pageLoaded = false;
            }
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (Build.VERSION.SDK_INT >= 23) {
            Objects.toString(request.getUrl());
            Objects.toString(error.getDescription());
        }
        // Unlike the HTTP handler, any kind of error for the main URL clears the flag.
        if(request.getUrl().toString().equals(lastUrl)) {
            pageLoaded = false;
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true cancels the navigation, so #menu links never load.
        if(url != null && url.endsWith("#menu")) {
            return true;
        }
        try {
            URL weburl = new URL(url);
            String host = weburl.getHost();
            // A host that contains the domain anywhere, subdomains included, loads normally; any
            // other host opens the dialog and the navigation is cancelled.
            if (host != null && !host.contains("youtube.com")) {
                videoView.showOpenInAppDialog(url);
                return true;
            }
        } catch (MalformedURLException e) {
            // A URL that java.net.URL cannot parse, for example one with an unknown scheme, falls
            // through to the default handling below.
            e.printStackTrace();
        }
        return super.shouldOverrideUrlLoading(view, url);
    }
}
