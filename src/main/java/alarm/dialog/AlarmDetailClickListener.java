/*
 * Handles the alarm dialog's detail button. It restarts MainActivity in a fresh task, passing a
 * bundle that marks the launch as coming from an alarm notification and names the alert's city. It
 * then dismisses the dialog it was given.
 */
package alarm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fenvaro.weather16_new.ui.MainActivity;

import app.res.WeatherData;

// Opens MainActivity for the alert's city from the alarm push dialog
public final class AlarmDetailClickListener implements View.OnClickListener {
    public final AlarmPushDialog owner;
    public final Context context;
    public final WeatherData data;
    public final Dialog dialog;

    public AlarmDetailClickListener(AlarmPushDialog owner, Context context,
            WeatherData data, Dialog dialog) {
        this.owner = owner;
        this.context = context;
        this.data = data;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK is needed because the context may be the application context rather than an
        // Activity. CLEAR_TASK makes MainActivity the only activity left in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Bundle bundle = new Bundle();
        bundle.putBoolean("notification_come", true);
        bundle.putBoolean("click_for_alarm", true);
        bundle.putInt("city_id", data.cityInfo.cityId);
        intent.putExtra("main_activity_intent_data", bundle);
        context.startActivity(intent);
        // The dialog is dismissed only after startActivity returns, so its dismiss listener still
        // runs.
        dialog.dismiss();
    }
}
