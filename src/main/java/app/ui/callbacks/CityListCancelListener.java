/*
 * Dialog button handler that clears the activity's backDialogShown flag before dismissing, so
 * CityListDismissListener, which posts only while that flag is true, posts nothing.
 */
package app.ui.callbacks;

import android.content.DialogInterface;

import com.fenvaro.weather16_new.ui.activity.CityListManagerActivity;

public class CityListCancelListener implements DialogInterface.OnClickListener {

    public final CityListManagerActivity activity;

    public CityListCancelListener(CityListManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.backDialogShown = false;
        dialog.dismiss();
    }
}
