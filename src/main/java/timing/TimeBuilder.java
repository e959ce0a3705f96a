package timing;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * The moment and the place of an astronomical query. The time is kept as calendar fields; a new
 * time zone keeps the fields and moves the moment.
 */
public abstract class TimeBuilder {
    public Calendar calendar = Calendar.getInstance();
    public double latitude;
    public double longitude;

    public void on(int year, int month, int day, int hour, int minute, int second) {
        calendar.set(year, month - 1, day, hour, minute, second);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    public void timezone(TimeZone zone) {
        Calendar zoned = Calendar.getInstance(zone == null ? TimeZone.getDefault() : zone);
        zoned.clear();
        zoned.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));
        calendar = zoned;
    }

    /** Takes the moment of another query. */
    public void sameTimeAs(Object other) {
        calendar = (Calendar) ((TimeBuilder) other).calendar.clone();
    }

    /** Days since 2000-01-01 12:00 UTC of the query's moment. */
    public double days() {
        return calendar.getTimeInMillis() / 86400000.0 + 2440587.5 - 2451545.0;
    }
}
