/*
 * Holds a reference to the moon phase activity as the date selector's day-change listener, whose
 * interface declares no callbacks.
 */
package com.fenvaro.jpweatherinfo.moon_phase;

public class ActivityMoonDayListener implements DateSelector.OnMoonDayChangeListener {
    public final MoonPhaseActivity activity;

    public ActivityMoonDayListener(MoonPhaseActivity activity) {
        this.activity = activity;
    }
}
