/*
 * Turns a parsed earthquake feed into a list of DailyForecast2 records, one per feature, each
 * stamped with the same request time. For each feature it passes coordinate 1, then coordinate 0,
 * then coordinate 2 to the record. It also formats a magnitude label and picks an intensity string
 * and an ARGB color from magnitude thresholds.
 */
package app.weather.parse;

import fenvaro.lib.weather.weather_data_api.bean.usgs._JsonEarthquakeList;

import app.res.StringResources;
import model.DailyForecast2;

import java.util.ArrayList;
import java.util.Locale;

public class EarthquakeParser {

    public static ArrayList<DailyForecast2> parseEarthquakes(_JsonEarthquakeList jsonEarthquakeList, long requestTime) {
        // A null bean or null feature list gives null, not an empty list; an empty feature list
        // gives an empty list.
        if (jsonEarthquakeList == null || jsonEarthquakeList.features == null) {
            return null;
        }
        ArrayList<DailyForecast2> dailyEarthquakeList = new ArrayList<>();
        for (int i = 0; i < jsonEarthquakeList.features.size(); i++) {
            _JsonEarthquakeList._features feature = jsonEarthquakeList.features.get(i);
            // Thresholds are checked in ascending order, so the first bound the magnitude falls
            // below wins. For example, mag 5.3 is not below 5 but is below 5.5, so it gets
            // co_seismic_intensity_5; its label is "5.30" followed by the magType, and since 5.3
            // is not below 4.5 its color is 0xFFFF3333.
            DailyForecast2 dailyForecast2 = new DailyForecast2(feature.id, requestTime,
                    feature.properties.title,
                    feature.properties.place,
                    feature.geometry.coordinates[1],
                    feature.geometry.coordinates[0], feature.geometry.coordinates[2],
                    feature.properties.time,
                    feature.properties.magType, feature.properties.mag,
                    String.format(Locale.US, "%1.2f%s", feature.properties.mag, feature.properties.magType),
                    (feature.properties.mag < 1 ? StringResources.co_seismic_intensity_0
                            : (feature.properties.mag < 2 ? StringResources.co_seismic_intensity_1
                            : (feature.properties.mag < 3 ? StringResources.co_seismic_intensity_2
                            : (feature.properties.mag < 4 ? StringResources.co_seismic_intensity_3
                            : (feature.properties.mag < 5 ? StringResources.co_seismic_intensity_4
                            : (feature.properties.mag < 5.5 ? StringResources.co_seismic_intensity_5
                            : (feature.properties.mag < 6 ? StringResources.co_seismic_intensity_5plus
                            : (feature.properties.mag < 6.5 ? StringResources.co_seismic_intensity_6
                            : (feature.properties.mag < 7 ? StringResources.co_seismic_intensity_6plus :
                            StringResources.co_seismic_intensity_7
                            ))))))))),
                    (feature.properties.mag < 2.5 ? 0xFFFFFF00 : (feature.properties.mag < 4.5 ? 0xFFFF8431 : 0xFFFF3333))
            );
            dailyEarthquakeList.add(dailyForecast2);
        }
        return dailyEarthquakeList;
    }
}
