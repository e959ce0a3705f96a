/*
 * Routes a debounced click on a daily list row to the holder's onItemClick, passing the forecast
 * currently bound to that holder.
 */
package app.forecast.cards;

import android.view.View;

import app.ui.click.DebouncedClickListener;

import model.DailyForecast;

/**
 * 天气列表点击事件
 */
public class DailyItemClickListener2 extends DebouncedClickListener {
    public final DailyListItemHolder holder;

    public DailyItemClickListener2(DailyListItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onDebouncedClick(View v) {
        DailyForecast containedItem = holder.item;
        // No callback fires when the holder has no forecast, as after bind(null).
        if (containedItem != null) {
            holder.onItemClick(containedItem);
        }
    }
}
