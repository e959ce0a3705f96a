/*
 * Gson type token that lets JsonIoHelper read Daily16.json into the daily OpenWeather bean.
 */
package app.weather;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonDaily;

class OpenWeatherDailyType extends TypeToken<_JsonDaily> {
	public OpenWeatherDailyType(WeatherDataSource loader) {
	}
}
