/*
 * Holds one alert as a widget shows it; every field is final and set once, unchanged, by the
 * constructor, so an instance never changes after it is built.
 */
package model;

/**
 * A weather alert as a widget shows it.
 */
public class AlertItem {
    public final String id;
    public final int cityId;
    public final String title;
    public final String description;
    public final int level;
    public final long time;

    public AlertItem(String id, int cityId, String title, String description, int level, long time) {
        this.id = id;
        this.cityId = cityId;
        this.title = title;
        this.description = description;
        this.level = level;
        this.time = time;
    }
}
