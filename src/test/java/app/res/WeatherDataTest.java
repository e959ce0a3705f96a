package app.res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import model.City;
import model.HourlyForecast;
import server.WeatherServer;

/** A saved city's weather data, fetched from the server on each data source, cached, and fallen back. */
@RunWith(RobolectricTestRunner.class)
public class WeatherDataTest {
    /** Forecasts, life indexes, alerts, air quality and earthquakes. */
    private static final int ALL = 8 | 16 | 32 | 64 | 256;
    private static final String[] PROVIDER = {null, "AccuWeather", "WorldWeatherOnline", "WeatherBit", "OpenWeather"};
    /** The data engine keeps the first Application of the JVM (and its preferences) for every test of the class. */
    private Context context;

    @Before
    public void pointAtServerOnAccuWeather() {
        context = WeatherDataApi.application;
        WeatherServer.pointAppAt(context);
        WeatherServer.failing.clear();
        view.WeatherDataManager.setDatasource(1);
    }

    /** Adds a city as choosing it on the search screen does. */
    private static WeatherData saveCity(String name) throws Exception {
        City city = new CitySearchTask(name).call().get(0);
        WeatherDataManager.LoadTask task = new WeatherDataManager.LoadTask(city, null);
        new CityRefreshTask(city, false, task).run();
        assertNotNull(task.loadedCity);
        return task.loadedCity;
    }

