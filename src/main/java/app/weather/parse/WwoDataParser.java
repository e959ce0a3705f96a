/*
 * Turns World Weather Online API result beans into the app's City, HourlyForecast and
 * DailyForecast models. parseLocations maps each search result to a City and skips incomplete
 * ones. parseWeatherUpdate walks each day through parseDailyData, which parses that day's local
 * midnight and astronomy times, builds one HourlyForecast per hourly entry with hourlyPart_1, then
 * condenses those hours into a DailyForecast with latestDaily2_2. Times are read in the caller's
 * TimeZone and Fahrenheit temperatures are converted to Celsius. Bad fields are logged and left at
 * 0 or null rather than failing the whole day, and detail rows come from createDetail using
 * numeric detail codes looked up in WeatherCodes.
 */
package app.weather.parse;

import android.text.TextUtils;
import android.util.Log;

import app.weather.util.HtmlUtil;
import model.City;
import model.DailyForecast;
import model.DetailItem;
import model.HourlyForecast;
import app.res.StringResources;
import app.res.WeatherDataApi;
import app.common.Pair2;

import fenvaro.lib.weather.weather_data_api.bean.world_weather_online._ApiResult_LocationSearch;
import fenvaro.lib.weather.weather_data_api.bean.world_weather_online._ApiResult_WeatherUpdate;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

/**
 * Has only static methods and no fields, and each parse call creates its own date formatters.
 */
public class WwoDataParser {
    /**
     * Wraps one value string in a DetailItem, taking its category and icon type from WeatherCodes
     * for the same code. Callers pass the API strings unparsed, except code 15, which gets a
     * compass name.
     */
    public static DetailItem createDetail(int detailCode, String value) {
        int detailName = WeatherCodes.getDetailCategory(detailCode);
        int detailIcon = WeatherCodes.getDetailType(detailCode);
        return new DetailItem(detailCode, detailName, detailIcon, value);
    }

    /**
     * Maps a bearing in degrees to one of sixteen localized compass names, each covering a
     * 22.5-degree band that starts at 0.
     */
    public static String windDirectionName(double windDirDegree) {
        // Truncation to an int comes before the modulo, so 359.9 becomes 359 and falls in the last
        // band, and 370 becomes 10, which is north. A negative input stays negative after % and
        // also lands in the first branch. Example: 100.7 gives 100, which is at least 90 and below
        // 112.5, so east.
        windDirDegree = (int) (windDirDegree % 360);
        if (windDirDegree < 22.5) {    //北风 north
            // Each branch reads its string from the static application object's resources, so that
            // object must be set before this runs.
            return WeatherDataApi.application.getResources().getString(StringResources.Yahoo_weather_north);

        } else if (windDirDegree < 45) {      //北北东 north-northeast
            return WeatherDataApi.application.getResources().getString(StringResources.Yahoo_weather_north_north_east);

        } else if (windDirDegree < 67.5) {     //东北 north-east
            return WeatherDataApi.application.getResources().getString(StringResources.Yahoo_weather_north_east);

        } else if (windDirDegree < 90) {      //东东北 east-northeast
            return WeatherDataApi.application.getResources().getString(StringResources.Yahoo_weather_east_north_east);

        } else if (windDirDegree < 112.5) {    //东风 east
            return WeatherDataApi.application.getResources().getString(StringResources.Yahoo_weather_east);

        } else if (windDirDegree < 135) {       //东东南 east-southeast
            return WeatherDataApi.application.getResources().getString(StringResources.Yahoo_weather_east_south_east);

        } else if (windDirDegree < 157.5) {     //东南 south-east
            return WeatherDataApi.application.getResources().getString(StringResources.Yahoo_weather_south_east);

        } else if (windDirDegree < 180) {       //南东南 south-southeast
            return WeatherDataApi.application.getResources().getString(StringResources.Yahoo_weather_south_south_east);

        } else if (windDirDegree < 202.5) {     //南风 south
            return WeatherDataApi.application.getResources().getString(StringResources.Yahoo_weather_south);

        } else if (windDirDegree < 225) {       //南西南 south-southwest
            return WeatherDataApi.application.getResources().getString(StringResources.Yahoo_weather_south_south_west);

        } else if (windDirDegree < 247.5) {     //西南 south-west
            return WeatherDataApi.application.getResources().getString(StringResources.Yahoo_weather_south_west);

        } else if (windDirDegree < 270) {       //西西南 west-southwest
            return WeatherDataApi.application.getResources().getString(StringResources.Yahoo_weather_west_south_west);

        } else if (windDirDegree < 292.5) {     //西风 west
            return WeatherDataApi.application.getResources().getString(StringResources.Yahoo_weather_west);

        } else if (windDirDegree < 315) {       //西西北 west-northwest
            return WeatherDataApi.application.getResources().getString(StringResources.Yahoo_weather_west_north_west);

        } else if (windDirDegree < 337.5) {    //西北 north-west
            return WeatherDataApi.application.getResources().getString(StringResources.Yahoo_weather_north_west);

        } else {    //北北西 north-northwest
            return WeatherDataApi.application.getResources().getString(StringResources.Yahoo_weather_north_north_west);
        }

    }

