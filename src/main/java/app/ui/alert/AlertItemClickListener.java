/*
 * Routes a tap on an alert list row to its AlertSceneHelper: a WeatherAlert tag opens the alert
 * detail and a DailyForecast2 tag opens the summary, both animated.
 */
package app.ui.alert;

import fenvaro.lib.weather.ui_helper.utils.ItemViewHolder;

import model.DailyForecast2;
import model.WeatherAlert;

public class AlertItemClickListener implements ItemViewHolder.ItemClickListener {
    public final AlertSceneHelper helper;

    public AlertItemClickListener(AlertSceneHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onItemClick(@androidx.annotation.NonNull ItemViewHolder view) {
        AlertSceneHelper holder = helper;
        // Taps are dropped while a pane is open, while a slide is running, or while the page is
        // not shown, so one tap cannot start a second slide.
        if (holder.expanded
                || (holder.slideAnimator.animator.isRunning())
                || !holder.shown
        ) {
            return;
        }
        Object obj = view.tag;
        if (obj instanceof WeatherAlert) {
            holder.showAlertDetail((WeatherAlert) obj, true);
        } else if (obj instanceof DailyForecast2) {
            holder.showSummary((DailyForecast2) obj, true);
        }
    }

}