    /** Asks for the kinds as the city screen does and waits for its callbacks; returns the kinds that succeeded. */
    private static int update(WeatherData city, boolean force, int flags) throws InterruptedException {
        int[] done = new int[2];
        WeatherData.UpdateCallback callback = new WeatherData.UpdateCallback() {
            @Override
            public void onUpdateSucceed(int subFlags) {
                done[0] |= subFlags;
            }

            @Override
            public void onUpdateFailed(int subFlags, boolean forced) {
                done[1] |= subFlags;
            }
        };
        ShadowLooper.idleMainLooper();
        view.WeatherDataManager.addUpdateCallback(city, callback);
        city.doUpdate(force, flags);
        long end = System.currentTimeMillis() + 60000;
        while ((done[0] | done[1]) != flags && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        view.WeatherDataManager.removeUpdateCallback(city, callback);
        return done[0];
    }

    /**
     * A forced update of every kind, asked again for the kinds that failed: alerts and life indexes
     * count as fresh only from the millisecond after their file was written, so a read in that same
     * millisecond fails once (the providers' own rule), and a second pull finds them fresh.
     */
    private static int updateAll(WeatherData city) throws InterruptedException {
        int ok = update(city, true, ALL);
        return ok == ALL ? ok : ok | update(city, true, ALL & ~ok);
    }

    /** Requests served to a path, or to every path when it is null. */
    private static int hits(String path) {
        synchronized (WeatherServer.hits) {
            return path != null ? WeatherServer.hits.getOrDefault(path, 0)
                    : WeatherServer.hits.values().stream().mapToInt(Integer::intValue).sum();
        }
    }

    private File cityDir(WeatherData city, String source) {
        return new File(context.getCacheDir(), "WeatherDataDownload/city-" + city.cityInfo.cityKey + "/" + source);
    }

    @Test
    public void eachDataSourceFillsEveryKindFromTheServerAndCachesIt() throws Exception {
        int cityId = saveCity("Lisbon").cityInfo.cityId;
        // getDailyForecasts() holds the hours and getHourlyForecasts() the days (the engine's own naming).
        // The server's weather follows from place and time alone, so every source tells the same hour alike.
        Map<Long, Double> accuTemperatures = new HashMap<>();
        long[] accuSun = null;
        for (int source = 1; source <= 4; source++) {
            view.WeatherDataManager.setDatasource(source);
            WeatherData city = WeatherDataManager.findCityById(cityId);
            assertEquals("source " + source, ALL, updateAll(city));
            assertEquals(PROVIDER[source], city.getDailyForecasts().get(0).provider);
            assertEquals(PROVIDER[source], city.getHourlyForecasts().get(0).provider);
            assertTrue(city.getDailyForecasts().size() > 24);
            int alike = 0;
            for (HourlyForecast hour : city.getDailyForecasts()) {
                if (source == 1) {
                    accuTemperatures.put(hour.time, hour.temperature);
                } else if (accuTemperatures.containsKey(hour.time)) {
                    assertEquals("source " + source, accuTemperatures.get(hour.time), hour.temperature, 0.5);
                    alike++;
                }
            }
            assertTrue("source " + source, source == 1 || alike >= 24);
            assertTrue(city.getHourlyForecasts().size() > 5);
            // and the same sunrise and sunset (to the minute a source's format keeps)
            long[] sun = {city.getHourlyForecasts().get(0).sunrise, city.getHourlyForecasts().get(0).sunset};
            accuSun = source == 1 ? sun : accuSun;
            assertTrue("source " + source, Math.abs(sun[0] - accuSun[0]) < 60000 && Math.abs(sun[1] - accuSun[1]) < 60000);
            assertTrue(city.getAirQuality().aqi > 0);
            assertFalse(city.getWeatherRecords().isEmpty());
            assertFalse(city.getLifeIndexes().isEmpty());
            assertFalse(city.getStations().isEmpty());
            assertEquals(0, city.getStaleFlags(8, 16, 32, 64, 256));
            String[] files = cityDir(city, PROVIDER[source]).list();
            assertTrue("source " + source, files != null && files.length >= 1);
        }
        WeatherData city = WeatherDataManager.findCityById(cityId);
        assertTrue(new File(cityDir(city, "AccuWeather"), "weather_alters.json").exists());
        assertTrue(new File(cityDir(city, "AccuWeather"), "life_index.json").exists());
        assertTrue(new File(cityDir(city, "WorldAqiProject"), "waqi.json").exists());
    }

    @Test
    public void aLaterReadTakesEveryKindFromTheCache() throws Exception {
        WeatherData saved = saveCity("Porto");
        assertEquals(ALL, updateAll(saved));
        int before = hits(null);

        // The next start builds the list again from the stored cities.
        WeatherDataManager.renewWeatherDataList(true);
        WeatherData city = WeatherDataManager.findCityById(saved.cityInfo.cityId);
        assertFalse(city.getDailyForecasts().isEmpty());
        assertEquals(ALL, update(city, false, ALL));
        assertEquals(saved.getDailyForecasts().size(), city.getDailyForecasts().size());
        assertEquals(saved.getLifeIndexes().size(), city.getLifeIndexes().size());
        assertEquals(saved.getAirQuality().aqi, city.getAirQuality().aqi, 0);
        assertEquals(saved.getWeatherRecords().size(), city.getWeatherRecords().size());
        assertEquals(before, hits(null));
    }

    @Test
    public void aFailedForecastFallsBackAlongTheChain() throws Exception {
        // AccuWeather failing: World Weather Online, then OpenWeather, then WeatherBit answer.
        Map<List<String>, String> cases = new HashMap<>();
        List<String> accu = List.of("/accuweather/hourly", "/accuweather/daily");
        cases.put(accu, "WorldWeatherOnline");
        List<String> wwo = List.of("/accuweather/hourly", "/accuweather/daily", "/wwo/premium/v1/weather.ashx");
        cases.put(wwo, "OpenWeather");
        List<String> open = List.of("/accuweather/hourly", "/accuweather/daily", "/wwo/premium/v1/weather.ashx",
                "/openweather/data/2.5/forecast/daily");
        cases.put(open, "WeatherBit");
        for (Map.Entry<List<String>, String> c : cases.entrySet()) {
            WeatherServer.failing.clear();
            WeatherServer.failing.addAll(c.getKey());
            WeatherData city = saveCity("Faro " + c.getValue());
            assertEquals(c.getValue(), city.getDailyForecasts().get(0).provider);
            assertEquals(c.getValue(), city.getHourlyForecasts().get(0).provider);
        }
    }

    @Test
    public void whenEveryForecastFailsTheStaleCacheStaysAndTheUpdateFails() throws Exception {
        WeatherData saved = saveCity("Braga");
        int size = saved.getDailyForecasts().size();
        long old = System.currentTimeMillis() - 3 * 86400000L;
        for (File f : cityDir(saved, "AccuWeather").listFiles()) {
            assertTrue(f.setLastModified(old));
        }
        String lastInChain = "/weatherbit/v2.0/forecast/hourly";
        WeatherServer.failing.addAll(List.of("/accuweather/hourly", "/accuweather/daily",
                "/wwo/premium/v1/weather.ashx", "/openweather/data/2.5/forecast/hourly", lastInChain));
        WeatherDataManager.renewWeatherDataList(true);
        WeatherData city = WeatherDataManager.findCityById(saved.cityInfo.cityId);
        assertEquals(8, city.getStaleFlags(8));
        int asked = hits(lastInChain);
        assertEquals(0, update(city, true, 8));
        assertTrue(hits(lastInChain) > asked);
        assertEquals(size, city.getDailyForecasts().size());
        assertEquals("AccuWeather", city.getDailyForecasts().get(0).provider);
    }
}
