/*
 * Dialog button handler that posts "not citys" on the "finish_activity" LiveEventBus channel
 * itself. It clears backDialogShown first, so CityListDismissListener, which checks that flag on
 * dismiss, does not post a second time.
 */
package app.ui.callbacks;

import android.content.DialogInterface;

import com.fenvaro.weather16_new.ui.activity.CityListManagerActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class CityListConfirmListener implements DialogInterface.OnClickListener {

    public final CityListManagerActivity activity;

    public CityListConfirmListener(CityListManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.backDialogShown = false;
        LiveEventBus.get("finish_activity").post("not citys");
        dialog.dismiss();
    }
}
