/*
 * Turns the daily push dialog's three wheel positions into a zero-padded 24-hour "HH:mm" string
 * and saves it as the push time. It then starts the weather service, hides the dialog and
 * refreshes the holder's row text.
 */
package app.settings;

import android.view.View;

import com.fenvaro.weather16_new.services.MyWeatherService;

import text.StringUtils;
import util.Logger;
import app.ui.click.DebouncedClickListener;
import app.weather.ui.WeatherSettings;

public class DailyPushOkListener extends DebouncedClickListener {
    public final PushSettingsHolder.DailyPushDialog dialog;
    // Outer holder of the dialog, refreshed after the change
    private final PushSettingsHolder holder;

    public DailyPushOkListener(PushSettingsHolder.DailyPushDialog dialog, PushSettingsHolder holder) {
        this.dialog = dialog;
        this.holder = holder;
    }

    @Override
    public void onDebouncedClick(View view) {
        int hour = this.dialog.hourWheel.getCurrentItem();
        int minute = this.dialog.minuteWheel.getCurrentItem();
        int amPm = this.dialog.amPmWheel.getCurrentItem();
        // The PM index adds 12 to the wheel index. In 12-hour mode, index 0 (labelled 12) gives 0
        // with AM and 12 with PM, and index 8 with PM gives 20.
        if (amPm == 1) {
            hour += 12;
        }
        if (minute < 0 || minute > 59) {
            minute = 0;
        }
        // An out-of-range hour is replaced by 20 and an out-of-range minute by 0 before anything
        // is stored.
        if (hour < 0 || hour > 23) {
            hour = 20;
        }
        // Padding keeps the "HH:mm" layout that the dialog later reads back with fixed substrings,
        // so 20 and 5 become "20:05".
        String h = StringUtils.concatInt(hour, "");
        if (h.length() == 1) {
            h = StringUtils.concat("0", h);
        }
        String m = StringUtils.concatInt(minute, "");
        if (m.length() == 1) {
            m = StringUtils.concat("0", m);
        }
        WeatherSettings.setPushTime(h + ":" + m);
        Logger.startService(this.holder.activity, MyWeatherService.class);
        this.dialog.hide();
        this.holder.refresh();
    }
}
