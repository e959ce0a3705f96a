/*
 * A SafeWebView that, once reportEnabled is set, trims the loaded page on every draw and keeps the
 * fragment's ad layout in step with the page history. Each onDraw hides a fixed set of elements by
 * class name and, when scripts are enabled, runs short scripts that zero a padding, a top offset
 * and a navigation bar height. At most once a second it then shows the ad layout when the page
 * cannot go back and hides it when it can.
 */
package com.fenvaro.jpweatherinfo.videoreport;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import ui.binding.WeatherVideoBinding;
import app.webview2.SafeWebView;

public class WeatherVideoView extends SafeWebView {

    /**
     * Marker interface with no methods; onDraw only works with VideoDrawListener, which it casts
     * to reach the fragment.
     */
    public interface DrawListener {
    }

    public DrawListener drawListener;

    public boolean reportEnabled;

    public WeatherVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        System.currentTimeMillis();
        getSettings().setTextZoom(100);
    }

    /**
     * Runs from onDraw on each frame while reportEnabled is set, so elements the page adds after
     * loading are hidden again on the next draw.
     */
    public final void hideWebElements() {
        // Hide header banner
        setElementsDisplayByClass("c4-tabbed-header-banner", false);
        setElementsDisplayByClass("c4-tabbed-header-channel cbox", false);
        setElementsDisplayByClass("mobile-topbar-header cbox", false);

        setElementsDisplayByClass("pivot-bar-item-tab pivot-w2w", false);
        setElementsDisplayByClass("pivot-bar-item-tab pivot-shorts", false);
        setElementsDisplayByClass("pivot-bar-item-tab pivot-library", false);

        setElementsDisplayByClass("scbrr-tabs cbox", false);
        setElementsDisplayByClass("section", false);
        // The javascript: URLs are loaded only when scriptEnabled is set; the class-based hiding
        // calls are made either way.
        if (scriptEnabled) {
            loadUrl("javascript:(function(){ console.log('changePadding:app');document.getElementById('app').style.paddingTop='0px';})();");
        }
        if (scriptEnabled) {
            loadUrl("javascript:(function(){ console.log('changePadding:player-container-id');document.getElementById('player-container-id').style.top='0px';})();");
        }
        if (scriptEnabled) {
            loadUrl("javascript:(function(){ console.log('changeBottomNavigationHeight:ytm-pivot-bar-renderer');document.getElementsByTagName('ytm-pivot-bar-renderer')[0].style.height='0px';})();");
        }
        setElementsDisplayByClass("compact-media-item-menu", false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (reportEnabled) {
            hideWebElements();
            if (drawListener != null) {
                // Any DrawListener other than VideoDrawListener would throw ClassCastException
                // here.
                VideoDrawListener listener = (VideoDrawListener) drawListener;
                WeatherVideoFragment fragment = listener.fragment;
                // Check the back-navigation state at most once per second
                if (Math.abs(System.currentTimeMillis() - fragment.lastClickTime) >= 1000L) {
                    // Stamped before the check, so the next one waits a full second; Math.abs also
                    // lets a clock that was set backwards trigger it.
                    fragment.lastClickTime = System.currentTimeMillis();
                    WeatherVideoBinding binding = (WeatherVideoBinding) fragment.binding;
                    // The ad layout is only shown while the page cannot go back
                    if (binding.videoView.canGoBack()) {
                        // Visibility is changed only when it differs; an INVISIBLE ad layout
                        // matches neither branch and is left as is.
                        if (binding.adLayout.getVisibility() == View.VISIBLE) {
                            binding.adLayout.setVisibility(View.GONE);
                        }
                    } else if (binding.adLayout.getVisibility() == View.GONE) {
                        binding.adLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    public void setDrawListener(DrawListener listener) {
        this.drawListener = listener;
    }

}
