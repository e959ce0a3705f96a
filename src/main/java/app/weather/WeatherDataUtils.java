/*
 * Helpers shared by the providers for merging two time-stamped lists and building per-city cache
 * paths.
 */
package app.weather;

import app.res.WeatherDataApi;
import app.model.TimedData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class WeatherDataUtils {
    /**
     * Sorts primary in place and returns it, extended by secondary items strictly outside
     * primary's time range. For example, primary 10,20,30 with secondary 5,15,30,35 gives
     * 5,10,20,30,35. A null or empty primary returns secondary as given, unsorted and possibly
     * null.
     */
    public static <T extends TimedData> ArrayList<T> mergeByTime(ArrayList<T> primary, ArrayList<T> secondary) {
        if (primary == null || primary.isEmpty()) {
            return secondary;
        }
        Collections.sort(primary, new Comparator<T>() {
            @Override
            public int compare(T t, T t1) {
                return Long.compare(t.getTime(), t1.getTime());
            }
        });
        if (secondary == null || secondary.isEmpty()) {
            return primary;
        }

        // Only take items outside the time range already covered
        long firstTime = primary.get(0).getTime();
        long lastTime = primary.get(primary.size() - 1).getTime();
        for (T item : secondary) {
            if (item.getTime() < firstTime || item.getTime() > lastTime) {
                primary.add(item);
            }
        }

        // Sorts again because the added items were appended at the end.
        Collections.sort(primary, new Comparator<T>() {
            @Override
            public int compare(T t, T t1) {
                return Long.compare(t.getTime(), t1.getTime());
            }
        });
        return primary;
    }

    public static String cityCacheDir(String cityKey, String sourceDir) {
        // Has no trailing separator, so callers start file names with a slash.
        return WeatherDataApi.application.getCacheDir().getAbsolutePath() + "/WeatherDataDownload/city-" + cityKey + "/" + sourceDir;
    }
}
