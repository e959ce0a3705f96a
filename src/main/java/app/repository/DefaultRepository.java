/*
 * Every operation reads the whole saved list through load(), changes it in memory and writes all
 * of it back with store(). All methods lock this instance, so two such read-change-write steps
 * made through the same object never interleave.
 */
package app.repository;

import android.content.SharedPreferences;

import androidx.preference.a_2;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import app.res.WeatherDataApi;
import app.weather.data.CityData;

/**
 * Keeps the saved cities as one JSON list in the data API's preferences (key "cities").
 */
public class DefaultRepository extends a_2 {
    public final Gson gson = new Gson();

    /**
     * Never returns null: a missing key, JSON that Gson rejects (its RuntimeException is
     * swallowed) or a JSON null all give an empty list, and null elements are dropped.
     */
    public synchronized ArrayList<CityData> load() {
        SharedPreferences p = WeatherDataApi.getPreferences();
        String json = p.getString("cities", null);
        ArrayList<CityData> list = null;
        if (json != null) {
            try {
                list = gson.fromJson(json, new TypeToken<ArrayList<CityData>>() {
                }.getType());
            } catch (RuntimeException ignore) {
            }
        }
        ArrayList<CityData> ret = new ArrayList<>();
        if (list != null) {
            for (CityData c : list) {
                if (c != null) {
                    // Rebuilt so the derived fields (time zone, other names) are set.
                    ret.add(new CityData(c.cityId, c.order, c.cityName, c.isLocated, c.gmtOffset, c.timezoneName, c.adminName,
                            c.countryName, c.countryId, c.regionName, c.latitude, c.longitude, c.cityKey, c.accuCityKey,
                            c.worldWeatherOnlineCityKey, c.weatherBitCityKey, c.extras));
                }
            }
        }
        return ret;
    }

    public synchronized void store(ArrayList<CityData> list) {
        // commit() writes synchronously, before returning.
        WeatherDataApi.getPreferences().edit().putString("cities", gson.toJson(list)).commit();
    }

    @Override
    public synchronized int f() {
        return load().size();
    }

    @Override
    public synchronized void d(int cityId) {
        ArrayList<CityData> list = load();
        // Walks backwards so remove(i) only shifts entries already checked; every entry with the
        // id goes, and the list is stored even when none matched.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).cityId == cityId) {
                list.remove(i);
            }
        }
        store(list);
    }

    @Override
    public synchronized ArrayList<CityData> j() {
        return load();
    }

    @Override
    public synchronized void v(CityData city) {
        ArrayList<CityData> list = load();
        // List.remove drops the first entry equal to city (by CityData.equals), so adding it again
        // moves it to the end instead of listing it twice.
        list.remove(city);
        list.add(city);
        store(list);
    }

    /** Replaces the stored city of the same id; a city deleted meanwhile is not brought back. */
    @Override
    public synchronized void A(CityData city) {
        ArrayList<CityData> list = load();
        int i = list.indexOf(city);
        if (i >= 0) {
            list.set(i, city);
            store(list);
        }
    }
}
