/*
 * Builds the push section of the settings list: a two-choice radio for severe weather alerts and
 * an entry row for the daily push time. Both controls gate their dialog-style options on
 * exact-alarm permission and on the activity's permission check. Every branch of the radio ends in
 * refresh(), which clears the push time and alert dialog mode when the activity permission is
 * missing, then redraws both controls from stored settings. DailyPushDialog reads the stored
 * "HH:mm" time into wheels, and its two listeners write back or clear the time and refresh this
 * holder.
 */
package app.settings;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.util.AlarmPermissionUtil;
import app.weather.ui.WeatherSettings;

import com.fenvaro.weather16_new.ui.activity.SettingsActivity;
import com.fenvaro.weather16_new.ui.widgets.WheelRvView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import text.StringUtils;
import ui.blurdialog.BlurBgDialog;
import weather.forecast.radar.channel.R;

public class PushSettingsHolder extends SettingsHolder {
    /**
     * Shared formatter whose pattern refresh() switches between "HH:mm" and "hh:mm a". Locale.US
     * keeps the AM/PM marker in English.
     */
    public final SimpleDateFormat timeFormat;
    public final SettingsActivity activity;
    public final SettingsEntryItem dailyPushSelector;
    public final SettingsRadioIconItem alertRadio;

    public PushSettingsHolder(View itemView, SettingsActivity activity) {
        super(itemView);
        this.activity = activity;
        AppCompatTextView titleView = itemView.findViewById(R.id.setting_holder_tv_title);
        titleView.setText(R.string.w10_Settings_push);
        this.timeFormat = new SimpleDateFormat("HH:mm", Locale.US);
        this.alertRadio = new SettingsRadioIconItem(itemView.findViewById(R.id.settings_item_radio_alert_push), R.drawable.ic_settings_alert_push_dialog, R.drawable.ic_settings_alert_push_notification) {
            @Override
            public void onSelectionChanged(int index) {
                // Index 1 is the notification mode (alert flag false) and index 0 is the dialog
                // mode, matching select in refresh(). Dialog mode needs exact-alarm and
                // activity permission. When permission is missing, the flag is set false and
                // refresh() moves the radio back to index 1.
                if (index == 1) {
                    WeatherSettings.setAlertDialogMode(false);
                    PushSettingsHolder.this.refresh();
                } else if (!AlarmPermissionUtil.canScheduleExactAlarms(PushSettingsHolder.this.activity)) {
                    AlarmPermissionUtil.requestExactAlarmPermission(PushSettingsHolder.this.activity);
                    WeatherSettings.setAlertDialogMode(false);
                    PushSettingsHolder.this.refresh();
                    return;
                } else {
                    // With exact-alarm permission held, dialog mode is set at once if the activity
                    // permission is granted. Otherwise the request's callback re-checks the grant
                    // and stores true or false, refreshing either way.
                    if (PushSettingsHolder.this.activity.isPermissionGranted()) {
                        WeatherSettings.setAlertDialogMode(true);
                        PushSettingsHolder.this.refresh();
                    } else {
                        PushSettingsHolder.this.activity.requestPermission(PushSettingsHolder.this.activity, new Runnable() {
                            @Override
                            public void run() {
                                if (PushSettingsHolder.this.activity.isPermissionGranted()) {
                                    WeatherSettings.setAlertDialogMode(true);
                                    PushSettingsHolder.this.refresh();
                                    return;
                                }
                                WeatherSettings.setAlertDialogMode(false);
                                PushSettingsHolder.this.refresh();
                            }
                        });
                    }
                }
            }
        };
        this.dailyPushSelector = new SettingsEntryItem(itemView.findViewById(R.id.settings_item_selector_daily_push)) {
            @Override
            public void onEntryClick() {
                // Same exact-alarm gate as the alert radio: the tap only requests the permission
                // and stops.
                if (!AlarmPermissionUtil.canScheduleExactAlarms(PushSettingsHolder.this.activity)) {
                    AlarmPermissionUtil.requestExactAlarmPermission(PushSettingsHolder.this.activity);
                    return;
                }
                // The activity permission is requested only on API 23 and above; below that, or
                // when it is already granted, the dialog opens directly. After a request, the
                // dialog opens only if the callback confirms the grant.
                if (!PushSettingsHolder.this.activity.isPermissionGranted() && Build.VERSION.SDK_INT >= 23) {
                    PushSettingsHolder.this.activity.requestPermission(PushSettingsHolder.this.activity, new Runnable() {
                        @Override
                        public void run() {
                            if (PushSettingsHolder.this.activity.isPermissionGranted()) {
                                new DailyPushDialog(PushSettingsHolder.this.activity).show();
                            }
                        }
                    });
                } else {
                    new DailyPushDialog(PushSettingsHolder.this.activity).show();
                }
            }
        };
        this.dailyPushSelector.setTitleAndSubtitle(R.string.w10_Settings_daily_push, -1);
    }

