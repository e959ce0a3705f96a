/*
 * Mutable holder for one cell of a month grid: the month, the day number, a moon type code and the
 * cell's time in milliseconds. MoonCalendar sets the month to -1 for days that fall outside the
 * shown month.
 */
package app.moon;

import text.StringUtils;

public class MonthDay {
    public int day;
    public int month;
    public int moonType;
    public long time;

    public MonthDay(int month, int day, int moonType, long time) {
        this.month = month;
        this.day = day;
        this.moonType = moonType;
        this.time = time;
    }

    @Override
    public String toString() {
        final StringBuilder sb = StringUtils.newBuilder("MonthDayBean{month=");
        sb.append(this.month);
        sb.append(", day=");
        sb.append(this.day);
        sb.append(", moonType=");
        sb.append(this.moonType);
        sb.append(", time=");
        sb.append(this.time);
        sb.append('}');
        return sb.toString();
    }
}
