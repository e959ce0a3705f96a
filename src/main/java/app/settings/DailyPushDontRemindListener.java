/*
 * Clears the stored daily push time when the dialog's don't-remind button is tapped. It then
 * refreshes the holder so its row reads off, and hides the dialog.
 */
package app.settings;

import android.view.View;

import app.ui.click.DebouncedClickListener;
import app.weather.ui.WeatherSettings;

public class DailyPushDontRemindListener extends DebouncedClickListener {
    public final PushSettingsHolder.DailyPushDialog dialog;
    // Outer holder of the dialog, refreshed after the change
    private final PushSettingsHolder holder;

    public DailyPushDontRemindListener(PushSettingsHolder.DailyPushDialog dialog, PushSettingsHolder holder) {
        this.dialog = dialog;
        this.holder = holder;
    }

    @Override
    public void onDebouncedClick(View view) {
        // Null is the value that the holder's refresh() shows as the off label.
        WeatherSettings.setPushTime(null);
        holder.refresh();
        dialog.hide();
    }
}
