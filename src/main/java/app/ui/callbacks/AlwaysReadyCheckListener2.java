/*
 * Handles a master switch for a settings section. Checking it reveals sectionTwo and, if none of
 * the three sub-switches is on, turns all three on. Unchecking it hides the section and, if any
 * sub-switch is on, turns all three off. Turning the master on therefore never leaves all three
 * off, and turning it off leaves none on.
 */
package app.ui.callbacks;

import android.view.View;
import android.widget.CompoundButton;

import com.fenvaro.weather16_new.ui.activity.SettingsAlwaysReadyActivity;

import app.ui.binding.SettingsBinding;

public class AlwaysReadyCheckListener2 implements CompoundButton.OnCheckedChangeListener {
    public final SettingsAlwaysReadyActivity activity;

    public AlwaysReadyCheckListener2(SettingsAlwaysReadyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ((SettingsBinding) activity.binding).sectionTwo.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        if (isChecked) {
            // Example: with switchThree already on, checking the master leaves switchFour and
            // switchTwo as they are.
            if (!((SettingsBinding) activity.binding).switchThree.isChecked()
                    && !((SettingsBinding) activity.binding).switchFour.isChecked()
                    && !((SettingsBinding) activity.binding).switchTwo.isChecked()) {
                ((SettingsBinding) activity.binding).switchThree.setChecked(true);
                ((SettingsBinding) activity.binding).switchFour.setChecked(true);
                ((SettingsBinding) activity.binding).switchTwo.setChecked(true);
            }
        } else {
            if (((SettingsBinding) activity.binding).switchThree.isChecked()
                    || ((SettingsBinding) activity.binding).switchFour.isChecked()
                    || ((SettingsBinding) activity.binding).switchTwo.isChecked()) {
                ((SettingsBinding) activity.binding).switchThree.setChecked(false);
                ((SettingsBinding) activity.binding).switchFour.setChecked(false);
                ((SettingsBinding) activity.binding).switchTwo.setChecked(false);
            }
        }

    }
}
