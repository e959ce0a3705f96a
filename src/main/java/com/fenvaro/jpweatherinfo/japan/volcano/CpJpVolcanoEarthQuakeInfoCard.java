/*
 * Shows volcano entries in a list card with a progress spinner, loading them through
 * VolcanoFeedLoader with a CardDataCallback bound to this card. The first refresh tints and shows
 * the spinner and starts a load. Later refreshes load again only when the stored cache timestamp
 * differs from lastDataVersion. Refresh runs when the view is attached and when its window becomes
 * visible, with a one-second guard against repeats.
 */
package com.fenvaro.jpweatherinfo.japan.volcano;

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

import app.volcano.CardDataCallback;
import app.volcano.VolcanoQuakeAdapter;

import ui.binding.ListProgressBinding;

import volcano.feed.VolcanoFeedLoader;

import cache.CacheTimestampStore;

public class CpJpVolcanoEarthQuakeInfoCard extends ConstraintLayout {

    public final VolcanoFeedLoader dataLoader = new VolcanoFeedLoader();
    public ItemClickListener itemClickListener;
    public ListProgressBinding binding;
    public VolcanoQuakeAdapter adapter;
    public boolean firstLoad = true;
    public long lastDataVersion;
    public long lastRefreshTime;

    /**
     * Declares no methods; CpJpVolcanoItemClickRelay reads the registered listener and casts it to
     * a concrete type.
     */
    public interface ItemClickListener {
    }

    public CpJpVolcanoEarthQuakeInfoCard(Context context, AttributeSet aSet) {
        super(context, aSet);

        View tmpCpView = LayoutInflater.from(getContext()).inflate(LayoutRes.base_cp_weather_volcano_card, this, false);
        addView(tmpCpView);

        // Holds the id of the view being looked up, so a missing one can be reported
        int missingId = IdRes.loading_progress;
        ContentLoadingProgressBar progress = (ContentLoadingProgressBar) Logger.findChildViewById(tmpCpView, missingId);
        if (progress != null) {
            missingId = IdRes.rv_list;
            RecyclerView list = (RecyclerView) Logger.findChildViewById(tmpCpView, missingId);
            if (list != null) {
                binding = new ListProgressBinding((ConstraintLayout) tmpCpView, progress, list, 1);
                return;
            }
        }
        String resourceName = tmpCpView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void refresh() {
        // Recorded before either branch, so the visibility guard measures from every refresh call,
        // whether or not a load starts.
        lastRefreshTime = System.currentTimeMillis();

        if(firstLoad) {
            binding.progress.getIndeterminateDrawable().setColorFilter(getResources().getColor(ColorRes.base_jp_report_list_main_text_color), PorterDuff.Mode.MULTIPLY);
            binding.progress.show();

            dataLoader.loadVolcanoes(getContext(), new CardDataCallback(this));
            firstLoad = false;
        } else {
            long dataVersion = CacheTimestampStore.getTimestamp(getContext());

            // Reload only when the cached data has changed since the last load
            if (lastDataVersion != 0 && dataVersion != lastDataVersion) {
                // A lastDataVersion of 0 blocks this load even when the timestamp differs: 0
                // against 500 loads nothing, 400 against 500 loads, and 500 against 500 loads
                // nothing.
                dataLoader.loadVolcanoes(getContext(), new CardDataCallback(this));
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        refresh();
    }

    @Override
    public void onWindowVisibilityChanged(int aVisibility) {
        super.onWindowVisibilityChanged(aVisibility);

        if( aVisibility == VISIBLE ) {
            // Math.abs also covers a clock that moved backwards. After a refresh at 5000 ms,
            // becoming visible at 5800 skips (800 ≤ 1000) and at 6200 refreshes (1200 > 1000), so
            // a visibility change within a second of the attach-time refresh does not load twice.
            if (Math.abs(System.currentTimeMillis() - lastRefreshTime) > 1000) {
                refresh();
            }
        }
    }

    public void setItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }
}
