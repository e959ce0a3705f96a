/*
 * Launch screen built on SplashActivity that picks the first real screen. Users with saved cities
 * go to MainActivity; others go to the location setup screen, and all launch extras are forwarded.
 * When not launched from a widget on Android 12 or later, a one-time migration runs that sets the
 * stored notification position to 3.
 */
package com.fenvaro.weather16_new.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import utils.WeatherUtils;

import app.reinstall.SplashActivity;
import app.res.WeatherDataManager;
import app.weather.ui.WeatherSettings;

import com.fenvaro.weather16_new.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class LaunchActivity extends SplashActivity {

    @Override
    public int getAdMode() {
        return 0;
    }

    @Override
    public Class getMainActivityClass() {
        // Either saved settings or cities already loaded in the data manager count as having
        // cities.
        if (WeatherSettings.hasSavedCities() || WeatherDataManager.cityCount() > 0) {
            return MainActivity.class;
        }
        return LaunchLocationActivity.class;
    }

	@Override
	public void openMain(){
		Intent startIntent = new Intent(this, getMainActivityClass());
		// Copies every extra from the launch intent, so widget and notification data reach the
		// next screen.
		startIntent.putExtras(getIntent());
		startActivity(startIntent);
		finish();
	}

    @Override
    public List<CharSequence> getPermissionList() {
        // Empty list, so no permissions are requested at launch.
        return new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 桌面小组件 点击直接进入所选城市天气:分发点返回
        boolean isActiveFromWidget = false;
        // The widget flag is only read on Android 12 or later. On older versions this is always
        // false.
        if (getIntent() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Bundle bundle = getIntent().getBundleExtra("main_activity_intent_data");
            isActiveFromWidget = bundle != null && bundle.getBoolean("widget_come", false);
        }

        // Widget launches skip the migration below.
        if (isActiveFromWidget) {
            return;
        }

        // 1.初始化安卓12通知更改样式
        findViewById(android.R.id.content);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // The stored flag makes the migration run once. After it is set, later launches skip
            // straight past.
            boolean created = WeatherUtils.getBooleanPref(androidx.preference.a_2.a_5, "adapter_android_12_notification_style", false);
            if (!created) {
                int position = WeatherUtils.getIntPref(androidx.preference.a_2.a_5, "setting_notify_position", 3);
                // Any position other than 3 is overwritten with 3 before the flag is recorded.
                if (position != 3) {
                    WeatherUtils.putIntPref(androidx.preference.a_2.a_5, "setting_notify_position", 3);
                }
                WeatherUtils.putBooleanPref(androidx.preference.a_2.a_5, "adapter_android_12_notification_style", true);
            }
        }
    }
}
