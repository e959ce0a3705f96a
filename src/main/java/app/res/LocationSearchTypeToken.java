/*
 * Gson TypeToken subclass capturing _ApiResult_LocationSearch as the target type for JSON
 * deserialization.
 */
package app.res;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.world_weather_online._ApiResult_LocationSearch;

class LocationSearchTypeToken extends TypeToken<_ApiResult_LocationSearch> {
    public LocationSearchTypeToken() {}
}
