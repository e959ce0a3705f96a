/*
 * Turns the temperature reminder off by writing zero to both threshold keys. It then refreshes the
 * holder so its row shows the off label, and hides the dialog.
 */
package app.settings;

import android.view.View;

import app.ui.click.DebouncedClickListener;
import com.fenvaro.weather16_new.Weather16Application;
import utils.WeatherUtils;

public class TempRemindDontRemindListener extends DebouncedClickListener {
    public final NotificationSettingsHolder.TempRemindDialog dialog;
    // Outer holder of the dialog, refreshed after the change
    private final NotificationSettingsHolder holder;

    public TempRemindDontRemindListener(NotificationSettingsHolder.TempRemindDialog dialog, NotificationSettingsHolder holder) {
        this.dialog = dialog;
        this.holder = holder;
    }

    @Override
    public void onDebouncedClick(View view) {
        // Zero is the value refresh() treats as unset for each threshold, matching the "--" entry
        // at wheel index 0.
        WeatherUtils.putInt(Weather16Application.instance, "noti.temp.up", 0);
        WeatherUtils.putInt(Weather16Application.instance, "noti.temp.down", 0);
        this.holder.refresh();
        this.dialog.hide();
    }
}
