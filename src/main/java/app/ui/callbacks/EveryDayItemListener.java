/*
 * Item-click hook for the daily list in EveryDayWeatherActivity: it passes the tapped position to
 * dayTabHelper.selectItemDebounced.
 */
package app.ui.callbacks;

import app.ui.adapter.BaseItemAdapter;
import com.fenvaro.weather16_new.ui.activity.EveryDayWeatherActivity;

public class EveryDayItemListener implements BaseItemAdapter.ItemClickListener {

    public final EveryDayWeatherActivity activity;

    public EveryDayItemListener(EveryDayWeatherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int pos) {
        activity.dayTabHelper.selectItemDebounced(pos);

        // Anything thrown by the adapter call is caught and printed, so it cannot escape the click
        // callback once the selection has been made.
        try {
            activity.dailyAdapter.notifyItemChanged(-1, 1 );
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
