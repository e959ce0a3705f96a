package model;

/**
 * One life index (running, allergy, ...) of a city for one day.
 */
public class LifeIndex implements app.model.TimedData {
    public final int cityId;
    public final long updateTime;
    /** The day of the index (ms). */
    public final long time;
    public final String localDateTime;
    public final String name;
    /** Same as name. */
    public final String title;
    public final int id;
    /** The category text, e.g. "Good". */
    public final String value;
    public final String description;
    public final boolean ascending;
    public final double indexValue;
    public final int iconRes;

    public LifeIndex(int cityId, long updateTime, long time, String localDateTime, String name, int id,
                     String category, String text, boolean ascending, double indexValue, int iconRes) {
        this.cityId = cityId;
        this.updateTime = updateTime;
        this.time = time;
        this.localDateTime = localDateTime;
        this.name = name;
        this.title = name;
        this.id = id;
        this.value = category;
        this.description = text;
        this.ascending = ascending;
        this.indexValue = indexValue;
        this.iconRes = iconRes;
    }

    @Override
    public long getTime() {
        return time;
    }
}
