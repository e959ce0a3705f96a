/*
 * Computes one day's sun event times for a city from low-precision solar formulas. calculate turns
 * the epoch time into days since J2000 and finds the solar transit cycle nearest that moment at
 * the city's longitude. From that it derives the sun's mean anomaly, ecliptic longitude,
 * declination and solar noon, and packs them into an array that event reads once per altitude.
 * Each rising time mirrors the matching setting time around noon. The last result is kept so
 * getSunData can reuse it for the same CityInfo instance.
 */
package astronomy;

import com.fenvaro.jpweatherinfo.bean.CityInfo;

/**
 * Sun times of a day from the low-precision solar formulas of the Astronomical Almanac (about a
 * minute of accuracy): the moments the sun's centre crosses given altitudes around solar noon.
 */
public class SunMoonCalculator {
    private static final double RAD = Math.PI / 180;
    private static final double DAY_MS = 86400000.0;
    private static final double J1970 = 2440588;
    private static final double J2000 = 2451545;
    private static final double J0 = 0.0009;

    private SunTimes last;

    /** The sun times of the day of the city's moment. */
    public SunTimes calculate(CityInfo city) {
        return calculate(city, city.localTime);
    }

    public SunTimes calculate(CityInfo city, long time) {
        SunTimes times = new SunTimes(city);
        // Longitude is negated so that west is positive, as the transit formulas expect.
        double lw = RAD * -city.mLongitude;
        double phi = RAD * city.mLatitude;
        // Days since J2000: ms/DAY_MS - 0.5 + J1970 is the Julian date, so time 0 gives -0.5 +
        // 2440588 - 2451545 = -10957.5.
        double d = time / DAY_MS - 0.5 + J1970 - J2000;
        // Nearest whole transit cycle: at longitude 0, -10957.5 - 0.0009 = -10957.5009 rounds to
        // -10958.
        double n = Math.round(d - J0 - lw / (2 * Math.PI));
        double ds = J0 + lw / (2 * Math.PI) + n;
        double m = RAD * (357.5291 + 0.98560028 * ds);
        double c = RAD * (1.9148 * Math.sin(m) + 0.02 * Math.sin(2 * m) + 0.0003 * Math.sin(3 * m));
        // Ecliptic longitude: mean anomaly plus equation of centre plus perihelion (102.9372
        // degrees) plus 180 degrees.
        double l = m + c + RAD * 102.9372 + Math.PI;
        double dec = Math.asin(Math.sin(RAD * 23.4397) * Math.sin(l));
        // Julian date of solar noon, corrected by the equation of time terms.
        double noon = J2000 + ds + 0.0053 * Math.sin(m) - 0.0069 * Math.sin(2 * l);
        // event reads these by position (0 noon, 1 lw, 2 phi, 3 dec, 4 n, 5 m, 6 l), so the order
        // must not change.
        double[] sun = {noon, lw, phi, dec, n, m, l};

        // -0.833 degrees is the standard sunrise altitude allowing for refraction and the solar
        // radius.
        times.sunrise = event(sun, -0.833, true);
        times.sunset = event(sun, -0.833, false);
        times.civilDawn = event(sun, -6, true);
        times.civilDusk = event(sun, -6, false);
        times.nauticalDawn = event(sun, -12, true);
        times.nauticalDusk = event(sun, -12, false);
        times.goldenHourMorningEnd = event(sun, 6, true);
        times.goldenHourEveningStart = event(sun, 6, false);
        times.blueHourMorningEnd = event(sun, -4, true);
        times.blueHourEveningStart = event(sun, -4, false);
        // The evening blue hour ends when the sun reaches -12 degrees, the same moment as nautical
        // dusk.
        times.blueHourEveningEnd = times.nauticalDusk;
        if (times.sunrise == -1) {
            // Altitude at hour angle 0; above 0 counts as polar day, otherwise polar night.
            double noonAltitude = Math.asin(Math.sin(phi) * Math.sin(dec) + Math.cos(phi) * Math.cos(dec));
            times.polarDay = noonAltitude > 0;
            times.polarNight = !times.polarDay;
        }
        last = times;
        return times;
    }

    /** The times last calculated, or those of the city's moment when none were. */
    public SunTimes getSunData(CityInfo city) {
        return last != null && last.cityInfo == city ? last : calculate(city);
    }

    /**
     * Epoch ms at which the sun's centre crosses altitude (degrees), or -1 when it never does that
     * day.
     */
    private static long event(double[] sun, double altitude, boolean rising) {
        double noon = sun[0];
        double phi = sun[2];
        double dec = sun[3];
        // Cosine of the hour angle; a value outside -1..1 means the sun stays above or below that
        // altitude all day.
        double cosW = (Math.sin(RAD * altitude) - Math.sin(phi) * Math.sin(dec)) / (Math.cos(phi) * Math.cos(dec));
        if (cosW < -1 || cosW > 1) {
            return -1;
        }
        double w = Math.acos(cosW);
        double a = J0 + (w + sun[1]) / (2 * Math.PI) + sun[4];
        double set = J2000 + a + 0.0053 * Math.sin(sun[5]) - 0.0069 * Math.sin(2 * sun[6]);
        // Rising mirrors setting around noon: with noon at x and setting at x + 0.3, rising is x -
        // 0.3.
        double julian = rising ? noon - (set - noon) : set;
        // Inverts the conversion in calculate, turning the Julian date back into epoch
        // milliseconds.
        return Math.round((julian + 0.5 - J1970) * DAY_MS);
    }
}
