/*
 * Searches cities by name using a cache and fallbacks. A cached list for the same query is
 * returned at once. Otherwise the whitespace-stripped query is looked up in the request language,
 * then retried in English when the query is pure ASCII letters and nothing came back. If both
 * English lookups return null, it is sent to a keyword location search stream. Non-null results go
 * into the map shared through WeatherDataManager.CitySearcher.
 */
package app.res;

import fenvaro.lib.weather.weather_data_api.Api;
import fenvaro.lib.weather.weather_data_api.bean.world_weather_online._ApiResult_LocationSearch;
import app.fileio.JsonIoHelper;
import model.City;
import app.weather.parse.WwoDataParser;
import app.weatherapi.request.ApiRequestParams;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Callable;

public class CitySearchTask implements Callable<ArrayList<City>> {
    public final String query;

    public CitySearchTask(String query) {
        this.query = query;
    }

    @Override
    public ArrayList<City> call() throws Exception {
        // The key uses the raw query, so "New York" and "NewYork" are cached apart even though
        // both search "NewYork".
        String kc = "search:" + query;

        HashMap<String, ArrayList<City>> map = WeatherDataManager.CitySearcher.cache;
        // The lock covers only this lookup and the later put, so two tasks for the same query can
        // both search; the later put wins.
        synchronized (map) {
            ArrayList<City> r = map.get(kc);
            if (r != null) {
                return r;
            }
        }

        String searchTag = query.replaceAll("\\s", "");

        // 正常搜索一次。
        String languageCode = new ApiRequestParams().getLanguage();
        ArrayList<City> list = WeatherDataManager.CitySearcher.searchCityByName(false, searchTag, languageCode);

        // The retry with the flag set happens only on null; an empty list is kept as it is.
        if (null == list) {
            list = WeatherDataManager.CitySearcher.searchCityByName(true, searchTag, new ApiRequestParams().getLanguage());
        }

        // 如果是英文，在试一次英文
        if ((list != null && !list.isEmpty()) ||
                !searchTag.matches("[a-zA-Z]+")) {
        } else {
            String languageCode2= "en";

            list = WeatherDataManager.CitySearcher.searchCityByName(false, searchTag, languageCode2);

            if (null == list) {
                list = WeatherDataManager.CitySearcher.searchCityByName(true, searchTag, languageCode2);
            }

            if (null == list) {
                // 使用 wwo 的方案进行搜索
                InputStream i = Api.getWorldWeatherOnlineKeywordCity(searchTag);
                if (i != null) {
                    JsonIoHelper<_ApiResult_LocationSearch> handler = new JsonIoHelper<>(new WwoLocationSearchTypeToken());
                    _ApiResult_LocationSearch loc = handler.readStream(i);
                    // Success is recorded by whether the stream parsed to a non-null result.
                    WeatherDataApi. collectDatasourceWeatherUpdate("SEARCH_CITY",
                            "wwOnline.Search",
                            loc != null);
                    list = WwoDataParser.parseLocations(loc);
                }
            }
        }

        if (list != null) {
            synchronized (map) {
                map.put(kc, list);
            }
        }

        // A null or empty result waits five seconds before returning; an interrupt ends the wait
        // early and the result is returned anyway.
        if (list == null || list.isEmpty()) {
            try {
                Thread.sleep(5000);
            } catch (InterruptedException e) {
            }
        }

        return list;
    }
}
