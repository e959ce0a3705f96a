package push;

import android.app.Dialog;
import android.content.Context;

import alarm.dialog.AlarmPushDialog;
import app.res.WeatherData;

/**
 * The alarm push dialog used by the weather service for extreme-weather pushes.
 */
public class PushDialogBuilder extends AlarmPushDialog {
    public final Context context;
    public Dialog dialog;

    public PushDialogBuilder(Context context) {
        this.context = context;
    }

    /**
     * Shows the alert (or earthquake) dialog for the city; null when there is nothing to show.
     */
    public Dialog build(Context context, WeatherData data, boolean force) {
        dialog = buildAlarmDialog(context, data, force);
        return dialog;
    }
}
