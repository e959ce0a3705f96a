/*
 * Builds AccuWeather alert beans by hand and checks which ones parseAlert keeps and how it maps
 * their text and times.
 */
package app.weather.parse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonAlertBean;
import model.WeatherAlert;

/** AccuWeather alerts: those without a description or an area are dropped, the first area speaks for the rest. */
@RunWith(RobolectricTestRunner.class)
public class WeatherParserTest {
    /**
     * Area i starts at 1000+i and ends at 2000+i, in epoch seconds.
     */
    private static _JsonAlertBean alert(String localized, String english, String... areas) {
        _JsonAlertBean a = new _JsonAlertBean();
        a.Description = new _JsonAlertBean.OText();
        a.Description.Localized = localized;
        a.Description.English = english;
        a.Area = new ArrayList<>();
        for (int i = 0; i < areas.length; i++) {
            _JsonAlertBean.OArea area = new _JsonAlertBean.OArea();
            area.Name = areas[i];
            area.EpochStartTime = 1000 + i;
            area.EpochEndTime = 2000 + i;
            a.Area.add(area);
        }
        return a;
    }

    @Test
    public void alertsWithoutAreaOrDescriptionAreDropped() {
        _JsonAlertBean noDescription = alert("x", "x", "Area");
        noDescription.Description = null;
        ArrayList<_JsonAlertBean> beans = new ArrayList<>(List.of(alert("Sturm", "Storm", "North", "South"),
                alert("", "Flood", "Coast"), alert("Heat", "Heat"), noDescription));
        beans.add(null);

        ArrayList<WeatherAlert> alerts = WeatherParser.parseAlert(beans, 7, 123L);
        // Only the storm and the flood remain. The flood's title falls back to the English text
        // because its localized one is empty.
        assertEquals(2, alerts.size());
        assertEquals("Sturm", alerts.get(0).title);
        // Only the first area's name is used; "South" is not used.
        assertEquals("North", alerts.get(0).subtitle);
        // Seconds times 1000: 1000 becomes 1,000,000 ms.
        assertEquals(1000_000L, alerts.get(0).startTime);
        assertEquals(2000_000L, alerts.get(0).endTime);
        assertEquals("Flood", alerts.get(1).title);
        // A null list gives null, not an empty list.
        assertNull(WeatherParser.parseAlert(null, 7, 123L));
    }
}
