/*
 * Saves the temperature dialog's two wheel indexes as the high and low reminder thresholds. It
 * then refreshes the holder's row text and hides the dialog.
 */
package app.settings;

import android.view.View;

import app.ui.click.DebouncedClickListener;
import com.fenvaro.weather16_new.Weather16Application;
import utils.WeatherUtils;

public class TempRemindOkListener extends DebouncedClickListener {
    public final NotificationSettingsHolder.TempRemindDialog dialog;
    // Outer holder of the dialog, refreshed after the change
    private final NotificationSettingsHolder holder;

    public TempRemindOkListener(NotificationSettingsHolder.TempRemindDialog dialog, NotificationSettingsHolder holder) {
        this.dialog = dialog;
        this.holder = holder;
    }

    @Override
    public void onDebouncedClick(View view) {
        // The wheel index is stored as the degree count because index i is labelled with i
        // degrees. Index 0 stores 0, which refresh() treats as off.
        WeatherUtils.putInt(Weather16Application.instance, "noti.temp.up", this.dialog.upWheel.getCurrentItem());
        WeatherUtils.putInt(Weather16Application.instance, "noti.temp.down", this.dialog.downWheel.getCurrentItem());
        this.holder.refresh();
        this.dialog.hide();
    }
}
