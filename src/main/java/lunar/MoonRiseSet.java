/*
 * Finds the moon's next rise and set after the builder's moment by sampling its altitude every
 * hour from MoonLocation. Each step fits a parabola through three samples one hour apart and finds
 * where it crosses the horizon offset. The results are hours from the start, turned into Dates
 * from the calendar's time. Either one stays null if the window ends without that crossing.
 */
package lunar;

import calc.Calculation;
import timing.TimeBuilder;

import java.util.Date;

/**
 * The next moonrise and moonset after a moment at a place, searched hour by hour with a parabola
 * through three altitudes; null when none comes within the search window.
 */
public class MoonRiseSet {
    public final Date rise;
    public final Date set;

    public MoonRiseSet(Date rise, Date set) {
        this.rise = rise;
        this.set = set;
    }

    public interface Parameters extends Calculation {
        @Override
        MoonRiseSet execute();
    }

    /**
     * Like the other TimeBuilder subclasses, it reads the moment and place from fields set on the
     * builder before execute.
     */
    public static class Builder extends TimeBuilder implements Parameters {
        /** Hours searched: one day, or a whole lunar month after fullCycle. */
        public int hours = 24;

        public Builder(Object unused) {
        }

        public void fullCycle() {
            // A 720-hour window for places where a day may pass with no rise or no set.
            hours = 30 * 24;
        }

        @Override
        public MoonRiseSet execute() {
            double start = days();
            // Altitudes are measured against this small offset rather than zero, converted to
            // radians to match altitude().
            double hc = 0.133 * MoonLocation.RAD;
            Double rise = null;
            Double set = null;
            double h0 = altitude(start) - hc;
            // Each pass covers the two hours after h0, with i as the middle sample. With 24 hours,
            // i runs 1, 3, … 23. The loop ends early once both events are found.
            for (int i = 1; i <= hours && (rise == null || set == null); i += 2) {
                double h1 = altitude(start + i / 24.0) - hc;
                double h2 = altitude(start + (i + 1) / 24.0) - hc;
                // a and b fit y = a·x² + b·x + h1 through (-1, h0), (0, h1), (1, h2); xe and ye
                // are the vertex.
                double a = (h0 + h2) / 2 - h1;
                double b = (h2 - h0) / 2;
                double xe = -b / (2 * a);
                double ye = (a * xe + b) * xe + h1;
                double disc = b * b - 4 * a * h1;
                int roots = 0;
                double x1 = 0;
                double x2 = 0;
                if (disc >= 0) {
                    double dx = Math.sqrt(disc) / (Math.abs(a) * 2);
                    x1 = xe - dx;
                    x2 = xe + dx;
                    // Only roots inside [-1, 1] fall within this two-hour span.
                    if (Math.abs(x1) <= 1) {
                        roots++;
                    }
                    if (Math.abs(x2) <= 1) {
                        roots++;
                    }
                    // When the first root lies before the span, the one root inside it is x2.
                    if (x1 < -1) {
                        x1 = x2;
                    }
                }
                if (roots == 1) {
                    // Starting below the offset with one crossing means a rise; starting above
                    // means a set.
                    if (h0 < 0) {
                        if (rise == null) {
                            rise = i + x1;
                        }
                    } else if (set == null) {
                        set = i + x1;
                    }
                } else if (roots == 2) {
                    if (rise == null) {
                        // With a vertex below the offset the moon dips: it sets at x1 and rises
                        // again at x2. The reverse holds when the vertex is above.
                        rise = i + (ye < 0 ? x2 : x1);
                    }
                    if (set == null) {
                        set = i + (ye < 0 ? x1 : x2);
                    }
                }
                // The last sample starts the next span, so each step needs only two new altitudes.
                h0 = h2;
            }
            // Hour offsets become milliseconds: a rise of 5.5 gives base + 19,800,000 ms.
            long base = calendar.getTimeInMillis();
            return new MoonRiseSet(rise == null ? null : new Date(base + (long) (rise * 3600000)),
                    set == null ? null : new Date(base + (long) (set * 3600000)));
        }

        private double altitude(double d) {
            return MoonLocation.compute(d, latitude, longitude).altitude * MoonLocation.RAD;
        }
    }
}
