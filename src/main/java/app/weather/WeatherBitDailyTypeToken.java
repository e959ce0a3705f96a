/*
 * Gson TypeToken for the WeatherBit _JsonDaily bean, used by JsonIoHelper when reading daily16
 * files. The constructor ignores its provider argument.
 */
package app.weather;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.weather_bit._JsonDaily;

class WeatherBitDailyTypeToken extends TypeToken<_JsonDaily> {

    public WeatherBitDailyTypeToken(WeatherBitForecastProvider provider) {
    }
}
