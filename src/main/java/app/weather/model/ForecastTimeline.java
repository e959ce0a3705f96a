/*
 * Mutable holder for a forecast time window and its rows; addEntry appends InfoItem rows in the
 * order it is called.
 */
package app.weather.model;

import app.moon.MoonPhaseCalculator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import calendar.InfoItem;

public class ForecastTimeline {

    public long startTime;
    public long endTime;
    public int index;
    public int count;

    public MoonPhaseCalculator cache = new MoonPhaseCalculator();

    public List<InfoItem> entries = new ArrayList<>();

    public final void addEntry(String title, String subtitle) {
        InfoItem entry = new InfoItem(title, subtitle);
        entries.add(entry);
    }

    /**
     * Moves the time to 00:01 on the same day in the default time zone while keeping the seconds
     * and milliseconds; for example, 14:35:20.500 becomes 00:01:20.500.
     */
    public long startOfDay(long timeMillis) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeMillis);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 1);
        return cal.getTimeInMillis();
    }
}
