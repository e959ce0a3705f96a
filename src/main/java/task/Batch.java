/*
 * Holds a list of weather alerts together with a timestamp.
 */
package task;

import model.WeatherAlert;

import java.util.ArrayList;

public class Batch {
    public final ArrayList<WeatherAlert> items;
    public final long timestamp;

    public Batch(ArrayList<WeatherAlert> items, long timestamp, int flags) {
        this.items = items;
        this.timestamp = timestamp;
    }
}
