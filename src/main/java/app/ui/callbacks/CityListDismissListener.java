package app.ui.callbacks;

import android.content.DialogInterface;

import com.fenvaro.weather16_new.ui.activity.CityListManagerActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class CityListDismissListener implements DialogInterface.OnDismissListener {

    public final CityListManagerActivity activity;

    public CityListDismissListener(CityListManagerActivity activity) {
        this.activity = activity;
    }

    /**
     * Posts finish_activity on any dismissal while backDialogShown is still set. The button
     * listeners clear the flag before they dismiss.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        // Action needed only if back dialog is not cancelled
        if (activity.backDialogShown) {
            // No cities in cities list
            LiveEventBus.get("finish_activity").post("not citys");
        }
    }
}
