/*
 * Maps UV index values to color resources and localized risk descriptions using five bands, low
 * through extreme. A shared static list of bands is filled on first use. getUvColorForIndex
 * searches that list, while getUvColor and getUvDescription apply the same cut points 3, 6, 8 and
 * 11 directly.
 */
package app.weather.ui;

import com.fenvaro.weather16_new.Weather16Application;

import java.util.ArrayList;
import java.util.List;

import weather.forecast.radar.channel.R;

public class UvIndexHelper {

    /**
     * Shared across callers and filled lazily by initLevels.
     */
    public static final List<UvLevel> levels = new ArrayList<>();

    public static int getUvColor(float value) {
        if (levels.isEmpty()) {
            initLevels();
        }

        // Fractional values fall into the band below the next cut point, so 5.9 gives uv_level_2
        // and 10.5 gives uv_level_4.
        if (value < 3) {
            return R.color.uv_level_1;
        }

        if (value < 6) {
            return R.color.uv_level_2;
        }

        if (value < 8) {
            return R.color.uv_level_3;
        }

        if (value < 11) {
            return R.color.uv_level_4;
        }

        return R.color.uv_level_5;
    }

    public static int getUvColorForIndex(int uv) {
        if (levels.isEmpty()) {
            initLevels();
        }

        // Bands are inclusive on both ends and checked in order. For example, 7 matches 6 to 7 and
        // gives uv_level_3, while 13 matches none and falls through to uv_level_5.
        for (UvLevel level : levels) {
            if (uv >= level.min && uv <= level.max) {
                return level.colorRes;
            }
        }

        return R.color.uv_level_5;
    }

    /**
     * Descriptions come from string resources through the application, using the same cut points
     * as getUvColor, so 11 and above read as extreme.
     */
    public static String getUvDescription(int uv) {
        if (uv < 3) {
            return Weather16Application.getStringById(R.string.Accu_UV_Low);
        }

        if (uv < 6) {
            return Weather16Application.getStringById(R.string.Accu_UV_Moderate);
        }

        if (uv < 8) {
            return Weather16Application.getStringById(R.string.Accu_UV_High);
        }

        if (uv < 11) {
            return Weather16Application.getStringById(R.string.Accu_UV_VeryHigh);
        }

        return Weather16Application.getStringById(R.string.Accu_UV_Extreme);
    }

    public static List<UvLevel> initLevels() {
        // A full list of five is returned as is; any other size is cleared and rebuilt so that
        // bands are not duplicated.
        if (levels.size() == 5) {
            return levels;
        }

        levels.clear();

        // Bands cover 0 to 12 without gaps: 0-2, 3-5, 6-7, 8-10 and 11-12.
        UvLevel level1 = new UvLevel(0, 2, 12, R.color.uv_level_1);
        levels.add(level1);

        UvLevel level2 = new UvLevel(3, 5, 12, R.color.uv_level_2);
        levels.add(level2);

        UvLevel level3 = new UvLevel(6, 7, 12, R.color.uv_level_3);
        levels.add(level3);

        UvLevel level4 = new UvLevel(8, 10, 12, R.color.uv_level_4);
        levels.add(level4);

        UvLevel level5 = new UvLevel(11, 12, 12, R.color.uv_level_5);
        levels.add(level5);

        return levels;
    }

    /**
     * One UV band with inclusive min and max and a color resource id.
     */
    public static class UvLevel {
        public int min;
        public int max;
        public int colorRes;

        public UvLevel(int min, int max, int total, int colorRes) {
            this.min = min;
            this.max = max;
            this.colorRes = colorRes;
        }
    }
}
