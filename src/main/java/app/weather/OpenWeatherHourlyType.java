/*
 * Gson type token that lets JsonIoHelper read Hourly96.json into the hourly OpenWeather bean.
 */
package app.weather;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonHourly;

class OpenWeatherHourlyType extends TypeToken<_JsonHourly> {
	public OpenWeatherHourlyType(WeatherDataSource loader) {
	}
}
