package model;

import app.res.WeatherData;

/**
 * Short form of the alert a city shows now (see WeatherData.NearestSelector.selectCurrent), used
 * for the summary push when every alert was already pushed.
 */
public class AlertSummary {
    public final String id;
    public final String title;
    public final String content;

    public AlertSummary(String id, String title, String content) {
        this.id = id;
        this.title = title;
        this.content = content;
    }

    /**
     * Null when the city has no current alert.
     */
    public static AlertSummary of(WeatherData data) {
        Object current = data.nearestSelector.selectCurrent();
        if (current instanceof WeatherAlert) {
            WeatherAlert alert = (WeatherAlert) current;
            return new AlertSummary(alert.id, alert.title, alert.subtitle == null ? "" : alert.subtitle);
        }
        return null;
    }
}
