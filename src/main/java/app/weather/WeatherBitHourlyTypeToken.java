/*
 * Gson TypeToken for the WeatherBit _JsonHourly bean, used by JsonIoHelper when reading hourly120
 * files. The constructor ignores its provider argument.
 */
package app.weather;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.weather_bit._JsonHourly;

class WeatherBitHourlyTypeToken extends TypeToken<_JsonHourly> {

    public WeatherBitHourlyTypeToken(WeatherBitForecastProvider provider) {
    }
}
