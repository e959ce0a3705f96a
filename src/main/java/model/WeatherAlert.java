package model;

/**
 * One severe-weather alert of a city, as WeatherParser.parseAlert builds it.
 */
public class WeatherAlert {
    public final int cityId;
    /** When the alert was fetched (ms); publishTime is the same value. */
    public final long time;
    public final long publishTime;
    /** The data source, "AccuWeather". */
    public final String sourceName;
    public final String id;
    /** Same as id; shown after the title in debug builds. */
    public final String code;
    /** The alert's name, e.g. a warning type. */
    public final String title;
    /** The area the alert covers. */
    public final String subtitle;
    public final long startTime;
    public final String startTimeString;
    public final long endTime;
    public final String endTimeString;
    /** Priority; lower is more severe. */
    public final int level;
    public final int color;
    /** The issuing agency. */
    public final String source;
    public final String summary;
    public final String detail;
    /** The last action on the alert (new, continued, ...). */
    public final String description;

    public WeatherAlert(int cityId, long time, String sourceName, String id, String title, String subtitle,
                        long startTime, String startTimeString, long endTime, String endTimeString, int level,
                        int color, String source, String summary, String detail, String description) {
        this.cityId = cityId;
        this.time = time;
        this.publishTime = time;
        this.sourceName = sourceName;
        this.id = id;
        this.code = id;
        this.title = title;
        this.subtitle = subtitle;
        this.startTime = startTime;
        this.startTimeString = startTimeString;
        this.endTime = endTime;
        this.endTimeString = endTimeString;
        this.level = level;
        this.color = color;
        this.source = source;
        this.summary = summary;
        this.detail = detail;
        this.description = description;
    }
}
