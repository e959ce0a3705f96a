/*
 * Builds the notification section of the settings list: two switches that write notification flags
 * straight to stored preferences, and three entry rows whose value text comes from refresh(). The
 * style and always-ready rows open another screen through the activity's launcher. Before
 * launching, each stores a pending action on the activity that refreshes this holder. The
 * temperature row first checks exact-alarm permission and otherwise shows TempRemindDialog, whose
 * two listeners write the chosen thresholds and call refresh() so the row text follows the stored
 * values.
 */
package app.settings;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import app.util.AlarmPermissionUtil;
import app.weather.ui.WeatherSettings;

import com.fenvaro.weather16_new.Weather16Application;
import com.fenvaro.weather16_new.ui.activity.NotificationStyleActivity;
import com.fenvaro.weather16_new.ui.activity.SettingsActivity;
import com.fenvaro.weather16_new.ui.activity.SettingsAlwaysReadyActivity;
import com.fenvaro.weather16_new.ui.widgets.WheelRvView;

import java.util.ArrayList;

import utils.WeatherUtils;
import app.theme.ThemePrefs;
import ui.blurdialog.BlurBgDialog;
import weather.forecast.radar.channel.R;

public class NotificationSettingsHolder extends SettingsHolder {
    public final SettingsActivity activity;
    public final SettingsEntryItem themeSelector;
    public final SettingsEntryItem tempRemindSelector;
    public final SettingsEntryItem alwaysReadySelector;

    public NotificationSettingsHolder(View itemView, SettingsActivity activity) {
        super(itemView);
        this.activity = activity;
        AppCompatTextView titleView = itemView.findViewById(R.id.setting_holder_tv_title);
        titleView.setText(R.string.w10_Settings_notification);
        // The switch starts from the stored shown flag. On change it writes the "noti.show" key,
        // then calls notifyNotificationChange with a reason string.
        SettingsSwitchItem notificationSwitch = new SettingsSwitchItem(itemView.findViewById(R.id.settings_item_switch_notification), WeatherSettings.isNotiShown()) {
            @Override
            public void onCheckedChange(boolean isChecked) {
                WeatherUtils.putBoolean(Weather16Application.instance, "noti.show", isChecked);
                WeatherUtils.notifyNotificationChange("notification button change");
            }
        };
        notificationSwitch.setTitleAndSubtitle(R.string.w10_Settings_notification_weather, -1);
        // The headline switch defaults to true when "noti.headline" was never written. Toggling
        // only stores the flag and sends no change signal, unlike the switch above.
        SettingsSwitchItem headlineSwitch = new SettingsSwitchItem(itemView.findViewById(R.id.settings_item_switch_headline), WeatherUtils.getBoolean(Weather16Application.instance, "noti.headline", true)) {
            @Override
            public void onCheckedChange(boolean isChecked) {
                WeatherUtils.putBoolean(Weather16Application.instance, "noti.headline", isChecked);
            }
        };
        headlineSwitch.setTitleAndSubtitle(R.string.w10_Settings_notification_headline, -1);
        themeSelector = new SettingsEntryItem(itemView.findViewById(R.id.settings_item_selector_notification_theme)) {
            @Override
            public void onEntryClick() {
                Intent intent = new Intent(NotificationSettingsHolder.this.activity, NotificationStyleActivity.class);
                // The pending action is assigned before the launch, so the activity holds a
                // callback that re-reads the stored style into this row's value text.
                activity.pendingAction = new Runnable() {
                    @Override
                    public void run() {
                        NotificationSettingsHolder.this.refresh();
                    }
                };
                // The launch passes no extra options. The always-ready row below uses the same
                // launcher and pending-action pattern.
                activity.overlayPermissionLauncher.launch(intent, null);
            }
        };
        themeSelector.setTitleAndSubtitle(R.string.w10_Settings_notification_style, -1);
        tempRemindSelector = new SettingsEntryItem(itemView.findViewById(R.id.settings_item_selector_heat_cold_remind)) {
            @Override
            public void onEntryClick() {
                // Without exact-alarm permission the tap only requests it and returns, so the
                // dialog opens on a later tap once permission is held.
                if (!AlarmPermissionUtil.canScheduleExactAlarms(NotificationSettingsHolder.this.activity)) {
                    AlarmPermissionUtil.requestExactAlarmPermission(NotificationSettingsHolder.this.activity);
                    return;
                }
                new TempRemindDialog(NotificationSettingsHolder.this.activity).show();
            }
        };
        tempRemindSelector.setTitleAndSubtitle(R.string.w10_Settings_notification_temp_remind, -1);
        alwaysReadySelector = new SettingsEntryItem(itemView.findViewById(R.id.settings_item_selector_always_ready)) {
            @Override
            public void onEntryClick() {
                Intent intent = new Intent(NotificationSettingsHolder.this.activity, SettingsAlwaysReadyActivity.class);
                activity.pendingAction = new Runnable() {
                    @Override
                    public void run() {
                        NotificationSettingsHolder.this.refresh();
                    }
                };
                activity.overlayPermissionLauncher.launch(intent, null);
            }
        };
        alwaysReadySelector.setTitleAndSubtitle(R.string.w10_Settings_PrepareForDay, -1);
    }

