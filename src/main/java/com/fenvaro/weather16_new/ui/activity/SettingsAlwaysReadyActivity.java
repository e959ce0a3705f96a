/*
 * Settings screen for the coat-temperature and umbrella "always ready" options. createBinding
 * inflates the layout and collects every required child view into a SettingsBinding. initView and
 * initData then cast the inherited binding field to that type, so both rely on createBinding's
 * result having been stored there. initData copies the stored settings into switches, seek bars
 * and labels, then attaches listeners that receive this activity. The public Runnables read the
 * current widget state back and write it through WeatherUtils under fixed keys, storing the coat
 * temperature in Celsius whatever unit is displayed.
 */
package com.fenvaro.weather16_new.ui.activity;

import util.Logger;

import utils.WeatherUtils;

import android.os.Handler;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.BaseBindingActivity;
import androidx.viewbinding.ViewBinding;
import app.ui.binding.SettingsBinding;
import app.ui.callbacks.AlwaysReadyCheckListener;
import app.ui.callbacks.AlwaysReadyCheckListener2;
import app.ui.callbacks.ProgressScheduleListener;
import app.ui.callbacks.ProgressTextListener;
import app.ui.callbacks.ToggleScheduleListener;
import app.ui.click.DebouncedClickListener;
import app.weather.ui.WeatherSettings;
import app.lottie.point.AdContainer;

import com.fenvaro.common.component.widgets.MyMarqueeText;
import com.fenvaro.weather.base.ads.SmallHorizonBannerAdView;
import com.fenvaro.weather16_new.Weather16Application;

import weather.forecast.radar.channel.R;

public class SettingsAlwaysReadyActivity extends BaseBindingActivity {
    /**
     * Lowest seek-bar progress for the coat slider; initData clamps computed positions below it up
     * to this value.
     */
    public static final int DEFAULT_INDEX = 0;
    public Handler handler = new Handler();