    /**
     * Returns null when the response, its search_api or its result list is absent. Otherwise it
     * returns a list, which is empty if every result was skipped.
     */
    public static ArrayList<City> parseLocations(_ApiResult_LocationSearch apiResult_locationSearch) {
        if (apiResult_locationSearch == null || apiResult_locationSearch.search_api == null || apiResult_locationSearch.search_api.result == null) {
            return null;
        }

        // 城市列表集合
        ArrayList<City> cityList = new ArrayList<>();
        // Each result is handled on its own, so one bad entry drops only that city.
        for (_ApiResult_LocationSearch._Result result : apiResult_locationSearch.search_api.result) {
            try {
                City city = new City();
                // The key is built from the raw latitude and longitude strings as sent, so two
                // results at the same coordinates get the same key.
                city.cityKey = "Wwo-" + result.latitude + "," + result.longitude;                     // 唯一id
                // get(0) throws if a name list is null or empty, which sends this city to the
                // catch below and skips it.
                city.cityName = result.areaName.get(0).value;                // 城市
                city.regionName = result.region.get(0).value;                  // 行政区
                // The country name is also used as the country id.
                city.countryName = city.countryId = result.country.get(0).value;        // 国家
                city.adminName = "";                                          // 省、州
                city.timezoneName = result.timezone.zone;                        // 时区名
                // A missing or non-numeric offset, latitude or longitude also throws here and
                // skips the city, even though the earlier fields were already set on it.
                city.gmtOffset = Double.parseDouble(result.timezone.offset);  // 时区
                city.latitude = Double.parseDouble(result.latitude);         // 纬度
                city.longitude = Double.parseDouble(result.longitude);        // 经度

                // Reached only when every field above was read without an exception.
                cityList.add(city);
            } catch (Exception e) {
                // 数据不完整的城市直接跳过
            }
        }

        return cityList;
    }

    // 每日分2种白晚，如果每时只有一种就赋值相同
    public static Pair2<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> parseWeatherUpdate(_ApiResult_WeatherUpdate apiResult_weatherUpdate, int uniqueId, long updateTime, TimeZone timeZone) {
        // A missing response gives a pair of two nulls rather than empty lists, so callers must
        // check both sides.
        if (apiResult_weatherUpdate == null || apiResult_weatherUpdate.data == null || apiResult_weatherUpdate.data.weather == null) {
            return new Pair2(null, null);
        }

        ArrayList<HourlyForecast> hourlies_list = new ArrayList<>();
        ArrayList<DailyForecast> daily_list = new ArrayList<>();

        ////////// 处理每日预报
        for (_ApiResult_WeatherUpdate._Weather daily : apiResult_weatherUpdate.data.weather) {
            // Days come back in API order and their hours are appended in the same order, so the
            // hourly list runs on across days.
            Pair2<DailyForecast, ArrayList<HourlyForecast>> parseResult = parseDailyData(daily, uniqueId, updateTime, timeZone);
            // A day with no parsable date, or one whose hours yield no DailyForecast, is dropped
            // together with all its hours.
            if (parseResult != null && parseResult.first != null && parseResult.second != null) {
                daily_list.add(parseResult.first);
                hourlies_list.addAll(parseResult.second);
            }
        }

        return new Pair2(hourlies_list, daily_list);
    }

