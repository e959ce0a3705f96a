/*
 * Filters WeatherDataManager.CitySearcher.getTopCityList2() locally. Each city whose name, with
 * whitespace removed and lowercased, contains the equally normalized query is kept in list order;
 * the result is a new list, never null.
 */
package app.res;

import model.City;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class LocalCitySearchTask implements Callable<ArrayList<City>> {
    public final String query;

    public LocalCitySearchTask(String query) {
        this.query = query;
    }

    @Override
    public ArrayList<City> call() throws Exception {
        ArrayList<City> searched = new ArrayList<>();
        // Queries of zero or one character, whitespace aside, return an empty list without scanning.
        if (this.query.replaceAll("\\s", "").length() > 1) {
            final ArrayList<City> list = WeatherDataManager.CitySearcher.getTopCityList2();
            final String query = this.query.replaceAll("\\s", "").toLowerCase();

            for (int i = 0; i < list.size(); i++) {
                City city = list.get(i);
                // Example: the query "New Y" becomes "newy" and matches the name "New York"
                // through "newyork".
                if (city.cityName.replaceAll("\\s", "").toLowerCase().contains(query)) {
                    searched.add(city);
                }
            }
        }
        return searched;
    }
}
