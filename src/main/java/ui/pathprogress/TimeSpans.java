/*
 * Builds a time span from a daily forecast's sunrise and sunset, falling back to a window around
 * the forecast time. It also measures how far the current clock time has advanced through a span,
 * as a fraction held within 0 to 1.
 */
package ui.pathprogress;

import model.DailyForecast;

public class TimeSpans {

    // calculate fraction of how much time in timeSpan
    // 计算当前时间在时间范围中的比例，如占12.12%
    public static float fractionElapsed(TimeSpan timeSpan) {
        long now = System.currentTimeMillis();
        long frameStart = timeSpan.start;
        long frameEnd = timeSpan.end;
        // A zero bound or equal bounds would give a meaningless span or divide by zero, so these
        // return 0, as does a span that has not begun yet.
        if (frameStart > now || frameStart == 0 || frameEnd == 0 || frameStart == frameEnd) {
            return 0;
        }
        if (frameEnd < now) {
            return 1;
        }
        // Example: start 6:00, end 18:00, now 9:00 gives 3 / 12 = 0.25.
        return (float) (now - frameStart) / (frameEnd - frameStart);
    }

    // calculate timeSpan
    // 根据日出、日落计算出一个时间范围，如果日出和日落数据都为0，则使用日期
    public static TimeSpan buildSpan(DailyForecast forecast) {
        long start = forecast.sunrise;
        long end = forecast.sunset;
        // One hour in milliseconds.
        long addr = 60 * 60 * 1000L;

        // When sunrise and sunset sum to zero, as when both are 0, uses a 24-hour window from 7
        // hours before to 17 hours after the forecast time; a time of 12:00 gives 05:00 to 05:00
        // the next day.
        if (start + end == 0) {
            start = forecast.time - 7 * addr;
            end = forecast.time + 17 * addr;
        } else if (start == 0) {
            // With only sunrise missing, spans the 24 hours ending at sunset.
            start = end - 24 * addr;
        } else if (end == 0) {
            // With only sunset missing, spans the 24 hours starting at sunrise.
            end = start + 24 * addr;
        }
        return new TimeSpan(start, end);
    }

    public static class TimeSpan {

        public long start, end;

        public TimeSpan(long start, long end) {
            this.start = start;
            this.end = end;
        }
    }
}
