/*
 * Gson TypeToken for _ApiResult_LocationSearch that CitySearchTask hands to JsonIoHelper to parse
 * search streams.
 */
package app.res;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.world_weather_online._ApiResult_LocationSearch;

class WwoLocationSearchTypeToken extends TypeToken<_ApiResult_LocationSearch> {
    public WwoLocationSearchTypeToken() {}
}
