/*
 * Builds the theme section of the settings list: a radio group choosing automatic, dark or light
 * theme, three clickable rows that check the matching radio button, and an animation switch. Every
 * theme change passes through the group's checked-change listener. When the choice differs from
 * the stored value, the listener stores the theme number, updates the background and posts a
 * change event. In every case it then marks the chosen row with full-colour text and an on icon.
 * The constructor checks the stored theme only after the row views are assigned, because the
 * listener styles those views.
 */
package app.settings;

import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.weather.ui.WeatherSettings;

import com.fenvaro.weather16_new.Weather16Application;
import com.fenvaro.weather16_new.ui.weather_bg.WeatherEffectView;
import com.fenvaro.weather16_new.ui.widgets.JsonImageView;
import com.jeremyliao.liveeventbus.LiveEventBus;

import utils.WeatherUtils;
import app.ui.click.DebouncedClickListener;
import weather.background.BackgroundHelper;
import weather.forecast.radar.channel.R;

public class ThemeSettingsHolder extends SettingsHolder {
    public final RadioGroup themeGroup;
    public final AppCompatTextView autoTitle;
    public final AppCompatImageView autoIcon;
    public final AppCompatTextView darkTitle;
    public final AppCompatImageView darkIcon;
    public final AppCompatTextView lightTitle;
    public final AppCompatImageView lightIcon;

    public ThemeSettingsHolder(View itemView) {
        super(itemView);

        AppCompatTextView titleView = itemView.findViewById(R.id.setting_holder_tv_title);
        titleView.setText(R.string.w10_Settings_theme_title);
        themeGroup = (RadioGroup) itemView.findViewById(R.id.settings_theme_RadioGroup);
        themeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Radio ids map to theme 0 automatic, 1 dark and 2 light; an unmatched id keeps 0.
                int theme = 0;
                if (checkedId == R.id.settings_theme_auto_RadioButton) {
                    theme = 0;
                } else if (checkedId == R.id.settings_theme_dark_RadioButton) {
                    theme = 1;
                } else if (checkedId == R.id.settings_theme_light_RadioButton) {
                    theme = 2;
                }
                // Because of this comparison, re-checking the current choice (as the constructor
                // does) restyles the rows without writing or posting an event.
                if (theme != WeatherSettings.getTheme()) {
                    WeatherUtils.putInt(Weather16Application.instance, "theme", theme);
                    // The background helper is updated with its current style and animation flags
                    // before the theme change event is posted.
                    BackgroundHelper.updateBackground(BackgroundHelper.styleId, BackgroundHelper.animateEnabled);
                    LiveEventBus.get("background_theme_change").post("bg theme change");
                }
                // Exactly one row gets the main text colour and on icon; the other two get the
                // half-transparent colour and off icon.
                if (theme == 0) {
                    autoTitle.setTextColor(autoTitle.getResources().getColor(R.color.text_color_main));
                    autoIcon.setImageResource(R.drawable.ic_settings_theme_automatic_on);
                } else {
                    autoTitle.setTextColor(autoTitle.getResources().getColor(R.color.text_color_main_half_transparent));
                    autoIcon.setImageResource(R.drawable.ic_settings_theme_automatic_off);
                }
                if (theme == 1) {
                    darkTitle.setTextColor(darkTitle.getResources().getColor(R.color.text_color_main));
                    darkIcon.setImageResource(R.drawable.ic_settings_theme_dark_on);
                } else {
                    darkTitle.setTextColor(darkTitle.getResources().getColor(R.color.text_color_main_half_transparent));
                    darkIcon.setImageResource(R.drawable.ic_settings_theme_dark_off);
                }
                if (theme == 2) {
                    lightTitle.setTextColor(lightTitle.getResources().getColor(R.color.text_color_main));
                    lightIcon.setImageResource(R.drawable.ic_settings_theme_light_on);
                    // The return skips the off styling below, which applies only when light is not
                    // chosen.
                    return;
                }
                lightTitle.setTextColor(lightTitle.getResources().getColor(R.color.text_color_main_half_transparent));
                lightIcon.setImageResource(R.drawable.ic_settings_theme_light_off);
            }
        });

        ((ConstraintLayout) itemView.findViewById(R.id.settings_theme_auto)).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                // Tapping a row only checks its radio button; the group listener does the storing
                // and styling.
                themeGroup.check(R.id.settings_theme_auto_RadioButton);
            }
        });
        autoTitle = (AppCompatTextView) itemView.findViewById(R.id.settings_theme_auto_tv_title);
        autoIcon = (AppCompatImageView) itemView.findViewById(R.id.settings_theme_auto_iv_icon);

        ((ConstraintLayout) itemView.findViewById(R.id.settings_theme_dark)).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                themeGroup.check(R.id.settings_theme_dark_RadioButton);
            }
        });
        darkTitle = (AppCompatTextView) itemView.findViewById(R.id.settings_theme_dark_tv_title);
        darkIcon = (AppCompatImageView) itemView.findViewById(R.id.settings_theme_dark_iv_icon);

        ((ConstraintLayout) itemView.findViewById(R.id.settings_theme_light)).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                themeGroup.check(R.id.settings_theme_light_RadioButton);
            }
        });
        lightTitle = (AppCompatTextView) itemView.findViewById(R.id.settings_theme_light_tv_title);
        lightIcon = (AppCompatImageView) itemView.findViewById(R.id.settings_theme_light_iv_icon);

        // This check comes after all six title and icon fields are assigned, since the group
        // listener it can trigger uses them. A stored value outside 0 to 2 checks nothing.
        int theme = WeatherSettings.getTheme();
        switch (theme) {
            case 0:
                themeGroup.check(R.id.settings_theme_auto_RadioButton);
                break;
            case 1:
                themeGroup.check(R.id.settings_theme_dark_RadioButton);
                break;
            case 2:
                themeGroup.check(R.id.settings_theme_light_RadioButton);
                break;
        }
        // The switch starts from the stored animation flag. On change it writes "anim", posts -1
        // on the main background event, sets the static animation flags of JsonImageView and
        // WeatherEffectView, and sends an animation-change signal.
        SettingsSwitchItem animationSwitch = new SettingsSwitchItem(itemView.findViewById(R.id.settings_item_switch_animation), WeatherSettings.isAnimationEnabled()) {
            @Override
            public void onCheckedChange(boolean isChecked) {
                WeatherUtils.putBoolean(Weather16Application.instance, "anim", isChecked);
                LiveEventBus.get("notifi_main_backgound_change").post(-1);
                JsonImageView.setUseJson(isChecked);
                WeatherEffectView.setIsAnimated(isChecked);
                WeatherUtils.notifyAnimationChange("animation change");
            }
        };
        animationSwitch.setTitleAndSubtitle(R.string.w10_Settings_Animation, -1);
    }
}
