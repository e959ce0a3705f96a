/*
 * A report page that inflates a layout with a web detail area, separate detail and list progress
 * bars, a list and a data-source label, and keeps the hosting FragmentActivity. While the page is
 * attached, it registers a back-press callback that closes the detail area with a slide-out
 * animation and stops the web view's load. The callback is unregistered on detach.
 */
package com.fenvaro.jpweatherinfo.japan.report;

import util.Logger;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.report.ReportWebView;

import app.resources.IdRes;
import app.resources.LayoutRes;

import rss.WeatherRssLoader;

import adholder.AdHolder;
import ui.binding.ReportPageBinding;

public class CpJpWeatherReportPage extends ConstraintLayout {

    public ReportPageBinding binding;
    /** A banner on the page; an ad never loads, so it stays null. */
    public AdHolder bannerAd;
    public WeatherRssLoader loader = new WeatherRssLoader();

    /**
     * May be null; the back-press callback checks it before stopping the load.
     */
    public ReportWebView webView;
    public FragmentActivity activity;

    public CpJpWeatherReportPage(Context context, AttributeSet attrs) {
        super(context, attrs);

        View view = LayoutInflater.from(getContext()).inflate(LayoutRes.base_cp_weather_release_page, this, false);
        addView(view);

        // id is reassigned before each lookup, so the exception at the end names the first of the
        // six views that was not found.
        int id = IdRes.div_weblayout_parent;
        FrameLayout webParent = (FrameLayout) Logger.findChildViewById(view, id);
        if (webParent != null) {
            id = IdRes.div_weblayout_root;
            ConstraintLayout webRoot = (ConstraintLayout) Logger.findChildViewById(view, id);
            if (webRoot != null) {
                id = IdRes.loading_detail_progress;
                ContentLoadingProgressBar detailProgress = (ContentLoadingProgressBar) Logger.findChildViewById(view, id);
                if (detailProgress != null) {
                    id = IdRes.loading_list_progress;
                    ContentLoadingProgressBar listProgress = (ContentLoadingProgressBar) Logger.findChildViewById(view, id);
                    if (listProgress != null) {
                        id = IdRes.rv_list;
                        RecyclerView list = (RecyclerView) Logger.findChildViewById(view, id);
                        if (list != null) {
                            id = IdRes.tv_data_come_from;
                            TextView dataSource = (TextView) Logger.findChildViewById(view, id);
                            if (dataSource != null) {
                                binding = new ReportPageBinding((ConstraintLayout) view, webParent, webRoot, detailProgress, listProgress, list, dataSource);
                                // getContext() is cast straight to FragmentActivity, so inflating
                                // this page with any other context, such as a ContextWrapper
                                // around an activity, throws ClassCastException.
                                activity = (FragmentActivity) getContext();
                                return;
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Starts disabled. It acts only while the detail layout is visible: it hides the layout, stops
     * the page load, slides the layout out and disables itself.
     */
    public final OnBackPressedCallback backPressCallback = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            if (((ConstraintLayout) binding.detailLayout).getVisibility() == VISIBLE) {
                ((ConstraintLayout) binding.detailLayout).setVisibility(GONE);
                if(webView != null) {
                    webView.stopLoading();
                }
                // The x offset runs from 0 to the root's current width, so the layout slides right
                // by one full page width over 300 ms and speeds up as it goes.
                Animation animation = new TranslateAnimation(0.0f, binding.getRoot().getWidth() , 0.0f, 0.0f);
                animation.setDuration(300);
                animation.setInterpolator(new AccelerateInterpolator());
                ((ConstraintLayout) binding.detailLayout).startAnimation(animation);
                // Once disabled, later back presses go to the next enabled callback or to the
                // activity's default handling, until something enables this callback again.
                backPressCallback.setEnabled(false);
            }
        }
    };

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(activity != null) {
            // Registered on every attach. onDetachedFromWindow calls remove() on the same callback, so
            // the two should stay paired.
            activity.getOnBackPressedDispatcher().addCallback(activity, backPressCallback);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // remove() unregisters the callback from the dispatcher and leaves its enabled state as it
        // was.
        backPressCallback.remove();
    }

}