    /**
     * Recomputes all three value texts from stored settings. The dialog listeners and the pending
     * actions of this section call it after their changes.
     */
    @Override
    public void refresh() {
        themeSelector.valueView.setText(getString(ThemePrefs.getTheme().titleRes));
        String temp = "";
        int tempUp = WeatherSettings.getNotifyHighTemp();
        int tempDown = WeatherSettings.getNotifyLowTemp();
        // Each threshold counts as set only when positive. High 5 and low 3 give "+5° / -3°", high
        // 0 and low 3 give "-3°", and both 0 fall through to the off label.
        if (tempUp > 0) {
            temp = "+" +
                    tempUp +
                    "°";
        }
        if (tempDown > 0) {
            if (temp.length() > 0) {
                temp = temp + " / ";
            }
            temp = temp + "-" +
                    tempDown +
                    "°";
        }
        if (temp.length() == 0) {
            temp = this.activity.getString(R.string.w10_common_off);
        }
        this.tempRemindSelector.valueView.setText(temp);
        String weatherTips = "";
        // Any non-zero umbrella type adds the umbrella label. With neither tip enabled, the row
        // value is set to an empty string, not the off label.
        if (WeatherSettings.getUmbrellaType() != 0) {
            weatherTips = weatherTips + this.activity.getString(R.string.w10_Settings_Umbrella);
        }
        if (WeatherSettings.isCoatShown()) {
            if (weatherTips.length() > 0) {
                weatherTips = weatherTips + " / ";
            }
            weatherTips = weatherTips + this.activity.getString(R.string.w10_Settings_Jacket);
        }
        this.alwaysReadySelector.valueView.setText(weatherTips);
    }

    /**
     * Dialog with two wheels of 16 entries where the index equals the degree count. Index 0 shows
     * "--", meaning off, and index i shows i degrees, so the OK listener can store the index
     * itself.
     */
    public class TempRemindDialog extends BlurBgDialog {
        public WheelRvView upWheel;
        public WheelRvView downWheel;

        public TempRemindDialog(Activity activity) {
            super(activity, 1);
            FrameLayout cardView = this.cardView;
            View contentView = activity.getLayoutInflater().inflate(R.layout.dialog_settings_temp_remind, cardView, false);
            cardView.addView(contentView);
            this.upWheel = (WheelRvView) contentView.findViewById(R.id.dialog_settings_temp_remind_WheelView_up);
            this.downWheel = (WheelRvView) contentView.findViewById(R.id.dialog_settings_temp_remind_WheelView_down);
            ArrayList<String> list = new ArrayList<>();
            for (int i = 0; i <= 15; i++) {
                if (i == 0) {
                    list.add("--");
                } else {
                    list.add("+" + i + "°");
                }
            }
            this.upWheel.setNewData(list);
            ArrayList<String> list2 = new ArrayList<>();
            for (int i2 = 0; i2 <= 15; i2++) {
                if (i2 == 0) {
                    list2.add("--");
                } else {
                    list2.add("-" + i2 + "°");
                }
            }
            this.downWheel.setNewData(list2);
            // Stored thresholds are used directly as wheel indexes, which relies on them staying
            // within 0 to 15 as the wheels write them.
            this.upWheel.setCurrentItem(WeatherSettings.getNotifyHighTemp());
            this.downWheel.setCurrentItem(WeatherSettings.getNotifyLowTemp());
            ((AppCompatTextView) contentView.findViewById(R.id.dialog_settings_temp_remind_tv_dont_remind)).setOnClickListener(new TempRemindDontRemindListener(this, NotificationSettingsHolder.this));
            ((AppCompatTextView) contentView.findViewById(R.id.dialog_settings_temp_remind_tv_ok)).setOnClickListener(new TempRemindOkListener(this, NotificationSettingsHolder.this));
        }
    }
}
