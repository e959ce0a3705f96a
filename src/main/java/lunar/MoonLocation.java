package lunar;

import calc.Calculation;
import timing.TimeBuilder;

/**
 * Where the moon stands seen from a place: altitude and azimuth (degrees, azimuth from north)
 * and distance (km). Uses the low-precision lunar and solar series of the Astronomical Almanac.
 */
public class MoonLocation {
    static final double RAD = Math.PI / 180;
    static final double OBLIQUITY = RAD * 23.4397;

    public final double altitude;
    public final double azimuth;
    public final double distance;

    public MoonLocation(double altitude, double azimuth, double distance) {
        this.altitude = altitude;
        this.azimuth = azimuth;
        this.distance = distance;
    }

    public interface Parameters extends Calculation {
        @Override
        MoonLocation execute();
    }

    public static class Builder extends TimeBuilder implements Parameters {
        public Builder(Object unused) {
        }

        @Override
        public MoonLocation execute() {
            return compute(days(), latitude, longitude);
        }
    }

    /** Right ascension, declination (radians) and distance (km) of the moon, d days from J2000. */
    static double[] moonCoords(double d) {
        double l0 = RAD * (218.316 + 13.176396 * d);
        double m = RAD * (134.963 + 13.064993 * d);
        double f = RAD * (93.272 + 13.229350 * d);
        double l = l0 + RAD * 6.289 * Math.sin(m);
        double b = RAD * 5.128 * Math.sin(f);
        double dist = 385001 - 20905 * Math.cos(m);
        return new double[]{rightAscension(l, b), declination(l, b), dist};
    }

    /** Right ascension and declination (radians) of the sun, d days from J2000. */
    static double[] sunCoords(double d) {
        double m = RAD * (357.5291 + 0.98560028 * d);
        double c = RAD * (1.9148 * Math.sin(m) + 0.02 * Math.sin(2 * m) + 0.0003 * Math.sin(3 * m));
        double l = m + c + RAD * 102.9372 + Math.PI;
        return new double[]{rightAscension(l, 0), declination(l, 0)};
    }

    static double rightAscension(double l, double b) {
        return Math.atan2(Math.sin(l) * Math.cos(OBLIQUITY) - Math.tan(b) * Math.sin(OBLIQUITY), Math.cos(l));
    }

    static double declination(double l, double b) {
        return Math.asin(Math.sin(b) * Math.cos(OBLIQUITY) + Math.cos(b) * Math.sin(OBLIQUITY) * Math.sin(l));
    }

    public static MoonLocation compute(double d, double latitude, double longitude) {
        double[] moon = moonCoords(d);
        double phi = RAD * latitude;
        double h = RAD * (280.16 + 360.9856235 * d) + RAD * longitude - moon[0];
        double alt = Math.asin(Math.sin(phi) * Math.sin(moon[1]) + Math.cos(phi) * Math.cos(moon[1]) * Math.cos(h));
        double az = Math.atan2(Math.sin(h), Math.cos(h) * Math.sin(phi) - Math.tan(moon[1]) * Math.cos(phi));
        // atmospheric refraction, whose formula holds for altitudes of 0 and above
        double above = Math.max(alt, 0);
        alt += RAD * 0.017 / Math.tan(above + RAD * RAD * 10.26 / (above + RAD * 5.10));
        double azimuth = (az / RAD + 180) % 360;
        return new MoonLocation(alt / RAD, azimuth, moon[2]);
    }
}
