package text;

import android.util.Log;

import app.weather.parse.OpenWeatherParser;

import java.util.List;

import model.DetailItem;

/** String building, logging of a value and small interpolation helpers. */
public class StringUtils {

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder().append(start);
    }

    public static StringBuilder builder(String start) {
        return new StringBuilder().append(start);
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concatInt(int value, String text) {
        return value + text;
    }

    public static String appendToString(StringBuilder builder, int value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static String formatPercent(CharSequence prefix, int value, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix).toString();
    }

    public static void logValue(String message, int value, String tag) {
        Log.d(tag, message + value);
    }

    public static void logWithValue(String message, int value, String tag) {
        Log.d(tag, message + value);
    }

    /** (end - start) * fraction + base; with base == start this is the plain linear step. */
    public static float lerp(float end, float start, float fraction, float base) {
        return (end - start) * fraction + base;
    }

    /** range * index / count + offset, e.g. a value that grows from offset to offset + range. */
    public static float scaleOffset(int index, int range, int count, int offset) {
        return (float) range * index / count + offset;
    }

    /** Adds a detail of the given type holding value to details. */
    public static void addDetail(Object value, int type, List<DetailItem> details) {
        details.add(OpenWeatherParser.newDetail(type, value));
    }
}
