/*
 * Builds the units section of the settings screen, with one radio row each for temperature, wind
 * speed, precipitation, visibility, ceiling and pressure. Each row gets an anonymous listener when
 * it is created. On a change the listener stores the chosen index in preferences under its own key
 * and then calls WeatherUtils.updateWidget so widgets redraw with the new unit. The current values
 * are read back and selected only after all six rows and their titles are set up. Temperature is
 * the one unit that also updates the in-memory WeatherSettings.celsius field.
 */
package app.settings;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.weather.ui.WeatherSettings;
import com.fenvaro.weather16_new.Weather16Application;
import utils.WeatherUtils;

import weather.forecast.radar.channel.R;

public class UnitsSettingsViewHolder extends SettingsHolder {

    public UnitsSettingsViewHolder(View view) {
        super(view);
        new Handler(Looper.getMainLooper());
        AppCompatTextView dogTitle = view.findViewById(R.id.setting_holder_tv_title);
        dogTitle.setText(R.string.w10_Settings_units);
        int color = 0xFFFFFFFF;

        SettingsRadioItem tempUnit;
        SettingsRadioItem settingsWindSpeedUnit;
        SettingsRadioItem settingsPrecipitationUnit;
        SettingsRadioItem settingsVisibilityUnit;
        SettingsRadioItem settingAirLowUnit;
        SettingsRadioItem settingPressureUnit;
        // Labels are listed in index order, so "F" is 0 and "C" is 1; the celsius test below and
        // the select call at the end both rely on that order.
        tempUnit = new SettingsRadioIconItem(view.findViewById(R.id.settings_item_radio_temp_unit),
            "F", "C") {
            @Override
            public void onSelectionChanged(int checkedId) {
                boolean celsius = checkedId == 1;
                // The static field is updated as well as the stored boolean, so code that reads
                // WeatherSettings.celsius sees the change without reloading preferences.
                WeatherSettings.celsius = celsius;
                WeatherUtils.putBoolean(Weather16Application.instance2, "tmpC", celsius);
                WeatherUtils.updateWidget();
            }
        };
        tempUnit.setTitleAndSubtitle(R.string.w10_Settings_Temperature, color);
        settingsWindSpeedUnit = new SettingsRadioIconItem(view.findViewById(R.id.settings_item_radio_wind_speed_unit),
            "miles/h", "m/s", "km/h") {
            @Override
            public void onSelectionChanged(int checkedId) {
                // The stored value is the raw checked index: 0 miles/h, 1 m/s, 2 km/h, following
                // the label order above. Reordering the labels changes what saved values mean.
                WeatherUtils.putInt(Weather16Application.instance2, "u.wsp", checkedId);
                WeatherUtils.updateWidget();
            }
        };
        settingsWindSpeedUnit.setTitleAndSubtitle(R.string.w10_Settings_WindSpeed, color);
        settingsPrecipitationUnit = new SettingsRadioIconItem(view.findViewById(R.id.settings_item_radio_precipitation_unit),
            "in", "cm", "mm") {
            @Override
            public void onSelectionChanged(int checkedId) {
                WeatherUtils.putInt(Weather16Application.instance2, "u.prec", checkedId);
                WeatherUtils.updateWidget();
            }
        };
        settingsPrecipitationUnit.setTitleAndSubtitle(R.string.w10_Settings_Precipitation, color);
        settingsVisibilityUnit = new SettingsRadioIconItem(view.findViewById(R.id.settings_item_radio_visibility_unit),
            "miles", "km") {
            @Override
            public void onSelectionChanged(int checkedId) {
                WeatherUtils.putInt(Weather16Application.instance2, "u.vi", checkedId);
                WeatherUtils.updateWidget();
            }
        };
        settingsVisibilityUnit.setTitleAndSubtitle(R.string.w10_Settings_Visibility, color);
        settingAirLowUnit = new SettingsRadioIconItem(view.findViewById(R.id.settings_item_radio_ceiling_unit),
            "ft", "m") {
            @Override
            public void onSelectionChanged(int checkedId) {
                WeatherUtils.putInt(Weather16Application.instance2, "u.al", checkedId);
                WeatherUtils.updateWidget();
            }
        };
        settingAirLowUnit.setTitleAndSubtitle(R.string.w10_data_ceiling, color);
        settingPressureUnit = new SettingsRadioIconItem(view.findViewById(R.id.settings_item_radio_pressure_unit),
            "inHg", "mmHg", "pa") {
            @Override
            public void onSelectionChanged(int checkedId) {
                WeatherUtils.putInt(Weather16Application.instance2, "u.pa", checkedId);
                WeatherUtils.updateWidget();
            }
        };
        settingPressureUnit.setTitleAndSubtitle(R.string.w10_Settings_Pressure, color);

        // Restores the saved state: celsius maps to index 1 and fahrenheit to 0, which matches the
        // "F", "C" order.
        tempUnit.select(WeatherSettings.isCelsius() ? 1 : 0);
        // Wind speed, precipitation and visibility are read through WeatherSettings getters, while
        // ceiling and pressure are read straight from preferences below.
        settingsWindSpeedUnit.select(WeatherSettings.getWindSpeedUnit());
        settingsPrecipitationUnit.select(WeatherSettings.getPrecipitationUnit());
        settingsVisibilityUnit.select(WeatherSettings.getVisibilityUnit());
        // With nothing stored, ceiling defaults to index 1 ("m") and pressure to index 2 ("pa").
        // These defaults must match whatever readers of "u.al" and "u.pa" assume.
        settingAirLowUnit.select(WeatherUtils.getInt(Weather16Application.instance2, "u.al", 1));
        settingPressureUnit.select(WeatherUtils.getInt(Weather16Application.instance2, "u.pa", 2));
    }
}