    /**
     * Inflates without a parent view, so the root itself is the layout's top view and is later
     * cast to ConstraintLayout rather than looked up. Children are fetched in a fixed order, and
     * the labeled block lets any failed lookup skip straight to the exception. The block returns
     * only when all lookups succeed.
     */
    @Override
    public ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_settings_always_ready, null, false);
        int id;
        // Every child view is required; the first missing one aborts with its resource name.
        missing:
        {
            id = R.id.ac_settings_always_ready_iv_coat_switch;
            AppCompatImageView coatIcon = (AppCompatImageView) Logger.findChildViewById(view, id);
            if (coatIcon == null) {
                break missing;
            }
            id = R.id.ac_settings_always_ready_iv_frozen_switch;
            AppCompatImageView frozenIcon = (AppCompatImageView) Logger.findChildViewById(view, id);
            if (frozenIcon == null) {
                break missing;
            }
            id = R.id.ac_settings_always_ready_iv_rain_switch;
            AppCompatImageView rainIcon = (AppCompatImageView) Logger.findChildViewById(view, id);
            if (rainIcon == null) {
                break missing;
            }
            id = R.id.ac_settings_always_ready_iv_snow_switch;
            AppCompatImageView snowIcon = (AppCompatImageView) Logger.findChildViewById(view, id);
            if (snowIcon == null) {
                break missing;
            }
            id = R.id.ac_settings_always_ready_iv_umbrella_switch;
            AppCompatImageView umbrellaIcon = (AppCompatImageView) Logger.findChildViewById(view, id);
            if (umbrellaIcon == null) {
                break missing;
            }
            id = R.id.ac_settings_always_ready_SeekBar_coat_settings;
            AppCompatSeekBar coatSeekBar = (AppCompatSeekBar) Logger.findChildViewById(view, id);
            if (coatSeekBar == null) {
                break missing;
            }
            id = R.id.ac_settings_always_ready_SeekBar_umbrella_settings;
            AppCompatSeekBar umbrellaSeekBar = (AppCompatSeekBar) Logger.findChildViewById(view, id);
            if (umbrellaSeekBar == null) {
                break missing;
            }
            id = R.id.ac_settings_always_ready_SwitchCompat_coat_switch;
            SwitchCompat coatSwitch = (SwitchCompat) Logger.findChildViewById(view, id);
            if (coatSwitch == null) {
                break missing;
            }
            id = R.id.ac_settings_always_ready_SwitchCompat_frozen_switch;
            SwitchCompat frozenSwitch = (SwitchCompat) Logger.findChildViewById(view, id);
            if (frozenSwitch == null) {
                break missing;
            }
            id = R.id.ac_settings_always_ready_SwitchCompat_rain_switch;
            SwitchCompat rainSwitch = (SwitchCompat) Logger.findChildViewById(view, id);
            if (rainSwitch == null) {
                break missing;
            }
            id = R.id.ac_settings_always_ready_SwitchCompat_snow_switch;
            SwitchCompat snowSwitch = (SwitchCompat) Logger.findChildViewById(view, id);
            if (snowSwitch == null) {
                break missing;
            }
            id = R.id.ac_settings_always_ready_SwitchCompat_umbrella_switch;
            SwitchCompat umbrellaSwitch = (SwitchCompat) Logger.findChildViewById(view, id);
            if (umbrellaSwitch == null) {
                break missing;
            }
            id = R.id.ac_settings_always_ready_tv_always_ready;
            AppCompatTextView alwaysReadyText = (AppCompatTextView) Logger.findChildViewById(view, id);
            if (alwaysReadyText == null) {
                break missing;
            }
            id = R.id.ac_settings_always_ready_tv_always_ready_des;
            AppCompatTextView alwaysReadyDes = (AppCompatTextView) Logger.findChildViewById(view, id);
            if (alwaysReadyDes == null) {
                break missing;
            }
            id = R.id.ac_settings_always_ready_tv_coat_settings;
            AppCompatTextView coatSettings = (AppCompatTextView) Logger.findChildViewById(view, id);
            if (coatSettings == null) {
                break missing;
            }
            id = R.id.ac_settings_always_ready_tv_coat_settings_current;
            AppCompatTextView coatSettingsCurrent = (AppCompatTextView) Logger.findChildViewById(view, id);
            if (coatSettingsCurrent == null) {
                break missing;
            }
            id = R.id.ac_settings_always_ready_tv_coat_settings_des;
            AppCompatTextView coatSettingsDes = (AppCompatTextView) Logger.findChildViewById(view, id);
            if (coatSettingsDes == null) {
                break missing;
            }
            id = R.id.ac_settings_always_ready_tv_coat_settings_max;
            AppCompatTextView coatSettingsMax = (AppCompatTextView) Logger.findChildViewById(view, id);
            if (coatSettingsMax == null) {
                break missing;
            }
            id = R.id.ac_settings_always_ready_tv_coat_settings_min;
            AppCompatTextView coatSettingsMin = (AppCompatTextView) Logger.findChildViewById(view, id);
            if (coatSettingsMin == null) {
                break missing;
            }
            id = R.id.ac_settings_always_ready_tv_coat_switch;
            AppCompatTextView coatSwitchText = (AppCompatTextView) Logger.findChildViewById(view, id);
            if (coatSwitchText == null) {
                break missing;
            }
            id = R.id.ac_settings_always_ready_tv_frozen_switch;
            AppCompatTextView frozenSwitchText = (AppCompatTextView) Logger.findChildViewById(view, id);
            if (frozenSwitchText == null) {
                break missing;
            }
            id = R.id.ac_settings_always_ready_tv_rain_switch;
            AppCompatTextView rainSwitchText = (AppCompatTextView) Logger.findChildViewById(view, id);
            if (rainSwitchText == null) {
                break missing;
            }
            id = R.id.ac_settings_always_ready_tv_snow_switch;
            AppCompatTextView snowSwitchText = (AppCompatTextView) Logger.findChildViewById(view, id);
            if (snowSwitchText == null) {
                break missing;
            }
            id = R.id.ac_settings_always_ready_tv_umbrella_option_des;
            AppCompatTextView umbrellaOptionDes = (AppCompatTextView) Logger.findChildViewById(view, id);
            if (umbrellaOptionDes == null) {
                break missing;
            }
            id = R.id.ac_settings_always_ready_tv_umbrella_settings;
            AppCompatTextView umbrellaSettings = (AppCompatTextView) Logger.findChildViewById(view, id);
            if (umbrellaSettings == null) {
                break missing;
            }
            id = R.id.ac_settings_always_ready_tv_umbrella_settings_current;
            AppCompatTextView umbrellaSettingsCurrent = (AppCompatTextView) Logger.findChildViewById(view, id);
            if (umbrellaSettingsCurrent == null) {
                break missing;
            }
            id = R.id.ac_settings_always_ready_tv_umbrella_settings_des;
            AppCompatTextView umbrellaSettingsDes = (AppCompatTextView) Logger.findChildViewById(view, id);
            if (umbrellaSettingsDes == null) {
                break missing;
            }
            id = R.id.ac_settings_always_ready_tv_umbrella_settings_max;
            AppCompatTextView umbrellaSettingsMax = (AppCompatTextView) Logger.findChildViewById(view, id);
            if (umbrellaSettingsMax == null) {
                break missing;
            }
            id = R.id.ac_settings_always_ready_tv_umbrella_settings_min;
            AppCompatTextView umbrellaSettingsMin = (AppCompatTextView) Logger.findChildViewById(view, id);
            if (umbrellaSettingsMin == null) {
                break missing;
            }
            id = R.id.ac_settings_always_ready_tv_umbrella_switch;
            AppCompatTextView umbrellaSwitchText = (AppCompatTextView) Logger.findChildViewById(view, id);
            if (umbrellaSwitchText == null) {
                break missing;
            }
            // The root needs no lookup; the same reference is passed twice to the SettingsBinding
            // constructor, as its first argument and again before adBanner.
            ConstraintLayout rootLayout = (ConstraintLayout) view;
            id = R.id.ad_banner_layout;
            SmallHorizonBannerAdView adBanner = (SmallHorizonBannerAdView) Logger.findChildViewById(view, id);
            if (adBanner == null) {
                break missing;
            }
            id = R.id.include_toolbar;
            View toolbarView = Logger.findChildViewById(view, id);
            if (toolbarView == null) {
                break missing;
            }
            // The included toolbar is wrapped by AdContainer.bind; initView later uses its
            // navigationButton and titleText.
            AdContainer toolbar = AdContainer.bind(toolbarView);
            id = R.id.settings_always_ready_item_coat;
            ConstraintLayout coatItem = (ConstraintLayout) Logger.findChildViewById(view, id);
            if (coatItem == null) {
                break missing;
            }
            id = R.id.settings_always_ready_item_umbrella;
            ConstraintLayout umbrellaItem = (ConstraintLayout) Logger.findChildViewById(view, id);
            if (umbrellaItem == null) {
                break missing;
            }
            // Arguments are positional, and many share a type, especially the AppCompatTextView
            // run. Swapping two of them still compiles but wires the wrong view to a binding
            // field, so this order must match the constructor exactly.
            return new SettingsBinding(rootLayout, coatIcon, frozenIcon, rainIcon,
                    snowIcon, umbrellaIcon, coatSeekBar, umbrellaSeekBar, coatSwitch,
                    frozenSwitch, rainSwitch, snowSwitch, umbrellaSwitch,
                    alwaysReadyText, alwaysReadyDes, coatSettings, coatSettingsCurrent, coatSettingsDes,
                    coatSettingsMax, coatSettingsMin, coatSwitchText, frozenSwitchText, rainSwitchText,
                    snowSwitchText, umbrellaOptionDes, umbrellaSettings, umbrellaSettingsCurrent, umbrellaSettingsDes,
                    umbrellaSettingsMax, umbrellaSettingsMin, umbrellaSwitchText, rootLayout, adBanner,
                    toolbar, coatItem, umbrellaItem);
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initView() {
        // Colors the status bar with the same color resource used for settings items.
        getWindow().setStatusBarColor(getResources().getColor(R.color.bg_color_settings_item));
        setWindowBackground();
        ((AppCompatImageView) ((SettingsBinding) binding).adLayout.navigationButton).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                onBackPressed();
            }
        });
        ((MyMarqueeText) ((SettingsBinding) binding).adLayout.titleText).setText(R.string.w10_Settings_PrepareForDay);
    }

    /**
     * The umbrella type is a bit mask: bit 2 drives switchThree, bit 4 switchFour and bit 8
     * switchTwo. switchFive and the visibility of sectionTwo follow whether the whole value is
     * non-zero. Example: a stored 10 (2|8) checks switchThree and switchTwo, leaves switchFour
     * off, and shows sectionTwo. seekBarTwo covers 0–100 for the stored umbrella probability.
     */
    @Override
    public void initData() {
        // 雨伞选项
        int umbrellaType = WeatherSettings.getUmbrellaType();

        ((SettingsBinding) binding).switchFive.setChecked(umbrellaType != 0);
        ((SettingsBinding) binding).seekBarTwo.setMax(100);
        ((SettingsBinding) binding).seekBarTwo.setOnSeekBarChangeListener(new ProgressTextListener(this));
        ((SettingsBinding) binding).seekBarTwo.setProgress(WeatherSettings.getUmbrellaProbability());
        ((SettingsBinding) binding).switchThree.setChecked((umbrellaType & 2) != 0);
        ((SettingsBinding) binding).switchFour.setChecked((umbrellaType & 4) != 0);
        ((SettingsBinding) binding).switchTwo.setChecked((umbrellaType & 8) != 0);
        ((SettingsBinding) binding).sectionTwo.setVisibility(umbrellaType != 0 ? View.VISIBLE : View.GONE);
        // One listener instance serves all three flag switches. Listeners are attached only after
        // setChecked has applied the stored states, so the initial values do not reach them.
        // seekBarTwo's listener, by contrast, is attached before setProgress.
        ToggleScheduleListener checkedChangeListener = new ToggleScheduleListener(this);
        ((SettingsBinding) binding).switchThree.setOnCheckedChangeListener(checkedChangeListener);
        ((SettingsBinding) binding).switchFour.setOnCheckedChangeListener(checkedChangeListener);
        ((SettingsBinding) binding).switchTwo.setOnCheckedChangeListener(checkedChangeListener);
        ((SettingsBinding) binding).switchFive.setOnCheckedChangeListener(new AlwaysReadyCheckListener2(this));

        // Coat temperature is kept in Celsius, and the slider position is derived from it
        // differently per display unit.
        float coatTemp = WeatherSettings.getCoatTemperature();
        int v;
        // Celsius slider: progress 0–30 maps to -10°C..20°C, one degree per step.
        if (WeatherSettings.isCelsius()) {
            ((SettingsBinding) binding).seekBarOne.setMax(30);
            ((SettingsBinding) binding).labelThree.setText("-10°C");
            ((SettingsBinding) binding).labelTwo.setText("20°C");
            // Subtracting -10 shifts the range so -10°C becomes progress 0. Example: 4.6°C gives
            // round(14.6) = 15, which updateTempLabel shows as "5°C".
            v = Math.round(coatTemp - -10f);
        }
        else {
            ((SettingsBinding) binding).seekBarOne.setMax(50);
            ((SettingsBinding) binding).labelThree.setText("20°F");
            ((SettingsBinding) binding).labelTwo.setText("70°F");
            // The stored Celsius value is converted to Fahrenheit for display. Example: 10°C gives
            // 50°F.
            float f = coatTemp * 1.8f + 32f;
            // Fahrenheit slider: progress 0–50 maps to 20°F..70°F. Example: 50°F gives progress
            // 30.
            v = Math.round(f - 20f);
        }
        // Temperatures below the slider's lower end give a negative position. Example: -15°C gives
        // v = -5, which is clamped to 0, and the label is set explicitly to "-10°C". Values above
        // the max are left to SeekBar, which caps progress at its max.
        if (v <= DEFAULT_INDEX) {
            updateTempLabel(DEFAULT_INDEX);
            v = DEFAULT_INDEX;
        }
        // As with the umbrella controls, seekBarOne's listener is attached before setProgress(v),
        // so the initial position can reach it. switchOne's listener is attached only after its
        // stored state has been set.
        boolean coatShown = WeatherSettings.isCoatShown();
        ((SettingsBinding) binding).switchOne.setChecked(coatShown);
        ((SettingsBinding) binding).sectionOne.setVisibility(coatShown ? View.VISIBLE : View.GONE);
        ((SettingsBinding) binding).seekBarOne.setOnSeekBarChangeListener(new ProgressScheduleListener(this));
        ((SettingsBinding) binding).seekBarOne.setProgress(v);
        ((SettingsBinding) binding).switchOne.setOnCheckedChangeListener(new AlwaysReadyCheckListener(this));
    }

    /**
     * Inverse of the mapping in initData, formatted with the current unit. Examples: progress 15
     * in Celsius gives "5°C"; progress 30 in Fahrenheit gives "50°F". It reads isCelsius on each
     * call, so the label follows the unit in effect when it runs.
     */
    public final void updateTempLabel(int progress) {
        String value;
        if (WeatherSettings.isCelsius()) {
            value = (progress - 10) + "°C";
        } else {
            value = (progress + 20) + "°F";
        }
        ((SettingsBinding) binding).labelOne.setText(value);
    }

    /**
     * Converts the coat slider position back to Celsius before storing it under "coat.temp".
     * Example: Fahrenheit progress 30 gives (30 + 20 - 32) / 1.8 = 10.0°C. Celsius progress 15
     * gives 5.0°C.
     */
    public final Runnable saveCoatTemp = () -> {
        int progress = ((SettingsBinding) binding).seekBarOne.getProgress();
        float tem;
        if (WeatherSettings.isCelsius()) {
            tem = progress - 10f;
        } else {
            tem = (progress + 20f - 32) / 1.8f;
        }
        WeatherUtils.putFloat(Weather16Application.instance, "coat.temp", tem);
    };

    /**
     * Stores switchOne's current checked state under "coat.show".
     */
    public final Runnable saveCoatShow = () -> {
        boolean checked = ((SettingsBinding) binding).switchOne.isChecked();
        WeatherUtils.putBoolean(Weather16Application.instance, "coat.show", checked);
    };

    /**
     * Stores seekBarTwo's raw 0–100 progress under "umbrella.prob".
     */
    public final Runnable saveUmbrellaProb = () -> {
        int progress = ((SettingsBinding) binding).seekBarTwo.getProgress();
        WeatherUtils.putInt(Weather16Application.instance, "umbrella.prob", progress);
    };

    /**
     * Rebuilds the umbrella bit mask from the three flag switches using the same bits initData
     * reads. Example: switchThree and switchTwo on gives 2|8 = 10. It then sets switchFive to
     * match, so clearing every flag unchecks it. Because setChecked reports changes, that can
     * notify the listener initData attached to switchFive.
     */
    public final Runnable saveUmbrellaType = () -> {
        int v = 0;
        if (((SettingsBinding) binding).switchThree.isChecked()) {
            v |= 2;
        }
        if (((SettingsBinding) binding).switchFour.isChecked()) {
            v |= 4;
        }
        if (((SettingsBinding) binding).switchTwo.isChecked()) {
            v |= 8;
        }
        WeatherUtils.putInt(Weather16Application.instance, "umbrella.type", v);
        ((SettingsBinding) binding).switchFive.setChecked(v != 0);
    };


    /**
     * Calls the superclass teardown first, then writes a fixed log message through WeatherUtils.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        WeatherUtils.logMessage("setting ready change");
    }
}
