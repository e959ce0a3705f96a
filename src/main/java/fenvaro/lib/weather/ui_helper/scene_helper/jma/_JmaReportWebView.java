/*
 * Hosts an embedded web report page, with a refresh button and a loading indicator laid over it.
 * The constructor inflates the overlay and wires the refresh button. The web client swaps the two
 * indicators across page loads, sends each non-null link it is asked to follow to an external
 * ACTION_VIEW activity, and turns on pinch zoom. onTick hides the header, footer and several
 * class-named page elements each time it is called. The other lifecycle hooks do nothing, and
 * isReady always returns false.
 */
package fenvaro.lib.weather.ui_helper.scene_helper.jma;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import jmabinding.JmaReportWebBinding;

import app.webview.WebViewContainer;

import listeners.RefreshClickListener;

public class _JmaReportWebView extends WebViewContainer {
    public static final int defaultInt = 0;
    public JmaReportWebBinding binding;

    public _JmaReportWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates with attachToRoot true, so the layout is added to this container without a
        // separate addView call.
        binding = JmaReportWebBinding.inflate(LayoutInflater.from(getContext()), this, true);
        ((AppCompatImageView) binding.btnRefresh).setOnClickListener(new RefreshClickListener(this));
    }

    @Override
    public void onWebViewCreated(WebView webView) {
        // binding.btnRefresh is shown and binding.btnLoading is hidden once a page finishes, and the
        // two are swapped while a page loads.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                androidx.activity.result.c_2.A("onPageFinished: ", url, "_JmaReportWebView");
                ((AppCompatImageView) binding.btnRefresh).setVisibility(View.VISIBLE);
                ((ConstraintLayout) binding.btnLoading).setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                androidx.activity.result.c_2.A("onPageStarted: ", url, "_JmaReportWebView");
                ((AppCompatImageView) binding.btnRefresh).setVisibility(View.GONE);
                ((ConstraintLayout) binding.btnLoading).setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                androidx.activity.result.c_2.A("_JmaReportWebView.shouldOverrideUrlLoading: ", url, "_JmaReportWebView");

                // Links are opened outside of the embedded report.
                if (url != null) {
                    final Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    try {
                        getContext().startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        androidx.activity.result.c_2.A("No app handles: ", url, "_JmaReportWebView");
                    }
                    // Returns true even when no activity took the link, so the WebView never
                    // leaves the current report through a tapped link.
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }
        });
        // Turns on zoom support and the built-in pinch and zoom controls for the report page.
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
    }

    @Override
    public void onWebViewDestroyed(WebView webView) {

    }

    @Override
    public void onViewReady() {

    }

    @Override
    public void onHide() {

    }

    @Override
    public boolean isReady() {
        // Never reports that it handled anything, so there is no panel for it to close.
        return false;
    }

    @Override
    public void onTick() {
        // Each call re-applies the hiding, both by element ID and by class name, so elements that
        // the page adds again are hidden on the next tick.
        setElementVisibility("header_area", false);
        setElementsByClassVisibility("breadcrumb2", false);
        setElementsByClassVisibility("plugin clr", false);
        setElementsByClassVisibility("totop", false);
        setElementVisibility("footer_area", false);
    }
}