    /**
     * Example: "212" gives (212 - 32) / 1.8 = 100, and "50" gives 10. A null or non-numeric string
     * throws, and every caller here catches that and keeps 0.
     */
    public static double fahrenheitToCelsius(String fahrenheit) {
        double temp = Double.parseDouble(fahrenheit);
        return (temp - 32) / 1.8;
    }

    /**
     * Returns null when the day or its date is missing or the date can't be parsed. Otherwise it
     * returns a pair whose first side is null when none of the hours could be used.
     */
    private static Pair2<DailyForecast, ArrayList<HourlyForecast>> parseDailyData(_ApiResult_WeatherUpdate._Weather daily, int uniqueId, long updateTime, TimeZone timeZone) {
        if (daily == null || daily.date == null) {
            return null;
        }

        // Both formatters are created per call and set to the city's zone. The date string
        // therefore parses to that zone's local midnight, and clock times such as 06:45 AM resolve
        // on the same local day.
        SimpleDateFormat dailyFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        dailyFormat.setTimeZone(timeZone);
        // hh with the a marker expects 12-hour text with AM or PM, and Locale.US keeps those
        // markers in English whatever the device language.
        SimpleDateFormat hourlyFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.US);
        hourlyFormat.setTimeZone(timeZone);

        ////////// 本地零点(基准)
        long day0 = 0;
        try {
            // day0 is the base that every hourly timestamp is added to, so without it the day is
            // abandoned.
            day0 = Objects.requireNonNull(dailyFormat.parse(daily.date)).getTime();
        } catch (Throwable e) {
            Log.w("g", "parseDailyData.aily.date: ", e);
            return null;
        }

        ////////// 天文时间
        long sunrise = 0, sunset = 0;
        double sunHour = 0;
        long moonrise = 0, moonset = 0;
        // Without an astronomy entry, all four times and sunHour stay 0, which hourlyPart_1 treats
        // as unknown.
        if (daily.astronomy != null && !daily.astronomy.isEmpty() && daily.astronomy.get(0) != null) {
            _ApiResult_WeatherUpdate._Astronomy rise_sun_moon = daily.astronomy.get(0);
            // 本地日出日落等时间戳
            try {
                // Each time is parsed on its own, so a failure leaves only that one at 0 and the
                // others still parse.
                sunrise = Objects.requireNonNull(hourlyFormat.parse(daily.date + " " + rise_sun_moon.sunrise)).getTime();
            } catch (Throwable e) {
                Log.w("g", "parseDailyData.astronomy.sunrise: ", e);
            }
            try {
                sunset = Objects.requireNonNull(hourlyFormat.parse(daily.date + " " + rise_sun_moon.sunset)).getTime();
            } catch (Throwable e) {
                Log.w("g", "parseDailyData.astronomy.sunset: ", e);
            }
            try {
                // sunHour is read only inside this block, so a day with no astronomy entry keeps 0
                // even if the day carries a sunHour value.
                sunHour = Double.parseDouble(daily.sunHour);
            } catch (Throwable e) {
                Log.w("g", "parseDailyData.daily.sunHour: ", e);
            }
            try {
                moonrise = Objects.requireNonNull(hourlyFormat.parse(daily.date + " " + rise_sun_moon.moonrise)).getTime();
            } catch (Throwable e) {
                Log.w("g", "parseDailyData.astronomy.moonrise: ", e);
            }
            try {
                moonset = Objects.requireNonNull(hourlyFormat.parse(daily.date + " " + rise_sun_moon.moonset)).getTime();
            } catch (Throwable e) {
                Log.w("g", "parseDailyData.astronomy.moonset: ", e);
            }
        }

        ////////// 时间2：天气数据时间段
        int timePart = -1;

        ////////// 每日和每时的属性
        int level = 0;
        double minTemp = 0;
        try {
            // A missing or bad temperature leaves 0 Celsius, which can't be told apart from a real
            // reading of 0.
            minTemp = fahrenheitToCelsius(daily.mintempF);
        } catch (Throwable e) {
            Log.w("g", "parseDailyData.daily.mintempF: ", e);
        }
        double maxTemp = 0;
        try {
            maxTemp = fahrenheitToCelsius(daily.maxtempF);
        } catch (Throwable e) {
            Log.w("g", "parseDailyData.daily.maxtempF: ", e);
        }

