/*
 * Looks up an AccuWeather city key from a city's latitude and longitude and stores it in the
 * request parameters under "_Accu_CityKey". fillParams skips the lookup when the city already has
 * a key or the map already holds one. Otherwise it calls fetchCityKey directly, then through the
 * proxy, then directly again, and stops at the first key found. The result of each lookup is
 * reported under "Accu.CityKey".
 */
package app.weather;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import app.fileio.JsonIoHelper;
import app.res.WeatherDataApi;
import model.City;
import app.weather.data.CityData;
import app.weather.parse.WeatherParser;
import app.weatherapi.ProxyApi;
import app.weatherapi.request.ApiRequestParams;

import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonCityBean;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * Resolves the AccuWeather city key from the city's coordinates when the city has none yet.
 */
public abstract class AccuCityKeyResolver<T> extends WeatherProviders.WeatherProvider<T> {
	@Override
	public boolean isAvailable(CityData city) {
		return city == null || TextUtils.isEmpty(city.accuCityKey);
	}

	@Override
	public void fillParams(CityData city, HashMap<String, String> params) {
		if (city == null || !TextUtils.isEmpty(city.accuCityKey)) {
			return;
		}
		// A key already in the map is kept, and no request is made.
		if (params.containsKey("_Accu_CityKey")) {
			return;
		}

		String cityKey = fetchCityKey(false, city);
		if (cityKey == null) {
			cityKey = fetchCityKey(true, city);
		}
		if (cityKey == null) {
			cityKey = fetchCityKey(false, city);
		}
		if (cityKey != null) {
			params.put("_Accu_CityKey", cityKey);
		}
		// Reported once for each lookup that runs, and true only if one of the three attempts
		// produced a key.
		WeatherDataApi.collectProxyWeatherUpdate(city.cityId, "Accu.CityKey", cityKey != null);
	}

	/**
	 * Returns the parsed key, or null if no stream came back or the response gave no city or an
	 * empty key. Any stream that was opened is closed before returning.
	 */
	public final String fetchCityKey(boolean useProxy, CityData city) {
		long t = System.currentTimeMillis();
		InputStream inputStream = ProxyApi.fetchLatLon(
				useProxy,
				city.latitude,
				city.longitude,
				new ApiRequestParams().getText()
		);
		if (inputStream != null) {
			WeatherDataApi.collectProxyWeatherUpdateWait("Accu.CityKey", t);
			try {
				TypeToken<_JsonCityBean> type = new TypeToken<_JsonCityBean>() {
				};
				_JsonCityBean cityBean = new JsonIoHelper<>(type).readStream(inputStream);
				City cityInfo = WeatherParser.parseCity(cityBean);
				if (cityInfo != null && !TextUtils.isEmpty(cityInfo.cityKey)) {
					return cityInfo.cityKey;
				}
			} finally {
				try {
					inputStream.close();
				} catch (IOException ignored) {
				}
			}
		}
		return null;
	}
}
