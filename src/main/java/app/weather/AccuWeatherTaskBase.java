package app.weather;

import app.res.AirQualityLabels;
import app.weather.data.CityData;
import app.weatherapi.request.ApiRequestParams;

public abstract class AccuWeatherTaskBase<T> extends AccuCityKeyResolver<T> {
	public final AirQualityLabels.TextProvider clientProvider = new ApiRequestParams();

	/**
	 * Each city name gets its own cache directory under AccuWeather.
	 */
	public String cacheDir(CityData city) {
		return WeatherDataUtils.cityCacheDir(city.cityName, "AccuWeather");
	}
}
