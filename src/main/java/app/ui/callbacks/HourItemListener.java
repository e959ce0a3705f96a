/*
 * Adapter item-click hook for EveryHourWeatherListActivity. It keeps no state and does no bounds
 * check, leaving position handling to the activity's scrollHelper.
 */
package app.ui.callbacks;

import app.ui.adapter.BaseItemAdapter;
import com.fenvaro.weather16_new.ui.activity.EveryHourWeatherListActivity;

/**
 * Passes the tapped hour position to scrollHelper.selectItemDebounced.
 */
public class HourItemListener implements BaseItemAdapter.ItemClickListener {

    public final EveryHourWeatherListActivity activity;

    public HourItemListener(EveryHourWeatherListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int pos) {
        activity.scrollHelper.selectItemDebounced(pos);
    }
}