    @Override
    public void refresh() {
        // A missing activity permission wipes both stored settings on every refresh, so a push
        // time or dialog mode set earlier is cleared once the permission is gone.
        if (!this.activity.isPermissionGranted()) {
            WeatherSettings.setPushTime(null);
            WeatherSettings.setAlertDialogMode(false);
        }
        String s = WeatherSettings.getPushTime();
        // A null time is the off state written by the don't-remind listener.
        if (s == null) {
            dailyPushSelector.valueView.setText(activity.getString(R.string.w10_common_off));
        } else {
            boolean use24h = WeatherSettings.is24HourTimeFormat();
            if (use24h) {
                dailyPushSelector.valueView.setText(s);
            } else {
                // The stored value is written as 24-hour "HH:mm" and is reformatted for 12-hour
                // display, so "20:05" becomes "08:05 PM". The pattern is reset to "HH:mm" first
                // because the previous call left "hh:mm a" on the shared formatter.
                try {
                    timeFormat.applyPattern("HH:mm");
                    Date date = timeFormat.parse(s);
                    timeFormat.applyPattern("hh:mm a");
                    if (date != null) {
                        s = timeFormat.format(date);
                    }
                } catch (ParseException ignored) {
                }
                // If parsing fails, the stored string is shown unchanged.
                dailyPushSelector.valueView.setText(s);
            }
        }

        // Radio index 0 is dialog mode and 1 is notification mode, and the subtitle names the
        // active one.
        boolean isAlert = WeatherSettings.isAlertDialogMode();
        alertRadio.setTitleAndSubtitle(R.string.w10_Alert_SevereWeatherAlerts, isAlert ? R.string.w10_Settings_alert_with_dialog : R.string.w10_Settings_alert_with_notification);
        alertRadio.select(isAlert ? 0 : 1);
    }

    /**
     * Time picker dialog with hour, minute and AM/PM wheels. The OK listener reads the three wheel
     * indexes, so the hour index must equal the hour in 24-hour mode and the hour within its
     * half-day in 12-hour mode.
     */
    public class DailyPushDialog extends BlurBgDialog {
        public WheelRvView hourWheel;
        public WheelRvView minuteWheel;
        public WheelRvView amPmWheel;

        public DailyPushDialog(Activity activity) {
            super(activity, 1);
            FrameLayout cardView = this.cardView;
            View contentView = activity.getLayoutInflater().inflate(R.layout.dialog_settings_daily_push, cardView, false);
            cardView.addView(contentView);

            this.hourWheel = (WheelRvView) contentView.findViewById(R.id.dialog_settings_daily_push_WheelView_hour);
            this.minuteWheel = (WheelRvView) contentView.findViewById(R.id.dialog_settings_daily_push_WheelView_minute);
            this.amPmWheel = (WheelRvView) contentView.findViewById(R.id.dialog_settings_daily_push_WheelView_am_pm);

            boolean use24h = WeatherSettings.is24HourTimeFormat();
            ArrayList<String> hours = new ArrayList<>();
            if (use24h) {
                for (int i = 0; i < 24; i++) {
                    String s = StringUtils.concatInt(i, "");
                    if (s.length() == 1) {
                        s = StringUtils.concatInt(0, s);
                    }
                    hours.add(s);
                }
            } else {
                // In 12-hour mode index 0 is labelled 12, so midnight and noon sit at index 0 with
                // AM or PM. Indexes 1 to 11 show their own number.
                for (int i = 0; i < 12; i++) {
                    String s;
                    if (i == 0) {
                        s = "12";
                    } else {
                        s = StringUtils.concatInt(i, "");
                        if (s.length() == 1) {
                            s = StringUtils.concatInt(0, s);
                        }
                    }
                    hours.add(s);
                }
            }
            this.hourWheel.setNewData(hours);
            ArrayList<String> minutes = new ArrayList<>();
            for (int i = 0; i < 60; i++) {
                String s = StringUtils.concatInt(i, "");
                if (s.length() == 1) {
                    s = StringUtils.concatInt(0, s);
                }
                minutes.add(s);
            }
            this.minuteWheel.setNewData(minutes);
            ArrayList<String> ampm = new ArrayList<>();
            ampm.add("AM");
            ampm.add("PM");
            this.amPmWheel.setNewData(ampm);

            // The AM/PM wheel is filled in both modes but hidden in 24-hour mode. There its index
            // is set to 0 below, so the OK listener adds nothing.
            if (use24h) {
                amPmWheel.setVisibility(View.GONE);
            } else {
                amPmWheel.setVisibility(View.VISIBLE);
            }

            // Defaults to 20:00 when no time is stored. The fixed substrings expect the "HH:mm"
            // layout, and a parse failure keeps whichever defaults were not yet replaced, so a bad
            // minute after a good hour keeps minute 0.
            int hourValue = 20;
            int minuteValue = 0;
            try {
                String s = WeatherSettings.getPushTime();
                if (s == null) {
                    s = "20:00";
                }
                hourValue = Integer.parseInt(s.substring(0, 2));
                minuteValue = Integer.parseInt(s.substring(3, 5));
            } catch (Exception ignored) {
            }
            // In 12-hour mode, hours from 12 upward move to PM. "20:00" gives hour index 8 with
            // PM, and "00:15" gives index 0, labelled 12, with AM.
            if (!use24h && hourValue >= 12) {
                hourValue = hourValue - 12;
                amPmWheel.setCurrentItem(1);
            } else {
                amPmWheel.setCurrentItem(0);
            }
            hourWheel.setCurrentItem(hourValue);
            minuteWheel.setCurrentItem(minuteValue);

            TextView dontRemindView = (AppCompatTextView) contentView.findViewById(R.id.dialog_settings_daily_push_tv_dont_remind);
            TextView okView = (AppCompatTextView) contentView.findViewById(R.id.dialog_settings_daily_push_tv_ok);
            dontRemindView.setOnClickListener(new DailyPushDontRemindListener(this, PushSettingsHolder.this));
            okView.setOnClickListener(new DailyPushOkListener(this, PushSettingsHolder.this));
        }
    }
}
