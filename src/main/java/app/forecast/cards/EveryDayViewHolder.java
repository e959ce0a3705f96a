/*
 * A row of the daily list inside the daily forecast card; tapping a row opens the every-day
 * weather screen with the card's position in the data list and the tapped forecast's id.
 */
package app.forecast.cards;

import android.view.View;

import com.fenvaro.weather16_new.ui.activity.EveryDayWeatherActivity;

import model.DailyForecast;

import java.text.SimpleDateFormat;

public class EveryDayViewHolder extends DailyListItemHolder {
    public final DailyForecastCard holder;

    public EveryDayViewHolder(DailyForecastCard holder, View root,
                              SimpleDateFormat dayFormat, SimpleDateFormat weekFormat, int removeTime) {
        super(root, dayFormat, weekFormat);
        this.holder = holder;
    }

    @Override
    public void onItemClick(DailyForecast forecast) {
        EveryDayWeatherActivity.startWithDailyId(holder.itemView.getContext(), holder.findPosition(), forecast.id);
    }
}
