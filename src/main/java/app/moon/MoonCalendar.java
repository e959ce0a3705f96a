/*
 * Builds a 42-cell month grid of MonthDay entries for a moon calendar, starting from any instant
 * inside the month. buildMonth normalises that instant to the first of the month and gets the
 * month lengths from daysInMonth, which uses monthLength and the Gregorian leap rule. It then
 * walks backward and forward in fixed dayMillis steps, tagging each cell with a moon type from
 * MoonPhaseCalculator. The constructor sets dayMillis only for modes other than 1, and buildMonth
 * steps by that value.
 */
package app.moon;


import text.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import util.ArrayUtils;

public class MoonCalendar {
    public Object buffer;
    public int dayMillis;
    public int head;

    // mode 1 keeps a growable object array in the buffer; any other mode keeps a month-name formatter
    public MoonCalendar(int mode) {
        if (mode != 1) {
            this.buffer = new SimpleDateFormat("MMMM", Locale.getDefault());
            this.head = 0x4F;
            // 0x5265C00 is 86,400,000 ms, one 24-hour day, which is the step buildMonth uses
            // between cells.
            this.dayMillis = 0x5265C00;
            return;
        }
        this.buffer = new Object[16];
    }

    /**
     * Only February depends on the year; every other month goes straight to monthLength with leap
     * false.
     */
    public int daysInMonth(int year, int month) {
        boolean leap = true;
        if (month != 2) {
            return this.monthLength(false, month);
        } else {
            if (year % 4 == 0) {
                int centuryRemainder = year % 100;
                // A year divisible by 4 is leap unless it is a century year, and a century year is
                // leap only when it is also divisible by 400.
                if (centuryRemainder != 0 || centuryRemainder == 0 && year % 400 == 0) {
                    leap = true;
                } else {
                    leap = false;
                }

                month = this.monthLength(leap, month);
            } else {
                month = this.monthLength(false, month);
            }

            return month;
        }
    }

    /**
     * Months are 1-based: 1, 3, 5, 7, 8, 10 and 12 give 31, February gives 29 or 28 by the flag,
     * and the rest give 30. Values outside 1..12 also fall through to 30.
     */
    public int monthLength(boolean leap, int month) {
        int length = 31;
        if (month != 1) {
            if (month == 2) {
                return leap ? 0x1D : 28;
            }

            if (month != 3 && month != 5 && month != 10 && month != 12 && month != 7 && month != 8) {
                length = 30;
            } else {
                length = 31;
            }
        }

        return length;
    }

    public MonthDay createDay(int month, int day, int moonType, long time) {
        return new MonthDay(month, day, moonType, time);
    }

    // doubles the buffer capacity and resets the head
    public void grow() {
        Object arr = this.buffer;
        int length = ((Object[])arr).length;
        Object[] grown = new Object[length << 1];
        ArrayUtils.copyRange((Object[]) arr, grown, 0, this.head, 0, 10);
        Object[] current = (Object[]) this.buffer;
        ArrayUtils.copyRange(current, grown, current.length - this.head, 0, this.head, 4);
        this.buffer = grown;
        this.head = 0;
        this.dayMillis = length;
    }

    public List buildMonth(long time) {
        ArrayList days = new ArrayList();
        System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // Field 5 is DAY_OF_MONTH and field 11 is HOUR_OF_DAY, so the start becomes hour 1 on the
        // first of the month; minutes and seconds of the input are kept.
        calendar.set(5, 1);
        calendar.set(11, 1);
        long dayTime = calendar.getTimeInMillis();
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so it is one more than the number of leading
        // cells from the previous month.
        int firstWeekday = calendar.get(7);
        int year = calendar.get(1);
        // Calendar months are 0-based, so 1 is added to match daysInMonth and monthLength.
        int month = calendar.get(2) + 1;
        int monthDays = this.daysInMonth(year, month);
        int previousDay;
        // January's predecessor is December, which always has 31 days, so no year change is
        // needed.
        if (month == 1) {
            previousDay = 31;
        } else {
            previousDay = this.daysInMonth(year, month - 1);
        }

        int day = 0;
        int moonType;
        MoonPhaseCalculator moonPhase = new MoonPhaseCalculator();

        // days of the previous month that fill the first week
        long previousTime = dayTime;
        // Example: a month whose first day is a Tuesday (DAY_OF_WEEK 3) gets two leading cells,
        // one and two days back, numbered previousDay and previousDay - 1.
        for(int i = firstWeekday - 1; i > 0; --i) {
            previousTime -= (long)this.dayMillis;
            moonType = moonPhase.getMoonType(previousTime, null);
            MonthDay previous = this.createDay(-1, previousDay, moonType, previousTime);
            // Inserting at index 0 keeps the list in date order while the loop walks backward.
            days.add(0, previous);
            --previousDay;
        }

        for(int i = day; i < monthDays; ++i) {
            day = i + 1;
            moonType = moonPhase.getMoonType(dayTime, null);
            days.add(this.createDay(month, day, moonType, dayTime));
            dayTime += (long)this.dayMillis;
        }

        // days of the next month that fill the 6-week grid
        int remaining = 42 - days.size();

        // At most 6 leading cells plus 31 days is 37 and at least 0 plus 28 is 28, so between 5
        // and 14 trailing cells are added and the grid always fills six weeks.
        for(int i = 0; i < remaining; ++i) {
            // Trailing cells are numbered from 1 and continue from dayTime, where the month loop
            // stopped.
            day = i + 1;
            moonType = moonPhase.getMoonType(dayTime, null);
            days.add(this.createDay(-1, day, moonType, dayTime));
            dayTime += (long)this.dayMillis;
        }

        System.currentTimeMillis();
        return days;
    }
}
