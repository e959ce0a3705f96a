/*
 * Opens the per-day weather screen when an entry of the card's chart list is clicked. It passes
 * the card's own position and the id of the forecast at the clicked adapter position.
 */
package app.forecast.cards;

import app.ui.adapter.BaseItemAdapter;
import com.fenvaro.weather16_new.ui.activity.EveryDayWeatherActivity;
import model.DailyForecast;

public class DailyItemClickListener implements BaseItemAdapter.ItemClickListener {
    public final DailyForecastCard dailyCard;

    public DailyItemClickListener(DailyForecastCard dailyCard) {
        this.dailyCard = dailyCard;
    }

    @Override
    public void onItemClick(int position) {
        DailyForecastCard dailyVH = dailyCard;
        DailyForecast item = (DailyForecast) dailyVH.adapter.getItem(position);
        EveryDayWeatherActivity.startWithDailyId(dailyVH.itemView.getContext(), dailyVH.findPosition(), item.id);
    }
}
