/*
 * Covers city search, migration of old city rows, the saved-city list and city id allocation, all
 * against a local server that the @Before step points the app at. Searches go through
 * CitySearchTask and the CitySearcher statics. Cities are saved through the add helper, which runs
 * a CityRefreshTask with a LoadTask and returns what that task loaded. List counts are compared
 * with the size before each test, since cities saved by other tests of the class can remain.
 */
package app.res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import model.City;
import server.WeatherServer;

/** City search by name and by place, and the rules of the saved city list. */
@RunWith(RobolectricTestRunner.class)
public class WeatherDataManagerTest {
    @Before
    public void pointAtServer() {
        // The data engine keeps the first Application of the JVM for every test of the class.
        WeatherServer.pointAppAt(WeatherDataApi.application);
        // Clearing the failing paths keeps failures added by one test from reaching the next.
        WeatherServer.failing.clear();
    }

    @Test
    public void searchByNameAndByPlaceReturnCitiesAndAnEmptyNameNone() throws Exception {
        ArrayList<City> byName = new CitySearchTask("Oslo").call();
        // The server answers the Oslo search with three cities; the first must carry the searched
        // name and a non-null accuKey.
        assertEquals(3, byName.size());
        assertEquals("Oslo", byName.get(0).cityName);
        assertNotNull(byName.get(0).accuKey);

        City byPlace = WeatherDataManager.CitySearcher.searchCityByLatLon2(59.9, 10.75);
        assertEquals(59.9, byPlace.latitude, 1e-6);
        assertEquals(10.75, byPlace.longitude, 1e-6);
        // A place search keeps exactly the coordinates asked for, and its key begins with k,
        // unlike the Wwo- and FAKE- keys of the fallback test.
        assertTrue(byPlace.cityKey.startsWith("k"));

        // An empty name and a blank one both give empty lists, the first through the searcher
        // directly and the second through the local search task.
        assertTrue(WeatherDataManager.CitySearcher.searchCityByName(false, "", "en").isEmpty());
        assertTrue(new LocalCitySearchTask("  ").call().isEmpty());
    }

    /** A city of the old AccuWeather version keeps its country id when it moves over. */
    @Test
    public void anOldCityKeepsItsCountryId() {
        WeatherDataManager.CityMigrator.AccuMigrateHelper helper = new WeatherDataManager.CityMigrator.AccuMigrateHelper();
        ContentValues row = new ContentValues();
        // Each listed column gets 0 so that the row has a value for every one of them; only cityId
        // and countryId carry the data under test.
        for (String column : new String[]{"isLocatedCity", "isCityPlaceHolder", "sort", "lastUpdateTime",
                "lastUpdateCurrentWeatherTime", "lastUpdateDailyWeatherTime", "lastUpdateHourlyWeatherTime",
                "lastUpdateAlertInfoTime", "lastUpdateCloudMapTime", "lastUpdateLifeIndexInfoTime",
                "cityLatitude", "cityLongitude", "timezoneGmtOffset", "timezoneIsDaylightSaving"}) {
            row.put(column, 0);
        }
        row.put("cityId", 12);
        row.put("countryId", "JP");
        helper.getHelper().getWritableDatabase().insert("CityEntity", null, row);
        // The country id JP must come through unchanged in the info of the first old city read
        // back.
        assertEquals("JP", helper.getOldCityList().get(0).info.countryId);
    }

    @Test
    public void searchFallsBackToWorldWeatherOnlineThenToAPlaceholder() throws Exception {
        // With both of these search paths failing, both the name search and the place search must
        // answer with keys starting Wwo-.
        WeatherServer.failing.addAll(List.of("/accuweather/search", "/accuweather/latlon"));
        ArrayList<City> byName = new CitySearchTask("Bergen").call();
        assertEquals("Bergen", byName.get(0).cityName);
        assertTrue(byName.get(0).cityKey.startsWith("Wwo-"));
        assertTrue(WeatherDataManager.CitySearcher.searchCityByLatLon2(60.39, 5.32).cityKey.startsWith("Wwo-"));

        // Failing this search as well leaves a placeholder key of FAKE- plus latitude and
        // longitude with seven decimals, e.g. 60.39 becomes 60.3900000; at 0,0 the search gives
        // null instead.
        WeatherServer.failing.add("/wwo/premium/v1/search.ashx");
        City nowhere = WeatherDataManager.CitySearcher.searchCityByLatLon2(60.39, 5.32);
        assertEquals("FAKE-60.3900000,5.3200000", nowhere.cityKey);
        assertEquals(null, WeatherDataManager.CitySearcher.searchCityByLatLon2(0, 0));
    }

    @Test
    public void aLocatedCityLeadsTheListAndReplacesTheOneLocatedBefore() throws Exception {
        int before = view.WeatherDataManager.getDatasources().size();
        add(new CitySearchTask("Rome").call().get(0), false);
        add(WeatherDataManager.CitySearcher.searchCityByLatLon2(41.0, 12.0), true);
        // Three cities are added but the list grows by two: the second located city takes the
        // place of the first, goes to index 0, and Rome stays last.
        WeatherData second = add(WeatherDataManager.CitySearcher.searchCityByLatLon2(45.0, 9.0), true);

        ArrayList<WeatherData> list = view.WeatherDataManager.getDatasources();
        assertEquals(before + 2, list.size());
        assertEquals(second, list.get(0));
        assertEquals("Rome", list.get(list.size() - 1).cityInfo.cityName);
        // The repository's list must hold as many cities as the in-memory list.
        assertEquals(before + 2, WeatherDataManager.repository.j().size());
    }

    @Test
    public void aNewCityIdPassesBothTheCounterAndTheLargestSavedId() throws Exception {
        WeatherData saved = add(new CitySearchTask("Paris").call().get(0), false);
        // The counter is set to 1, so the next ids must come from the largest saved id; e.g. a
        // saved id of 5 gives 6 and then 7.
        WeatherDataApi.getPreferences().edit().putInt("newCityId", 1).commit();
        assertEquals(saved.cityInfo.cityId + 1, WeatherDataManager.nextCityId());
        assertEquals(saved.cityInfo.cityId + 2, WeatherDataManager.nextCityId());
    }

    /**
     * Works as choosing a city does: the refresh task fills loadedCity of the LoadTask, whose
     * second argument is null, and that value is returned.
     */
    private static WeatherData add(City city, boolean located) {
        WeatherDataManager.LoadTask task = new WeatherDataManager.LoadTask(city, null);
        new CityRefreshTask(city, located, task).run();
        return task.loadedCity;
    }
}
