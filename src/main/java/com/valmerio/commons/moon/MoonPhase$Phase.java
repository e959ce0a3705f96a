package com.valmerio.commons.moon;

/**
 * Phases of the Moon, each mapped to an angle in degrees.
 */
public enum MoonPhase$Phase {
    NEW_MOON(0),
    WAXING_CRESCENT(45),
    FIRST_QUARTER(90),
    WAXING_GIBBOUS(135),
    FULL_MOON(180),
    WANING_GIBBOUS(225),
    LAST_QUARTER(270),
    WANING_CRESCENT(315);

    private final double angle;
    private final double angleRad;

    /**
     * Creates the enum constant for the given angle.
     *
     * @param angle the angle of the moon in degrees
     */
    MoonPhase$Phase(double angle) {
        // Radians are computed once per constant, so getAngleRad does no conversion.
        this.angle = angle;
        this.angleRad = Math.toRadians(angle);
    }

    /**
     * Determines the phase of a Moon represented by the provided angle in
     * degrees.
     *
     * @param angle angle of the Moon, in degrees
     * @return phase of the Moon
     */
    public static MoonPhase$Phase toPhase(double angle) {
        // Example: 725 becomes 5, and -30 stays -30 until the shift below makes it 330. NaN stays
        // NaN, fails every comparison and returns NEW_MOON.
        angle = angle % 360;

        // The above uses the remainder operation, which means
        // values less than zero remain negative. So shift
        // negative angles into the range from 0 to 360.
        if (angle < 0) {
            angle = 360 + angle;
        }

        // Each phase spans 45 degrees centred on its angle, and each lower bound is inclusive:
        // exactly 22.5 gives WAXING_CRESCENT.
        if (angle < 22.5) {
            return NEW_MOON;
        } else if (angle < 67.5) {
            return WAXING_CRESCENT;
        } else if (angle < 112.5) {
            return FIRST_QUARTER;
        } else if (angle < 157.5) {
            return WAXING_GIBBOUS;
        } else if (angle < 202.5) {
            return FULL_MOON;
        } else if (angle < 247.5) {
            return WANING_GIBBOUS;
        } else if (angle < 292.5) {
            return LAST_QUARTER;
        } else if (angle < 337.5) {
            return WANING_CRESCENT;
        }

        // Angles from 337.5 up to 360 wrap around to a new moon
        return NEW_MOON;
    }

    /**
     * Returns the angle, in degrees, associated with this phase.
     *
     * @return angle, in degrees, associated with this phase
     */
    public double getAngle() {
        return angle;
    }

    /**
     * Returns the angle, in radians, associated with this phase.
     *
     * @return angle, in radians, associated with this phase
     */
    public double getAngleRad() {
        return angleRad;
    }
}
