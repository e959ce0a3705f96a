package model;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Air quality of one city (World Air Quality Index feed): the index, the pollutant sub-indices and
 * the daily forecasts of three pollutants. Values are on the AQI scale.
 */
public class AirQuality {
    /** String resource ids of the category and detail texts, set by app.res.AirQualityLabels. */
    public static int noDataLabel, excellentLabel, goodLabel, lightPollutionLabel, moderatePollutionLabel,
            seriousPollutionLabel, severePollutionLabel, descriptionLabel;
    public static int detailGoodLabel, detailModerateLabel, detailSensitiveLabel, detailUnhealthyLabel,
            detailVeryUnhealthyLabel, detailHazardousLabel;

    public long updateTime;
    public double aqi = -1;
    public String category;
    public String description;
    public double co, no2, o3, pm10, pm25, so2;
    /** Daily forecasts shown under mode 1 (PM2.5), mode 2 (PM10) and mode 6 (O3). */
    public ArrayList<DailyItem> dailyType1 = new ArrayList<>();
    public ArrayList<DailyItem> dailyType2 = new ArrayList<>();
    public ArrayList<DailyItem> dailyType6 = new ArrayList<>();

    public static class DailyItem {
        public long time;
        public double value;
        public double maxValue;
        public double minValue;

        public DailyItem(long time, double value, double maxValue, double minValue) {
            this.time = time;
            this.value = value;
            this.maxValue = maxValue;
            this.minValue = minValue;
        }
    }

    /** The band of an AQI value: 0 no data, 1 up to 50, 2 up to 100, ... 6 above 300. */
    public static int level(double value) {
        if (!(value >= 0)) return 0;
        if (value <= 50) return 1;
        if (value <= 100) return 2;
        if (value <= 150) return 3;
        if (value <= 200) return 4;
        if (value <= 300) return 5;
        return 6;
    }

    public static int colorFor(double value) {
        switch (level(value)) {
            case 1: return 0xff1bd49c;
            case 2: return 0xffffd200;
            case 3: return 0xffff8a00;
            case 4: return 0xffff4040;
            case 5: return 0xff9b49d9;
            case 6: return 0xff7e0023;
            default: return 0xffbcbcbc;
        }
    }

    /** The colour of a value of the given pollutant mode; all modes use the AQI bands. */
    public static int getLevelColor(int mode, double value) {
        return colorFor(value);
    }

    public static String format(double value) {
        return value >= 0 ? String.valueOf(Math.round(value)) : "--";
    }

    public static String formatValue(double value) {
        return String.format(Locale.US, "%.0f", value);
    }

    /** String resource id of the category of an AQI value. */
    public static int categoryLabel(double value) {
        switch (level(value)) {
            case 1: return excellentLabel;
            case 2: return goodLabel;
            case 3: return lightPollutionLabel;
            case 4: return moderatePollutionLabel;
            case 5: return seriousPollutionLabel;
            case 6: return severePollutionLabel;
            default: return noDataLabel;
        }
    }

    /** String resource id of the health advice of an AQI value. */
    public static int detailLabel(double value) {
        switch (level(value)) {
            case 1: return detailGoodLabel;
            case 2: return detailModerateLabel;
            case 3: return detailSensitiveLabel;
            case 4: return detailUnhealthyLabel;
            case 5: return detailVeryUnhealthyLabel;
            case 6: return detailHazardousLabel;
            default: return noDataLabel;
        }
    }
}
