/*
 * Shows the moon page's month calendar. The pager and its adapter are built on the first tap only,
 * and reused on later taps. Each tap then moves the pager to the month of the moon time shown,
 * marks that date and makes the calendar visible.
 */
package listeners;

import android.view.View;

import app.calendar.CalendarAdapter;
import com.fenvaro.jpweatherinfo.moon_phase.DateSelector;
import com.fenvaro.jpweatherinfo.moon_phase.MoonPhaseActivity;

import databinding.MoonCalendarBinding;

/**
 * Opens the month calendar at the month of the moon shown; a day tapped there moves the moon to
 * it (MoonDayViewHolder).
 */
public class MoonFunClickListener implements View.OnClickListener {
    public final MoonPhaseActivity activity;

    public MoonFunClickListener(MoonPhaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DateSelector selector = activity.dateSelector;
        MoonCalendarBinding calendar = activity.binding.calendar;
        // A null adapter means this is the first open; later taps skip straight to positioning.
        if (selector.monthAdapter == null) {
            selector.bindPickers(calendar);
            // Fills the month list only when empty, so a list built elsewhere is kept.
            if (selector.monthStarts.isEmpty()) {
                selector.initMonthStarts();
            }
            selector.monthAdapter = new CalendarAdapter(0);
            // The adapter shares the selector's list itself, so indexOfDate positions match the
            // pager's pages.
            selector.monthAdapter.items = selector.monthStarts;
            calendar.datePager.setAdapter(selector.monthAdapter);
            // Registered inside the first-open block, so the page callback is added only once.
            calendar.datePager.registerOnPageChangeCallback(selector.pageChangeListener);
        }
        long time = activity.binding.moonLayout.getMoonLastTime();
        // Jumps without animation, so the pager doesn't scroll through every month in between.
        calendar.datePager.setCurrentItem(selector.indexOfDate(time), false);
        // Marks the day after the page is set, so the date lands on the month now shown.
        selector.setDate(time);
        calendar.root.setVisibility(View.VISIBLE);
    }
}
