package app.weather.data;

import java.util.ArrayList;

/**
 * The satellite images of a city, in the order the server sent them.
 */
public class CloudMap {
    public final int cityId;
    /** When the map was fetched (ms). */
    public final long fetchedAt;
    public final ArrayList<CloudImage> images;
    public final long startTime;
    public final String startDate;
    /** Time of the last image; the map counts as current until then. */
    public final long expiresAt;
    public final String endDate;

    public CloudMap(int cityId, long fetchedAt, ArrayList<CloudImage> images, long startTime, String startDate,
                    long expiresAt, String endDate) {
        this.cityId = cityId;
        this.fetchedAt = fetchedAt;
        this.images = images;
        this.startTime = startTime;
        this.startDate = startDate;
        this.expiresAt = expiresAt;
        this.endDate = endDate;
    }

    public static class CloudImage {
        public final String url;
        public final String date;
        public final long time;

        public CloudImage(String url, String date, long time) {
            this.url = url;
            this.date = date;
            this.time = time;
        }
    }
}
