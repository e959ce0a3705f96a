/*
 * A report card that shows a progress bar and a list, and asks a WeatherRssLoader to refresh when
 * it is attached or when its window becomes visible again. The first refresh tints and shows the
 * progress bar and always loads. Later refreshes load only when the last data time is known and
 * differs from the timestamp kept by CacheTimestampStore. Each load passes a ReportCardCallback
 * built around this card.
 */
package com.fenvaro.jpweatherinfo.japan.report;

import util.Logger;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ColorRes;
import app.resources.IdRes;
import app.resources.LayoutRes;

import ui.binding.ListProgressBinding;

import app.report.ReportCardCallback;

import rss.WeatherRssLoader;

import app.cache.CacheTimestampStore;

public class CpJpWeatherReportCard extends ConstraintLayout {
    public ListProgressBinding binding;

    public WeatherRssLoader loader = new WeatherRssLoader();

    /**
     * Set at the start of every refreshData call, whether or not a load follows;
     * onWindowVisibilityChanged compares against it.
     */
    public long lastRefreshTime;
    /**
     * Only read in this class. While it stays 0, no refresh after the first one loads anything.
     */
    public long lastDataTime;
    public boolean firstLoad = true;

    public OnItemClickListener itemClickListener;

    public CpJpWeatherReportCard(Context context, AttributeSet attrs) {
        super(context, attrs);

        View view = LayoutInflater.from(getContext()).inflate(LayoutRes.base_cp_weather_release_card, this, false);
        addView(view);

        // id tracks the view being looked up, so the exception at the end names the one that is
        // missing.
        int id = IdRes.loading_progress;
        ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) Logger.findChildViewById(view, id);
        if (progressBar != null) {
            id = IdRes.rv_list;
            RecyclerView list = (RecyclerView) Logger.findChildViewById(view, id);
            if (list != null) {
                binding = new ListProgressBinding((ConstraintLayout) view, progressBar, list, 0);
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void refreshData() {
        lastRefreshTime = System.currentTimeMillis();
        // firstLoad is cleared before loading, so even if the first load fails, later calls take
        // the timestamp-comparison branch.
        if (firstLoad) {
            firstLoad = false;
            binding.progress.getIndeterminateDrawable().setColorFilter(getResources().getColor(ColorRes.base_jp_report_list_main_text_color), PorterDuff.Mode.MULTIPLY);
            binding.progress.show();
            loader.refresh(getContext(), new ReportCardCallback(this));
        } else {
            long lastTime = CacheTimestampStore.getTimestamp(getContext());
            // For example, a lastDataTime of 5000 and a stored timestamp of 7000 start a reload.
            // Equal values, or a lastDataTime of 0, skip it.
            if (lastDataTime != 0 && lastDataTime != lastTime) {
                loader.refresh(getContext(), new ReportCardCallback(this));
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        refreshData();
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            // Math.abs keeps the gap positive if the clock moved backwards. Becoming visible
            // within 1000 ms of the last call, as right after onAttachedToWindow, does not refresh
            // again.
            long den = Math.abs(System.currentTimeMillis() - lastRefreshTime);
            if (den > 1000) { // 避免多次刷新
                refreshData();
            }
        }
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }


    /**
     * Has no methods; ReportItemClickListener expects a JpWeatherReportCard.ReportCardClickTarget.
     */
    public interface OnItemClickListener {
    }
}
