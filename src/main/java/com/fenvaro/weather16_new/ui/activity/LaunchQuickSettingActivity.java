/*
 * Presents a quick settings page with four two-choice switches for temperature unit, time format,
 * animation and weather notification, each writing its choice to stored settings and then asking
 * the app to refresh. The binding is built only after every required view is found in the inflated
 * layout. initView fills in labels, icons and starting positions, and initData attaches the
 * listeners. The confirm button and the root layout both get a LaunchQuickSettingClickListener,
 * differing only in the integer passed to it.
 */
package com.fenvaro.weather16_new.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.base.BaseBindingActivity;

import com.fenvaro.common.component.widgets.CustomTwoSelectSwitchButton;
import com.fenvaro.weather16_new.Weather16Application;
import com.fenvaro.weather16_new.ui.weather_bg.WeatherEffectView;
import com.fenvaro.weather16_new.ui.widgets.JsonImageView;
import com.fenvaro.weather16_new.ui.widgets.QuickSettingItemView16;

import util.Logger;

import databinding.ActivityLaunchQuickSettingBinding;

import app.ui.callbacks.LaunchQuickSettingClickListener;

import app.weather.ui.WeatherSettings;

import utils.WeatherUtils;

import weather.forecast.radar.channel.R;

public class LaunchQuickSettingActivity extends BaseBindingActivity {
    public static final int ZERO_FLAGS = 0;

    @Override
    public ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_launch_quick_setting, null, false);
        // id tracks the view being checked, so a layout without quick_item_time, for example,
        // reaches the throw with that resource's name in the message.
        int id = R.id.btn_ok;
        Button btnOk = (Button) Logger.findChildViewById(view, R.id.btn_ok);
        if (btnOk != null) {
            id = R.id.ll_root_layout;
            LinearLayout llRootLayout = (LinearLayout) Logger.findChildViewById(view, R.id.ll_root_layout);
            if (llRootLayout != null) {
                id = R.id.quick_item_notification;
                QuickSettingItemView16 quickItemNotification = (QuickSettingItemView16) Logger.findChildViewById(view,
                        R.id.quick_item_notification);
                if (quickItemNotification != null) {
                    id = R.id.quick_item_temp;
                    QuickSettingItemView16 quickItemTemp = (QuickSettingItemView16) Logger.findChildViewById(view,
                            R.id.quick_item_temp);
                    if (quickItemTemp != null) {
                        id = R.id.quick_item_time;
                        QuickSettingItemView16 quickItemTime = (QuickSettingItemView16) Logger.findChildViewById(view,
                                R.id.quick_item_time);
                        if (quickItemTime != null) {
                            id = R.id.quick_item_wind;
                            QuickSettingItemView16 quickItemWind = (QuickSettingItemView16) Logger.findChildViewById(view,
                                    R.id.quick_item_wind);
                            if (quickItemWind != null) {
                                return new ActivityLaunchQuickSettingBinding((ConstraintLayout) view, btnOk,
                                        llRootLayout, quickItemNotification, quickItemTemp, quickItemTime, quickItemWind);
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initData() {
        ((ActivityLaunchQuickSettingBinding) binding).confirmButton
                .setOnClickListener(new LaunchQuickSettingClickListener(this, 0));
        ((ActivityLaunchQuickSettingBinding) binding).notificationItem
                .setOnItemSwitchChangeListener(new CustomTwoSelectSwitchButton.SwitchClickListener() {
            @Override
            public void onSwitchClick(Boolean isCheck) {
                // Auto-unboxing throws NullPointerException if the switch ever reports a null
                // Boolean; the same holds for the other three switches.
                boolean isShow = isCheck;
                WeatherUtils.saveBoolean(Weather16Application.instance, "noti.show", isShow);
                // This switch refreshes widgets only; the other three call refreshWeatherData
                // instead.
                WeatherUtils.refreshWidgets("quick setting change");
            }
        });
        ((ActivityLaunchQuickSettingBinding) binding).tempItem
                .setOnItemSwitchChangeListener(new CustomTwoSelectSwitchButton.SwitchClickListener() {
            @Override
            public void onSwitchClick(Boolean isCheck) {
                boolean isCelsius = isCheck;
                // The in-memory flag is set as well as the stored "tmpC" value, so code reading
                // WeatherSettings.celsius sees the new unit before the refresh runs.
                WeatherSettings.celsius = isCelsius;
                WeatherUtils.saveBoolean(Weather16Application.instance, "tmpC", isCelsius);
                WeatherUtils.refreshWeatherData("quick temp unit change");
            }
        });
        ((ActivityLaunchQuickSettingBinding) binding).animationItem
                .setOnItemSwitchChangeListener(new CustomTwoSelectSwitchButton.SwitchClickListener() {
            @Override
            public void onSwitchClick(Boolean isCheck) {
                boolean isAnimated = isCheck;
                WeatherUtils.saveBoolean(Weather16Application.instance, "anim", isAnimated);
                // Both views are given the value of WeatherSettings.isAnimationEnabled() after the
                // save, not isCheck itself.
                JsonImageView.setUseJson(WeatherSettings.isAnimationEnabled());
                WeatherEffectView.setIsAnimated(WeatherSettings.isAnimationEnabled());
                WeatherUtils.refreshWeatherData("quick temp unit change");
            }
        });
        ((ActivityLaunchQuickSettingBinding) binding).timeItem
                .setOnItemSwitchChangeListener(new CustomTwoSelectSwitchButton.SwitchClickListener() {
            @Override
            public void onSwitchClick(Boolean isCheck) {
                // isCheck true stores time format 1 and false stores 2.
                WeatherSettings.setTimeFormat(isCheck.booleanValue() ? 1 : 2);
                WeatherUtils.refreshWeatherData("quick time format change");
            }
        });
        ((ActivityLaunchQuickSettingBinding) binding).rootLayout
                .setOnClickListener(new LaunchQuickSettingClickListener(this, 1));
    }

    @Override
    public void initView() {
        ((ActivityLaunchQuickSettingBinding) binding).tempItem.setSwitchContent("F", "C", true);
        ((ActivityLaunchQuickSettingBinding) binding).timeItem.setSwitchContent("12H", "24H", false);
        ((ActivityLaunchQuickSettingBinding) binding).animationItem.setSwitchContent("OFF", "ON",
                WeatherSettings.isAnimationEnabled());
        ((ActivityLaunchQuickSettingBinding) binding).notificationItem.setSwitchContent("OFF", "ON", true);
        ((ActivityLaunchQuickSettingBinding) binding).tempItem.setIconAndTitle(R.drawable.ic_main_wizard_temp_unit,
                R.string.w10_Settings_Temperature);
        ((ActivityLaunchQuickSettingBinding) binding).timeItem.setIconAndTitle(R.drawable.ic_main_wizard_time_format,
                R.string.w10_Settings_time_format);
        ((ActivityLaunchQuickSettingBinding) binding).animationItem.setIconAndTitle(R.drawable.ic_main_wizard_animation,
                R.string.w10_Settings_Animation);
        ((ActivityLaunchQuickSettingBinding) binding).notificationItem.setIconAndTitle(
                R.drawable.ic_main_wizard_notification, R.string.w10_Settings_notification_weather);
    }
}
