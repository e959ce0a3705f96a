/*
 * Works out how much of the moon's disc is lit at a moment from the sun's and moon's sky
 * positions. The result is wrapped in a MoonLight.
 */
package lunar;

import timing.TimeBuilder;

/**
 * The lit part of the moon's disc at a moment, 0 (new) to 1 (full).
 */
public class MoonLight {
    public final double fraction;

    public MoonLight(double fraction) {
        this.fraction = fraction;
    }

    public static class Builder extends TimeBuilder {
        public Builder(Object unused) {
        }

        public Object execute() {
            double d = days();
            double[] sun = MoonLocation.sunCoords(d);
            double[] moon = MoonLocation.moonCoords(d);
            // Mean Earth–sun distance in km, the same unit as the moon distance in moon[2].
            double sunDistance = 149598000;
            // Angle between the sun and moon on the sky, from their right ascensions and
            // declinations.
            double phi = Math.acos(Math.sin(sun[1]) * Math.sin(moon[1])
                    + Math.cos(sun[1]) * Math.cos(moon[1]) * Math.cos(sun[0] - moon[0]));
            // Phase angle at the moon, from the two distances and that separation.
            double inc = Math.atan2(sunDistance * Math.sin(phi), moon[2] - sunDistance * Math.cos(phi));
            // At a phase angle of 0, cos gives 1 and the fraction is 1; at π the fraction is 0.
            return new MoonLight((1 + Math.cos(inc)) / 2);
        }
    }
}
