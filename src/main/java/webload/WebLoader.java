/*
 * Wraps a web view whose client keeps one failure flag per page load: it is cleared when a page
 * starts, set by an error of the main document, and read when the page finishes to pick which
 * listener callback runs.
 */
package webload;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A web view that reports whether its page loaded: success when a page finishes without an error
 * of its main document, failure otherwise.
 */
public class WebLoader extends WebView {
    public IOnLoadResultListener listener;
    /**
     * Shared by the three client callbacks; errors of subresources such as images leave it false,
     * so only the main document decides the result.
     */
    private boolean failed;

    public WebLoader(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Cleared here so a failure of an earlier page does not carry over into the result
                // of the next load.
                failed = false;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (request.isForMainFrame()) {
                    failed = true;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // With no listener set the result is dropped; the listener can be set through the
                // public field or the setter.
                if (listener != null) {
                    if (failed) {
                        listener.onFail();
                    } else {
                        listener.onSuccess();
                    }
                }
            }
        });
    }

    public void setIOnLoadResultListener(IOnLoadResultListener listener) {
        this.listener = listener;
    }

    public interface IOnLoadResultListener {
        void onFail();

        void onSuccess();
    }
}
