package app.weather;

import app.res.AirQualityLabels;
import app.weather.data.CityData;
import app.weatherapi.request.ApiRequestParams;

public abstract class AccuWeatherTaskBase<T> extends AccuCityKeyResolver<T> {
	public final AirQualityLabels.TextProvider clientProvider = new ApiRequestParams();

	/**
	 * Each city key gets its own cache directory under AccuWeather, as with the other sources.
	 */
	public String cacheDir(CityData city) {
		return WeatherDataUtils.cityCacheDir(city.cityKey, "AccuWeather");
	}
}
