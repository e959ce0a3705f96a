package app.moon;

import java.util.Calendar;
import java.util.TimeZone;

import weather.forecast.radar.channel.R;

/**
 * The moon's age and phase for a day, from the mean synodic month counted from the new moon of
 * 2000-01-06 18:14 UTC. The age is the day of the lunar month, 1 (new moon) to 30; 15 is full.
 */
public class MoonPhaseCalculator {
    /** Mean length of a lunar month in days. */
    public static final double SYNODIC_MONTH = 29.530588853;
    /** A new moon: 2000-01-06 18:14 UTC. */
    public static final long NEW_MOON_2000 = 947182440000L;

    public static final int[] PHASE_NAMES = {
            R.string.co_moon_phase_new_moon,
            R.string.co_moon_phase_waxing_crescent,
            R.string.co_moon_phase_1st_quarter,
            R.string.co_moon_phase_waxing_gibbous,
            R.string.co_moon_phase_full_moon,
            R.string.co_moon_phase_waning_gibbous,
            R.string.co_moon_phase_last_quarter,
            R.string.co_moon_phase_waning_crescent,
    };

    /**
     * The age of the moon on the day of time in zone (the default zone when null): 1 to 30, taken
     * at noon of that day.
     */
    public int getMoonAge(long time, TimeZone zone) {
        Calendar calendar = Calendar.getInstance(zone == null ? TimeZone.getDefault() : zone);
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 12);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        double days = (calendar.getTimeInMillis() - NEW_MOON_2000) / 86400000.0;
        double age = days % SYNODIC_MONTH;
        if (age < 0) {
            age += SYNODIC_MONTH;
        }
        return Math.min((int) age + 1, 30);
    }

    /**
     * The same time of day, in zone (the default zone when null), on the next day after time whose
     * moon age is age.
     */
    public long nextDayOfAge(long time, TimeZone zone, int age) {
        Calendar day = Calendar.getInstance(zone == null ? TimeZone.getDefault() : zone);
        day.setTimeInMillis(time);
        do {
            day.add(Calendar.DAY_OF_MONTH, 1);
        } while (getMoonAge(day.getTimeInMillis(), zone) != age);
        return day.getTimeInMillis();
    }

    /**
     * The phase of an age, 0 to 7: new moon, waxing crescent, first quarter, waxing gibbous, full
     * moon, waning gibbous, last quarter, waning crescent. New and full moon are the single days
     * 1 and 15, the quarters the days 8 and 23.
     */
    public int getPhaseIndex(int moonAge) {
        if (moonAge <= 1) {
            return 0;
        } else if (moonAge < 8) {
            return 1;
        } else if (moonAge == 8) {
            return 2;
        } else if (moonAge < 15) {
            return 3;
        } else if (moonAge == 15) {
            return 4;
        } else if (moonAge < 23) {
            return 5;
        } else if (moonAge == 23) {
            return 6;
        }
        return 7;
    }

    /** The calendar's moon type of the day of time: the phase index plus 1, so 1 is new and 5 full. */
    public int getMoonType(long time, TimeZone zone) {
        return getPhaseIndex(getMoonAge(time, zone)) + 1;
    }

    /** The string resource naming a phase index. */
    public static int getPhaseName(int phaseIndex) {
        return PHASE_NAMES[phaseIndex];
    }

    /** The start of the minute of zone's clock (the default zone when null) in which time falls. */
    public static long toZoneMinute(long time, TimeZone zone) {
        long offset = (zone == null ? TimeZone.getDefault() : zone).getOffset(time);
        return Math.floorDiv(time + offset, 60000L) * 60000L - offset;
    }
}
