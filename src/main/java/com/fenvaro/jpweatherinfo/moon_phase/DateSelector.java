/*
 * Runs the calendar panel's month and year pickers and turns chosen dates into pages of its date
 * pager. bindPickers must run first, because it stores the binding that showPopup and setDate
 * later write to, and it wires the close button and both title texts. A picked month or year is
 * applied to currentTime, which setDate records. indexOfDate then turns the result into a position
 * in monthStarts, the list of month starts for 1970 to 2048 that initMonthStarts builds.
 * pageChangeListener works the other way: it reads a page's timestamp from monthAdapter and passes
 * it to setDate to refresh the title.
 */
package com.fenvaro.jpweatherinfo.moon_phase;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.calendar.CalendarAdapter;
import app.calendar.SelectTimeAdapter;
import app.calendar.TimeOption;
import app.moon.MoonCalendar;
import app.resources.DrawableRes;
import adapter.BaseListAdapter;
import databinding.MoonCalendarBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class DateSelector {
    /**
     * Joins the month name and the year with a hyphen so setDate can split them into the two title
     * texts, e.g. "March-2024".
     */
    public SimpleDateFormat monthYearFormat = new SimpleDateFormat("MMMM-yyyy", Locale.getDefault());
    /**
     * Constructed with 0; it supplies the month formatter for the month popup and the day list for
     * setupWeekList.
     */
    public MoonCalendar calendarHelper = new MoonCalendar(0);
    /**
     * Holds one entry per month from January 1970 to December 2048, 948 in all, in ascending
     * order; indexOfDate builds it lazily and initMonthStarts rebuilds it.
     */
    public List<Long> monthStarts = new ArrayList<>();
    /**
     * Static, so it outlives any one panel; the activity sets it in onCreate and clears it in
     * onDestroy.
     */
    public static OnMoonDayChangeListener moonDayChangeListener;
    /**
     * Year last parsed by setDate; the year popup uses it to preselect its row.
     */
    public int selectedYear;
    public MoonCalendarBinding binding;

    public CalendarAdapter monthAdapter;

    /**
     * Last time passed to setDate; a popup pick keeps its day of month and changes only the month
     * or the year.
     */
    public long currentTime;

    /**
     * Returns the index of the last month start not after j2, clamped to 0. A time on 15 March
     * 1970 passes three entries and stops at April, giving index 2. Any time before the first
     * entry also gives 0, and one after the last entry gives 947.
     */
    public final int indexOfDate(long j2) {
        if (this.monthStarts.isEmpty()) {
            initMonthStarts();
        }
        int size = this.monthStarts.size();
        Iterator<Long> it = this.monthStarts.iterator();
        int i2 = 0;
        while (i2 < size) {
            if (it.next().longValue() > j2) {
                break;
            }
            i2++;
        }
        int i3 = i2 - 1;
        if (i3 < 0) {
            return 0;
        }
        return i3;
    }

    /**
     * Stores the binding that popup picks and setDate use, so it must run before either is
     * expected to update the views.
     */
    public final void bindPickers(final MoonCalendarBinding binding) {
        this.binding = binding;
        // Hides the whole calendar panel rather than just a popup.
        binding.closeButton.setOnClickListener(view -> binding.root.setVisibility(LinearLayout.GONE));
        binding.monthText.setOnClickListener(view -> {
            TextView monthText = binding.monthText;
            MoonCalendar helper = DateSelector.this.calendarHelper;
            ArrayList arrayList = new ArrayList();
            Calendar instance = Calendar.getInstance();
            instance.setTimeInMillis(System.currentTimeMillis());
            // Setting day 1 keeps each month change from rolling over; on the 31st, setting
            // February would otherwise land in March.
            instance.set(Calendar.DAY_OF_MONTH, 1);
            for (int i2 = 0; i2 < 12; i2++) {
                instance.set(Calendar.MONTH, i2);
                String strFormat = ((SimpleDateFormat) helper.buffer).format(Long.valueOf(instance.getTimeInMillis()));
                // The label is the month name from the helper's formatter, and the value is the
                // zero-based month index 0 to 11 that showPopup applies.
                arrayList.add(new TimeOption(strFormat, i2));
            }
            showPopup(monthText, arrayList, true);
        });
        binding.yearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextView yearText = binding.yearText;
                ArrayList arrayList = new ArrayList();
                // Builds 79 years, 1970 to 2048, matching the span of monthStarts; each option has
                // no label, only the year value.
                for (int i = 0; i < 79; i++) {
                    arrayList.add(new TimeOption(null, i + 1970));
                }
                DateSelector.this.showPopup(yearText, arrayList, false);
            }
        });
    }

    /**
     * Replaces the list instead of appending to it; each entry is day 1 of a month at 00:00:01 in
     * the default time zone.
     */
    public final void initMonthStarts() {
        ArrayList arrayList = new ArrayList();
        Calendar instance = Calendar.getInstance();
        instance.set(Calendar.YEAR, 1970);
        instance.set(Calendar.DATE, 1);
        instance.set(Calendar.HOUR_OF_DAY, 0);
        instance.set(Calendar.MINUTE, 0);
        instance.set(Calendar.SECOND, 1);
        int year = 1970;
        for (int i2 = 0; i2 < 79; i2++) {
            instance.set(Calendar.YEAR, year);
            for (int i3 = 0; i3 < 12; i3++) {
                instance.set(Calendar.MONTH, i3);
                arrayList.add(Long.valueOf(instance.getTimeInMillis()));
            }
            year++;
        }
        this.monthStarts = arrayList;
    }

    /**
     * Shows a modal list of options under anchor; isMonth decides whether a picked value is
     * applied as the month or as the year.
     */
    public void showPopup(View anchor, List<TimeOption> options, boolean isMonth) {
        final ListPopupWindow popup = new ListPopupWindow(anchor.getContext());
        SelectTimeAdapter adapter = new SelectTimeAdapter(anchor.getContext(), options);
        popup.setAdapter(adapter);
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                popup.dismiss();
                Calendar instance = Calendar.getInstance();
                // Starts from the last shown time and remembers its day, then moves to day 1
                // before changing the month or year so the change cannot roll into the next month.
                instance.setTimeInMillis(DateSelector.this.currentTime);
                int day = instance.get(Calendar.DAY_OF_MONTH);
                instance.set(Calendar.DAY_OF_MONTH, 1);
                TimeOption timeOption = (TimeOption) options.get(i);
                if (isMonth) {
                    instance.set(Calendar.MONTH, timeOption.value);
                } else {
                    instance.set(Calendar.YEAR, timeOption.value);
                }
                // Restores the day, clamped to the new month's length: 31 January with February
                // 2023 chosen gives 28 February.
                instance.set(Calendar.DAY_OF_MONTH, Math.min(day, instance.getActualMaximum(Calendar.DAY_OF_MONTH)));
                long timeInMillis = instance.getTimeInMillis();
                // Converts the time to a pager position and jumps there without animation; nothing
                // moves if no binding was stored.
                int index = DateSelector.this.indexOfDate(timeInMillis);
                if (DateSelector.this.binding == null) {
                    return;
                }
                DateSelector.this.binding.datePager.setCurrentItem(index, false);
            }
        });
        popup.setWidth(ListPopupWindow.WRAP_CONTENT);
        popup.setHeight(ListPopupWindow.WRAP_CONTENT);
        popup.setAnchorView(anchor);
        popup.setDropDownGravity(8388691);
        Drawable drawable = anchor.getContext().getDrawable(DrawableRes.ic_base_shape_rect_popup_list_black);
        popup.setBackgroundDrawable(drawable);
        popup.setModal(true);
        popup.show();
        // Year rows start at 1970, so 2024 preselects row 54; the month popup has no preselection.
        if (!isMonth) {
            popup.setSelection(this.selectedYear - 1970);
        }
    }

    /**
     * Shows the first seven days that buildMonth returns for the current time in a seven-column
     * grid; if it returns fewer than 20 days, the list is left untouched.
     */
    public final void setupWeekList(Context context, MoonCalendarBinding binding) {
        ArrayList shortMonth = (ArrayList) this.calendarHelper.buildMonth(System.currentTimeMillis());
        if (shortMonth.size() < 20) {
            return;
        }
        // Only the first week of the month is shown
        BaseListAdapter weekAdapter = new CalendarAdapter(1);
        weekAdapter.items = shortMonth.subList(0, 7);
        binding.weekList.setLayoutManager(new GridLayoutManager(context, 7));
        binding.weekList.setAdapter(weekAdapter);
    }

    /**
     * Keeps the title in step with swiping by taking the selected page's timestamp from
     * monthAdapter; nothing happens while that adapter is unset or when the item is null.
     */
    public ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback() {


        @Override
        public void onPageSelected(int currentPosition) {
            super.onPageSelected(currentPosition);

            if (monthAdapter == null) {
                return;
            }
            // Timestamp of current month
            Long time = (Long) monthAdapter.getItem(currentPosition);
            if (time == null) {
                return;
            }

            // Determine the format of title by current date
            setDate(time);
        }
    };

    /**
     * Writes the month and year to the title and parses the year into selectedYear only when the
     * text splits into exactly two parts and a binding exists; currentTime is updated in every
     * case.
     */
    public final void setDate(long currentTime) {
        String date = monthYearFormat.format(currentTime);
        String[] dates = date.split("-");
        if (dates != null && dates.length == 2) {
            if (this.binding != null) {
                binding.monthText.setText(dates[0]);
                binding.yearText.setText(dates[1]);
                selectedYear = Integer.parseInt(dates[1]);
            }
        }
        this.currentTime = currentTime;
    }

    /**
     * Declares no methods and only gives the static listener field its type.
     */
    public interface OnMoonDayChangeListener {
    }

}
