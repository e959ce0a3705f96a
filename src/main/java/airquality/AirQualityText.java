package airquality;

import java.util.concurrent.TimeUnit;

/**
 * Checks a network timeout setting and converts it to whole milliseconds.
 */
public final class AirQualityText {

    private AirQualityText() {
    }

    /**
     * Rejects a negative duration, one too large for an int of milliseconds, and a positive one
     * that rounds down to 0 ms.
     */
    public static int checkDuration(String name, long duration, TimeUnit unit) {
        if (duration < 0) {
            throw new IllegalStateException(name + " < 0");
        }
        long millis = unit.toMillis(duration);
        if (millis > Integer.MAX_VALUE) {
            throw new IllegalArgumentException(name + " too large.");
        }
        if (millis == 0 && duration > 0) {
            throw new IllegalArgumentException(name + " too small.");
        }
        return (int) millis;
    }
}