        ////////// 每时数据
        ArrayList<HourlyForecast> hourlies = new ArrayList<>();
        List<_ApiResult_WeatherUpdate._Hourly> hourlyList = daily.hourly;
        if (hourlyList != null) {
            // Null entries and entries that hourlyPart_1 rejects are left out, so the list can be
            // shorter than the API's.
            for (int j = 0; j < hourlyList.size(); j++) {
                if (hourlyList.get(j) != null) {
                    HourlyForecast hourly = hourlyPart_1(j, hourlyList.get(j), uniqueId, updateTime, day0, sunrise, sunset, dailyFormat, hourlyFormat, timeZone, sunHour);

                    if (hourly != null) hourlies.add(hourly);
                }
            }
        }

        ////////// 每时数据转每日数据
        DailyForecast dailyForecast = latestDaily2_2(daily, uniqueId, updateTime, day0, timePart, level, minTemp, maxTemp, sunrise, sunset, hourlies, sunHour, moonrise, moonset);

        // When hourlies is empty, latestDaily2_2 has returned null, and parseWeatherUpdate then
        // drops this pair.
        return new Pair2<>(dailyForecast, hourlies);
    }

    // 每时数据
    private static HourlyForecast hourlyPart_1(int j, _ApiResult_WeatherUpdate._Hourly hourly, int uniqueId, long updateTime, long day0, long sunrise, long sunset, SimpleDateFormat dailyFormat, SimpleDateFormat hourlyFormat, TimeZone timeZone, double sunHour) {
        if (hourly == null || hourly.time == null) {
            return null;
        }

        ////////// 时间1：hourly.time 为 hhmm 格式，如 300 表示 3:00
        long hourLong = 0L;
        try {
            hourLong = Long.parseLong(hourly.time);
        } catch (Throwable e) {
            Log.w("g", "parseHourlyData.hourly.time: ", e);
            return null;
        }
        // 本地每时时间（300 * 36000 毫秒 = 3 小时）
        long time = hourLong * 36000L + day0;
        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.setTimeInMillis(time);
        // The hour comes from a Calendar in the city's zone, so it is the local clock hour, not
        // the device's.
        int hour = calendar.get(Calendar.HOUR_OF_DAY);    // 本地0-23小时

        ////////// 每时的标题
        String title = hourlyFormat.format(new Date(time));

        ////////// 时间3：天气数据白天夜晚
        boolean isDaytime;
        // A failed parse leaves sunset or sunrise at 0, which is before day0 for any date after
        // 1970, so these checks fall through to the best data present. Example: with sunrise 06:00
        // and sunset 18:00, a 21:00 hour is past sunset and counts as night.
        if (sunset > day0) {
            isDaytime = time >= sunrise && time <= sunset;   // 用日出日落表示天气白天
        } else if (sunrise > day0) {
            isDaytime = time >= sunrise;  // 只有日出时间，用日出时间表示天气白天
        } else {
            // With neither time known, every hour of a day with any sunshine is daytime, and every
            // hour of a day without it is night.
            isDaytime = sunHour > 0;             // 都没有，用日照时间表示天气白天
        }

        ////////// 每时的属性
        int code = 0;
        try {
            // An unparsable code falls back to 0 before conversion, so the hour still gets
            // whatever icon and text WeatherCodes gives for 0.
            code = Integer.parseInt(hourly.weatherCode);
        } catch (Throwable e) {
            Log.w("g", "parseHourlyData.hourly.weatherCode: ", e);
        }
        // The API code is converted using the day or night flag. The converted code drives the
        // icon and text, and the raw code is kept alongside it in the model.
        int nativeCode = WeatherCodes.convertIcon(code, isDaytime, WeatherCodes.WeatherCodeSource.class);
        int imageId = WeatherCodes.getIconType(nativeCode);
        String conditionDescription = WeatherCodes.getWeatherText(nativeCode);
        String weatherDescription = null;
        try {
            // The English description is only the fallback: a non-empty localized one replaces it,
            // and either one is HTML-cleaned.
            weatherDescription = hourly.weatherDesc.get(0).value;
        } catch (Throwable e) {
            Log.w("g", "parseHourlyData.hourly.weatherDesc: ", e);
        }
        String weatherDescriptionLocalized = hourly.getWeatherDescLocalized();
        if (!TextUtils.isEmpty(weatherDescriptionLocalized)) {
            weatherDescription = weatherDescriptionLocalized;
        }
        weatherDescription = HtmlUtil.clean(weatherDescription);
        double currentTemperature = 0;
        try {
            // Air temperature arrives in Fahrenheit and is converted, while feels-like below is
            // already Celsius and is parsed directly.
            currentTemperature = fahrenheitToCelsius(hourly.tempF);
        } catch (Throwable e) {
            Log.w("g", "parseHourlyData.hourly.tempF: ", e);
        }
        double FeelsLikeTemperature = 0;
        try {
            FeelsLikeTemperature = Double.parseDouble(hourly.FeelsLikeC);
        } catch (Throwable e) {
            Log.w("g", "parseHourlyData.hourly.FeelsLikeC: ", e);
        }
        // 每时最高雨雪概率值
        double maxRainingProbability = 0;

        ////////// 酷酷的百叶窗
        List<DetailItem> details = new ArrayList<>();
        try {
            details.add(createDetail(13, hourly.windspeedKmph));
        } catch (Throwable e) {
            Log.w("g", "parseHourlyData.hourly.windspeedKmph: ", e);
        }
        try {
            details.add(createDetail(14, hourly.winddirDegree));
        } catch (Throwable e) {
            Log.w("g", "parseHourlyData.hourly.winddirDegree: ", e);
        }
        // 风向（角度）
        try {
            // Only this row parses its value, turning the degree into a compass name. A
            // non-numeric degree therefore drops just this row, while code 14 above keeps the raw
            // text.
            details.add(createDetail(15, windDirectionName(Double.parseDouble(hourly.winddirDegree))));
        } catch (Throwable e) {
            Log.w("g", "parseHourlyData.hourly.winddir16Point: ", e);
        }
        try {
            details.add(createDetail(16, hourly.winddir16Point));
        } catch (Throwable e) {
            Log.w("g", "parseHourlyData.hourly.winddir16Point: ", e);
        }
        try {
            details.add(createDetail(25, hourly.precipMM));
        } catch (Throwable e) {
            Log.w("g", "parseHourlyData.hourly.precipMM: ", e);
        }
        try {
            details.add(createDetail(21, hourly.humidity));
        } catch (Throwable e) {
            Log.w("g", "parseHourlyData.hourly.humidity: ", e);
        }
        try {
            details.add(createDetail(22, hourly.visibility));
        } catch (Throwable e) {
            Log.w("g", "parseHourlyData.hourly.visibility: ", e);
        }
        try {
            details.add(createDetail(72, hourly.pressure));
        } catch (Throwable e) {
            Log.w("g", "parseHourlyData.hourly.pressure: ", e);
        }
        try {
            details.add(createDetail(24, hourly.cloudcover));
        } catch (Throwable e) {
            Log.w("g", "parseHourlyData.hourly.cloudcover: ", e);
        }
        try {
            details.add(createDetail(39, hourly.HeatIndexC));
        } catch (Throwable e) {
            Log.w("g", "parseHourlyData.hourly.HeatIndexC: ", e);
        }
        try {
            details.add(createDetail(12, hourly.DewPointC));
        } catch (Throwable e) {
            Log.w("g", "parseHourlyData.hourly.DewPointC: ", e);
        }
        try {
            details.add(createDetail(40, hourly.WindChillC));
        } catch (Throwable e) {
            Log.w("g", "parseHourlyData.hourly.WindChillC: ", e);
        }
        try {
            details.add(createDetail(17, hourly.WindGustKmph));
        } catch (Throwable e) {
            Log.w("g", "parseHourlyData.hourly.WindGustKmph: ", e);
        }
        try {
            // The feels-like value appears both as this detail row and as the FeelsLikeTemperature
            // field.
            details.add(createDetail(10, hourly.FeelsLikeC));
        } catch (Throwable e) {
            Log.w("g", "parseHourlyData.hourly.FeelsLikeC: ", e);
        }
        try {
            details.add(createDetail(26, hourly.chanceofrain));
        } catch (Throwable e) {
            Log.w("g", "parseHourlyData.hourly.chanceofrain: ", e);
        }
        try {
            details.add(createDetail(35, hourly.chanceofwindy));
        } catch (Throwable e) {
            Log.w("g", "parseHourlyData.hourly.chanceofwindy: ", e);
        }
        try {
            details.add(createDetail(36, hourly.chanceofovercast));
        } catch (Throwable e) {
            Log.w("g", "parseHourlyData.hourly.chanceofovercast: ", e);
        }
        try {
            details.add(createDetail(37, hourly.chanceofsunshine));
        } catch (Throwable e) {
            Log.w("g", "parseHourlyData.hourly.chanceofsunshine: ", e);
        }
        try {
            details.add(createDetail(30, hourly.chanceoffrost));
        } catch (Throwable e) {
            Log.w("g", "parseHourlyData.hourly.chanceoffrost: ", e);
        }
        try {
            details.add(createDetail(38, hourly.chanceofhightemp));
        } catch (Throwable e) {
            Log.w("g", "parseHourlyData.hourly.chanceofhightemp: ", e);
        }
        try {
            details.add(createDetail(34, hourly.chanceoffog));
        } catch (Throwable e) {
            Log.w("g", "parseHourlyData.hourly.chanceoffog: ", e);
        }
        try {
            details.add(createDetail(28, hourly.chanceofsnow));
        } catch (Throwable e) {
            Log.w("g", "parseHourlyData.hourly.chanceofsnow: ", e);
        }
        try {
            details.add(createDetail(67, hourly.chanceofthunder));
        } catch (Throwable e) {
            Log.w("g", "parseHourlyData.hourly.chanceofthunder: ", e);
        }
        ////////// 酷酷的百叶窗end

        ////////// 每时最高雨雪概率值
        try {
            // All four chances must parse, and if any one fails the whole maximum stays 0 even
            // when the others were valid.
            double rainChance = Double.parseDouble(hourly.chanceofrain);
            double snowChance = Double.parseDouble(hourly.chanceofsnow);
            double frostChance = Double.parseDouble(hourly.chanceoffrost);
            double thunderChance = Double.parseDouble(hourly.chanceofthunder);
            double[] parameter = new double[]{frostChance, thunderChance};
            // Example: rain 20, snow 0, frost 5 and thunder 65 give 65.
            maxRainingProbability = max(rainChance, snowChance, parameter);
        } catch (Throwable e) {
            Log.w("g", "parseHourlyData.hourly.chanceof: ", e);
        }


        HourlyForecast hourlyForecast = new HourlyForecast(
                uniqueId,                  // 天气点唯一ID
                title,                     // 天气数据标题(每时)
                time,                      // 天气数据时间戳
                "WorldWeatherOnline",      // 天气数据提供商(每时提供商)
                updateTime,                // 天气最新更新时间戳
                hour,                      // 天气数据时间小时
                nativeCode,                // 天气代码
                code,                      // 天气代码源
                imageId,                   // 天气图标ID
                conditionDescription,      // 天气现象文字
                weatherDescription,        // 天气详细描述
                isDaytime,                 // 是否白天
                currentTemperature,        // 当前气温
                FeelsLikeTemperature,      // 体感温度
                maxRainingProbability,     // 每时最高雨雪概率值
                details                    // 酷酷的百叶窗
        );

        return hourlyForecast;
    }

    // 每时数据转每日数据
    private static DailyForecast latestDaily2_2(_ApiResult_WeatherUpdate._Weather daily, int uniqueId, long updateTime, long day0, int timePart, int level, double minTemp, double maxTemp, long sunrise, long sunset, ArrayList<HourlyForecast> hourlies, double sunHour, long moonrise, long moonset) {
        ArrayList<HourlyForecast> dayHourlies = new ArrayList<>();    // 所有白天天气
        ArrayList<HourlyForecast> nightHourlies = new ArrayList<>();  // 所有早晚天气

        // 遇到白天时清空之前的早晚，早晚只保留最后一个白天之后的
        for (HourlyForecast hourly : hourlies) {
            if (hourly.isDay) {
                nightHourlies.clear();
                dayHourlies.add(hourly);
            } else {
                nightHourlies.add(hourly);
            }
        }

        // 如果早晚没有，则以白天为准；如果白天没有，则以早晚为准
        if (dayHourlies.isEmpty()) {
            dayHourlies.addAll(nightHourlies);
        }
        if (nightHourlies.isEmpty()) {
            nightHourlies.addAll(dayHourlies);
        }
        // 如果还是没有，则放弃这一天
        if (dayHourlies.isEmpty() || nightHourlies.isEmpty()) {
            return null;
        }

        ////////// 每日的白天和夜晚属性
        HourlyForecast dayHourly = dayHourlies.get(dayHourlies.size() / 2);  // 中间部分为白天准
        for (HourlyForecast hourly : dayHourlies)
            if (hourly.rainProbability > dayHourly.rainProbability) dayHourly = hourly;
        // Night starts from the last night hour and likewise moves only to a strictly wetter one.
        HourlyForecast nightHourly = nightHourlies.get(nightHourlies.size() - 1); // 末尾为夜准
        for (HourlyForecast hourly : nightHourlies)
            if (hourly.rainProbability > nightHourly.rainProbability) nightHourly = hourly;

        int dayCode = dayHourly.weatherCode;
        int nightCode = nightHourly.weatherCode;
        int dayImageId = WeatherCodes.getIconType(dayCode);               // 白天气象图标
        String dayConditionDescription = WeatherCodes.getWeatherText(dayCode);         // 白天气象现象文字说明
        int nightImageId = WeatherCodes.getIconType(nightCode);                      // 夜间气象图标
        String nightConditionDescription = WeatherCodes.getWeatherText(nightCode);     // 夜间气象现象文字说明
        String dayWeatherDescription = HtmlUtil.clean(dayHourly.description);       // 白天天气详细描述
        String nightWeatherDescription = HtmlUtil.clean(nightHourly.description);   // 夜间天气详细描述
        double dayRainingProbability = dayHourly.rainProbability;                 // 白天最高雨雪降雨概率
        double nightRainingProbability = nightHourly.rainProbability;             // 夜间最高雨雪降雨概率

        List<DetailItem> dayDetails;
        if (dayHourly.details == null) dayDetails = new ArrayList<>(0);
        else dayDetails = new ArrayList<>(dayHourly.details); // 复制一份
        List<DetailItem> nightDetails;
        if (nightHourly.details == null) nightDetails = new ArrayList<>(0);
        else nightDetails = new ArrayList<>(nightHourly.details);

        ////////// 酷酷的百叶窗
        createDetail(32, daily.uvIndex);  // 紫外线强度仅有全天值
        // Only the day details get a UV row, so the night details have none.
        dayDetails.add(createDetail(32, daily.uvIndex));  // 紫外线强度

        // day0 serves as the day's timestamp, and the date string is passed on as received. Both
        // icon URL arguments are null.
        DailyForecast dailyForecast = new DailyForecast(
                uniqueId,                   // 天气点唯一ID
                daily.date,                 // 天气数据日期
                day0,                       // 每日天气数据时间戳(本地零点)
                "WorldWeatherOnline",       // 每日天气数据提供商
                updateTime,                 // 天气最新更新时间戳
                sunrise,                    // 白天日出时间
                sunset,                     // 白天日落时间
                sunHour,                    // 白天日照时间
                moonrise,                   // 夜间月升时间
                moonset,                    // 夜间月落时间
                timePart,                   // 天气数据时间段
                minTemp,                    // 最低天气
                maxTemp,                    // 最高天气
                true,
                dayCode,                    // 天气代码源
                level,
                dayImageId,                 // 白天气象图标ID
                dayConditionDescription,    // 白天气象现象文字说明
                nightCode,                  // 夜间天气代码源
                level,
                nightImageId,               // 夜间图标ID
                nightConditionDescription,  // 夜间现象文字说明
                dayWeatherDescription,      // 白天详细天气
                null,                       // 白天图标URL
                nightWeatherDescription,    // 夜间详细天气
                null,                       // 夜间图标URL
                dayRainingProbability,      // 白天降水概率
                nightRainingProbability,    // 夜间降水概率
                null,
                dayDetails,                 // 白天酷酷的百叶窗
                nightDetails                // 夜间酷酷的百叶窗
        );
        return dailyForecast;
    }

    /**
     * Returns the largest of first, second and every value in others, and an empty others gives
     * just the larger of the two.
     */
    private static double max(double first, double second, double[] others) {
        double result = Math.max(first, second);
        for (double d : others) result = Math.max(result, d);
        return result;

    }
}
