/*
 * Gson type token whose captured type is _JsonOneCall, for reading that bean from JSON.
 */
package app.weather;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonOneCall;

class OpenWeatherTypeToken extends TypeToken<_JsonOneCall> {
    public OpenWeatherTypeToken(OpenWeatherBaseProvider provider) {
    }
}
