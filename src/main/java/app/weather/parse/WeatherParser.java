/*
 * Converts weather-service JSON beans into the app's model objects: hourly and daily forecasts,
 * life indices, a satellite cloud map, alerts and a city. Every method is static and keeps no
 * state between calls. Each takes a bean or list, plus the city id and update time that are
 * stamped on every result, and returns null when the top-level input is null. Hourly and daily
 * parsing build their DetailItem lists through createDetail and map raw icon numbers through
 * WeatherCodes.convertIcon. Missing nested fields are handled either by explicit null checks or by
 * try blocks that log and keep whatever was already added.
 */
package app.weather.parse;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;

import fenvaro.lib.weather.weather_data_api.bean.accu_weather._Json10DayWeatherBean;
import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonAlertBean;
import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonCityBean;
import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonCloudMapBean;
import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonHourWeatherBean;
import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonIndicesBean;

import model.City;
import app.weather.data.CloudMap;
import model.DailyForecast;
import model.DetailItem;
import model.HourlyForecast;
import model.LifeIndex;
import model.WeatherAlert;
import app.weather.util.HtmlUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import app.res.DrawableIds;
import app.res.WeatherDataApi;

public class WeatherParser {
    /**
     * Log tag used by every warning and error written from this class.
     */
    private static final String TAG = "a";

    /**
     * Alert color used when the bean has no Color. Color.argb with alpha 255 always sets the top
     * byte, so any real color differs from 0; even pure black gives 0xFF000000.
     */
    public static final int UNSET = 0;

    /**
     * Builds a DetailItem from a numeric detail code and its string value, looking up both
     * category and type in WeatherCodes from that same code. Every detail in the hourly and daily
     * lists passes through here, so a new code must also be known to WeatherCodes.
     */
    public static DetailItem createDetail(int detailName, String detailValue) {
        int category = WeatherCodes.getDetailCategory(detailName);
        int type = WeatherCodes.getDetailType(detailName);
        return new DetailItem(detailName, category, type, detailValue);
    }

    /**
     * Builds one HourlyForecast per non-null bean, in input order. Null input returns null, while
     * an empty list returns an empty list. The time zone is used only to work out the local hour
     * of each entry.
     */
    public static ArrayList<HourlyForecast> parseHourlyForecasts(ArrayList<_JsonHourWeatherBean> json,
                                                                 int cityId, long updateTime, TimeZone timeZone) {
        if (json == null) {
            return null;
        }
        ArrayList<HourlyForecast> dataList = new ArrayList<>();

        // begin parse
        for (_JsonHourWeatherBean jsonBean : json) {
            // Null elements are dropped, so the output can be shorter than the input.
            if (jsonBean == null) {
                continue;
            }

            String dateTime = jsonBean.DateTime;
            // The JSON carries epoch seconds. The L suffix makes the multiplication long, so a
            // seconds value such as 1,700,000,000 becomes 1,700,000,000,000 ms without int
            // overflow.
            long epochDateTime = jsonBean.EpochDateTime * 1000L;

            // The hour is read in the city's zone, not the device's zone. An instant at 22:00 UTC
            // with a UTC+8 zone gives hour 6.
            Calendar calendar = Calendar.getInstance(timeZone);
            calendar.setTimeInMillis(epochDateTime);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);

            boolean isDayTime = jsonBean.IsDaylight;
            int weatherIcon = jsonBean.WeatherIcon;
            // The raw icon number and the daylight flag together select the app icon set; the icon
            // type and weather text are then derived from that set.
            int iconSet = WeatherCodes.convertIcon(weatherIcon, isDayTime, WeatherCodes.IconSet.class);
            int iconType = WeatherCodes.getIconType(iconSet);
            String weatherText = WeatherCodes.getWeatherText(iconSet);
            // Each "w/" is replaced with "&" before HTML decoding, so "Rain w/ fog" reaches
            // HtmlUtil.fromHtml as "Rain & fog".
            String iconPhrase = HtmlUtil.fromHtml(jsonBean.IconPhrase.replace("w/", "&"));

            // Stays 0 when Temperature is absent, which cannot be told apart from a real reading
            // of zero.
            double temperature = 0;
            if (jsonBean.Temperature != null) {
                temperature = jsonBean.Temperature.Value;
            }
            double realFeelTemperature = 0;
            double precipitationProbability = jsonBean.PrecipitationProbability;

            ArrayList<DetailItem> detailList = new ArrayList<>();
            // Real-feel is kept both as a forecast field and as a detail entry. Without it the
            // field stays 0 and no detail is added.
            if (jsonBean.RealFeelTemperature != null) {
                realFeelTemperature = jsonBean.RealFeelTemperature.Value;
                detailList.add(createDetail(10, jsonBean.RealFeelTemperature.Value + ""));
            }
            if (jsonBean.WetBulbTemperature != null) {
                detailList.add(createDetail(11, jsonBean.WetBulbTemperature.Value + ""));
            }
            if (jsonBean.DewPoint != null) {
                detailList.add(createDetail(12, jsonBean.DewPoint.Value + ""));
            }
            // Each wind sub-detail is added only when its own part is present. Speed can therefore
            // appear without direction, and direction without speed.
            if (jsonBean.Wind != null) {
                if (jsonBean.Wind.Speed != null) {
                    detailList.add(createDetail(13, jsonBean.Wind.Speed.Value + ""));
                }
                // °
                if (jsonBean.Wind.Direction != null) {
                    detailList.add(createDetail(14, jsonBean.Wind.Direction.Degrees + ""));
                }
                if (jsonBean.Wind.Direction != null) {
                    detailList.add(createDetail(15, jsonBean.Wind.Direction.Localized));
                }
                if (jsonBean.Wind.Direction != null) {
                    detailList.add(createDetail(16, jsonBean.Wind.Direction.English));
                }
            }
            // Gust details follow the same pattern as wind, under their own set of codes.
            if (jsonBean.WindGust != null) {
                if (jsonBean.WindGust.Speed != null) {
                    detailList.add(createDetail(17, jsonBean.WindGust.Speed.Value + ""));
                }
                // °
                if (jsonBean.WindGust.Direction != null) {
                    detailList.add(createDetail(18, jsonBean.WindGust.Direction.Degrees + ""));
                }
                if (jsonBean.WindGust.Direction != null) {
                    detailList.add(createDetail(19, jsonBean.WindGust.Direction.Localized));
                }
                if (jsonBean.WindGust.Direction != null) {
                    detailList.add(createDetail(20, jsonBean.WindGust.Direction.English));
                }
            }

            // %
            detailList.add(createDetail(21, jsonBean.RelativeHumidity + ""));
            // Visibility and ceiling are optional. Humidity just above is added unconditionally
            // from a primitive field.
            if (jsonBean.Visibility != null) {
                detailList.add(createDetail(22, jsonBean.Visibility.Value + ""));
            }
            if (jsonBean.Ceiling != null) {
                detailList.add(createDetail(23, jsonBean.Ceiling.Value + ""));
            }

            // UV index and its text are always added. Concatenating with "" turns a null text into
            // the string "null".
            detailList.add(createDetail(32, jsonBean.UVIndex + ""));
            detailList.add(createDetail(33, jsonBean.UVIndexText + ""));

            // precipitation
            detailList.add(createDetail(26, jsonBean.RainProbability + ""));
            detailList.add(createDetail(28, jsonBean.SnowProbability + ""));
            detailList.add(createDetail(30, jsonBean.IceProbability + ""));

            // Amount details are added only when present. Probability details just above are
            // always added.
            if (jsonBean.TotalLiquid != null) {
                detailList.add(createDetail(25, jsonBean.TotalLiquid.Value + ""));
            }
            if (jsonBean.Rain != null) {
                detailList.add(createDetail(27, jsonBean.Rain.Value + ""));
            }
            if (jsonBean.Snow != null) {
                // The snow amount is scaled tenfold before it is stringified, so a value of 1.5 is
                // stored as "15.0".
                detailList.add(createDetail(29, jsonBean.Snow.Value * 10 + ""));
            }
            if (jsonBean.Ice != null) {
                detailList.add(createDetail(31, jsonBean.Ice.Value + ""));
            }
            // Cloud cover is always added, so even an hour with no optional parts gets a non-empty
            // detail list.
            detailList.add(createDetail(24, jsonBean.CloudCover + ""));
            // end precipitation

            dataList.add(new HourlyForecast(
                    cityId, dateTime, epochDateTime, "AccuWeather", updateTime,
                    hour, iconSet, weatherIcon, iconType, weatherText, iconPhrase,
                    isDayTime, temperature, realFeelTemperature, precipitationProbability, detailList
            ));
        }// end for json

        // Empty or all-null input yields an empty list rather than null.
        return dataList;
    }

    /**
     * Builds one DailyForecast per non-null entry of DailyForecasts. Day-period and night-period
     * values go into separate detail lists. Returns null when the bean or its DailyForecasts list
     * is missing.
     */
    public static ArrayList<DailyForecast> parseDailyForecasts(_Json10DayWeatherBean json, int cityId, long updateTime) {
        if (json == null || json.DailyForecasts == null) {
            return null;
        }

        // A single headline text is read once and attached to every day in the result.
        String description = null;
        if (json.Headline != null) {
            description = json.Headline.Text;
        }

        ArrayList<DailyForecast> dataList = new ArrayList<>();
        // begin parse
        for (_Json10DayWeatherBean.ODailyForecastsItem jsonBean : json.DailyForecasts) {
            if (jsonBean == null) {
                continue;
            }

            String day = jsonBean.Date;
            // shifted back by 7 hours
            long epochDate = jsonBean.EpochDate * 1000L - 7 * 3600 * 1000;
            double hoursOfSun = jsonBean.HoursOfSun;

            ArrayList<DetailItem> dayDetailList = new ArrayList<>();
            ArrayList<DetailItem> nightDetailList = new ArrayList<>();

            // Sun and moon times stay 0 when the block is absent, and epoch seconds are turned
            // into milliseconds as in the hourly parser.
            long dayTimeSunRiseTime = 0;
            long dayTimeSunSetTime = 0;
            if (jsonBean.Sun != null) {
                dayTimeSunRiseTime = jsonBean.Sun.EpochRise * 1000L;
                dayTimeSunSetTime = jsonBean.Sun.EpochSet * 1000L;
            }

            long dayTimeMoonRiseTime = 0;
            long dayTimeMoonSetTime = 0;
            int dayTimeMoonAge = 0;
            if (jsonBean.Moon != null) {
                dayTimeMoonRiseTime = jsonBean.Moon.EpochRise * 1000L;
                dayTimeMoonSetTime = jsonBean.Moon.EpochSet * 1000L;
                dayTimeMoonAge = jsonBean.Moon.Age;
            }

            double minTemperature = 0, maxTemperature = 0;
            // If Minimum is present but Maximum is missing, the minimum is kept and the maximum
            // stays 0, because the exception stops the block after the first assignment.
            try {
                minTemperature = jsonBean.Temperature.Minimum.Value;
                maxTemperature = jsonBean.Temperature.Maximum.Value;
            } catch (Exception e) {
                Log.w(TAG, "parseDaily: Temperature", e);
            }

            // Within each try block a missing object halts the remaining adds, but entries already
            // added stay. If Maximum is null here, only the minimum detail is kept.
            try {
                dayDetailList.add(createDetail(53, jsonBean.RealFeelTemperature.Minimum.Value + ""));
                dayDetailList.add(createDetail(51, jsonBean.RealFeelTemperature.Maximum.Value + ""));
            } catch (Exception e) {
                Log.w(TAG, "parseDaily: RealFeelTemperature", e);
            }
            try {
                dayDetailList.add(createDetail(54, jsonBean.RealFeelTemperatureShade.Minimum.Value + ""));
                dayDetailList.add(createDetail(52, jsonBean.RealFeelTemperatureShade.Maximum.Value + ""));
            } catch (Exception e) {
                Log.w(TAG, "parseDaily: RealFeelTemperatureShade", e);
            }
            try {
                dayDetailList.add(createDetail(55, jsonBean.DegreeDaySummary.Heating.Value + ""));
                dayDetailList.add(createDetail(56, jsonBean.DegreeDaySummary.Cooling.Value + ""));
            } catch (Exception e) {
                Log.w(TAG, "parseDaily: DegreeDaySummary", e);
            }
            //  begin air and pollen -------------------------------------------------------------
            List<_Json10DayWeatherBean.OAirAndPollenItem> list = jsonBean.AirAndPollen;
            // A null AirAndPollen list simply adds nothing. Null items and items without a name
            // are skipped.
            if (list != null) {
                for (_Json10DayWeatherBean.OAirAndPollenItem item : list) {
                    if (item == null) {
                        continue;
                    }

                    if (item.Name != null) {
                        // Each known name adds a value detail followed by a category detail. The
                        // UVIndex case reuses the codes of the hourly UV details.
                        switch (item.Name) {
                            case "UVIndex":
                                dayDetailList.add(createDetail(32, item.Value + ""));
                                dayDetailList.add(createDetail(33, item.Category + ""));
                                break;
                            case "AirQuality":
                                dayDetailList.add(createDetail(57, item.Value + ""));
                                dayDetailList.add(createDetail(58, item.Category + ""));
                                break;
                            case "Grass":
                                dayDetailList.add(createDetail(59, item.Value + ""));
                                dayDetailList.add(createDetail(60, item.Category + ""));
                                break;
                            case "Tree":
                                dayDetailList.add(createDetail(61, item.Value + ""));
                                dayDetailList.add(createDetail(62, item.Category + ""));
                                break;
                            case "Mold":
                                dayDetailList.add(createDetail(63, item.Value + ""));
                                dayDetailList.add(createDetail(64, item.Category + ""));
                                break;
                            case "Ragweed":
                                dayDetailList.add(createDetail(65, item.Value + ""));
                                dayDetailList.add(createDetail(66, item.Category + ""));
                                break;
                            default:
                                // Unknown names abort the whole daily parse with an exception only
                                // when WeatherDataApi.mustInit is set. Otherwise they are silently
                                // ignored.
                                if (WeatherDataApi.mustInit) {
                                    throw new IllegalStateException("new AirAndPollen.name has been found:" + item.Name);
                                }
                                break;
                        }
                    }// end if(item name !=null)
                }// end for pollen
            }
            //  end air and pollen ---------------------------------------------------------------

            // begin day ------------------------------------------------------------------------
            String weatherIconPhrase = null;
            String longPhrase = null;
            // These defaults reach the DailyForecast unchanged when the Day block is missing,
            // including an icon value of 0.
            double precipitationProbability = 0;
            int weatherIcon = 0;

            if (jsonBean.Day != null) {
                weatherIcon = jsonBean.Day.Icon;
                // Applies the same "w/" to "&" rewrite as the hourly phrases before decoding.
                weatherIconPhrase = HtmlUtil.fromHtml(jsonBean.Day.IconPhrase.replace("w/", "&"));
                longPhrase = HtmlUtil.fromHtml(jsonBean.Day.LongPhrase);
                precipitationProbability = jsonBean.Day.PrecipitationProbability;

                // Probabilities are added unconditionally once Day exists. Amounts further down
                // are added only when present.
                dayDetailList.add(createDetail(67, jsonBean.Day.ThunderstormProbability + ""));
                dayDetailList.add(createDetail(26, jsonBean.Day.RainProbability + ""));
                dayDetailList.add(createDetail(28, jsonBean.Day.SnowProbability + ""));
                dayDetailList.add(createDetail(30, jsonBean.Day.IceProbability + ""));

                // English is added before Localized here, the reverse of the hourly order. A
                // missing Direction still keeps the speed detail added first.
                try {
                    dayDetailList.add(createDetail(13, jsonBean.Day.Wind.Speed.Value + ""));
                    dayDetailList.add(createDetail(14, jsonBean.Day.Wind.Direction.Degrees + ""));
                    // English is passed as is, so a null stays null. The night block instead
                    // appends "" and stores "null".
                    dayDetailList.add(createDetail(16, jsonBean.Day.Wind.Direction.English));
                    dayDetailList.add(createDetail(15, jsonBean.Day.Wind.Direction.Localized));
                } catch (Exception e) {
                    Log.w(TAG, "parseDaily: Day.Wind", e);
                }
                try {
                    dayDetailList.add(createDetail(17, jsonBean.Day.WindGust.Speed.Value + ""));
                    dayDetailList.add(createDetail(18, jsonBean.Day.WindGust.Direction.Degrees + ""));
                    dayDetailList.add(createDetail(20, jsonBean.Day.WindGust.Direction.English));
                    dayDetailList.add(createDetail(19, jsonBean.Day.WindGust.Direction.Localized));
                } catch (Exception e) {
                    Log.w(TAG, "parseDaily: Day.WindGust", e);
                }

                if (jsonBean.Day.TotalLiquid != null) {
                    dayDetailList.add(createDetail(25, jsonBean.Day.TotalLiquid.Value + ""));
                }

                if (jsonBean.Day.Rain != null) {
                    dayDetailList.add(createDetail(27, jsonBean.Day.Rain.Value + ""));
                }

                if (jsonBean.Day.Snow != null) {
                    // Same tenfold snow scaling as the hourly parser.
                    dayDetailList.add(createDetail(29, jsonBean.Day.Snow.Value * 10 + ""));
                }

                if (jsonBean.Day.Ice != null) {
                    dayDetailList.add(createDetail(31, jsonBean.Day.Ice.Value + ""));
                }

                // The hours-of-precipitation family is always added from primitive fields.
                dayDetailList.add(createDetail(68, jsonBean.Day.HoursOfPrecipitation + ""));
                dayDetailList.add(createDetail(69, jsonBean.Day.HoursOfRain + ""));
                dayDetailList.add(createDetail(70, jsonBean.Day.HoursOfSnow + ""));
                dayDetailList.add(createDetail(71, jsonBean.Day.HoursOfIce + ""));

                dayDetailList.add(createDetail(24, jsonBean.Day.CloudCover + ""));

            }
            // end day ------------------------------------------------------------------------

            // begin night --------------------------------------------------------------------
            String totalWeatherIconPhrase = null;
            // The total* variables hold the night-period values and mirror the day variables one
            // for one.
            String totalLongPhrase = null;
            double totalProbability = 0;
            int totalWeatherIcon = 0;
            // Mirrors the day block exactly, writing to nightDetailList with the same detail
            // codes.
            if (jsonBean.Night != null) {
                totalWeatherIcon = jsonBean.Night.Icon;
                totalWeatherIconPhrase = HtmlUtil.fromHtml(jsonBean.Night.IconPhrase.replace("w/", "&"));
                totalLongPhrase = HtmlUtil.fromHtml(jsonBean.Night.LongPhrase);
                totalProbability = jsonBean.Night.PrecipitationProbability;

                nightDetailList.add(createDetail(67, jsonBean.Night.ThunderstormProbability + ""));
                nightDetailList.add(createDetail(26, jsonBean.Night.RainProbability + ""));
                nightDetailList.add(createDetail(28, jsonBean.Night.SnowProbability + ""));
                nightDetailList.add(createDetail(30, jsonBean.Night.IceProbability + ""));

                try {
                    nightDetailList.add(createDetail(13, jsonBean.Night.Wind.Speed.Value + ""));
                    nightDetailList.add(createDetail(14, jsonBean.Night.Wind.Direction.Degrees + ""));
                    // The + "" here turns a null direction text into the string "null".
                    nightDetailList.add(createDetail(16, jsonBean.Night.Wind.Direction.English + ""));
                    nightDetailList.add(createDetail(15, jsonBean.Night.Wind.Direction.Localized + ""));
                } catch (Exception e) {
                    Log.w(TAG, "parseDaily: Night.Wind", e);
                }
                try {
                    nightDetailList.add(createDetail(17, jsonBean.Night.WindGust.Speed.Value + ""));
                    nightDetailList.add(createDetail(18, jsonBean.Night.WindGust.Direction.Degrees + ""));
                    nightDetailList.add(createDetail(20, jsonBean.Night.WindGust.Direction.English + ""));
                    nightDetailList.add(createDetail(19, jsonBean.Night.WindGust.Direction.Localized + ""));
                } catch (Exception e) {
                    Log.w(TAG, "parseDaily: Night.WindGust", e);
                }

                if (jsonBean.Night.TotalLiquid != null) {
                    nightDetailList.add(createDetail(25, jsonBean.Night.TotalLiquid.Value + ""));
                }

                if (jsonBean.Night.Rain != null) {
                    nightDetailList.add(createDetail(27, jsonBean.Night.Rain.Value + ""));
                }

                if (jsonBean.Night.Snow != null) {
                    nightDetailList.add(createDetail(29, jsonBean.Night.Snow.Value * 10 + ""));
                }

                if (jsonBean.Night.Ice != null) {
                    nightDetailList.add(createDetail(31, jsonBean.Night.Ice.Value + ""));
                }

                nightDetailList.add(createDetail(68, jsonBean.Night.HoursOfPrecipitation + ""));

                nightDetailList.add(createDetail(69, jsonBean.Night.HoursOfRain + ""));
                nightDetailList.add(createDetail(70, jsonBean.Night.HoursOfSnow + ""));
                nightDetailList.add(createDetail(71, jsonBean.Night.HoursOfIce + ""));

                nightDetailList.add(createDetail(24, jsonBean.Night.CloudCover + ""));
            }
            // end night

            int dayIconSet = WeatherCodes.convertIcon(weatherIcon, true, WeatherCodes.IconSet.class);
            // Runs even when Day was absent, so icon 0 is converted with the daytime flag set.
            int dayIconType = WeatherCodes.getIconType(dayIconSet);
            String weatherText = WeatherCodes.getWeatherText(dayIconSet);
            // night
            int nightIconSet = WeatherCodes.convertIcon(totalWeatherIcon, false, WeatherCodes.IconSet.class);
            int nightIconType = WeatherCodes.getIconType(nightIconSet);
            String totalText = WeatherCodes.getWeatherText(nightIconSet);

            // Argument order must match the DailyForecast constructor: the day group, the night
            // group, then phrases, probabilities, the shared headline and both detail lists.
            dataList.add(new DailyForecast(
                    cityId, day, epochDate, "AccuWeather", updateTime,
                    dayTimeSunRiseTime, dayTimeSunSetTime, hoursOfSun,
                    dayTimeMoonRiseTime, dayTimeMoonSetTime, dayTimeMoonAge,
                    minTemperature, maxTemperature,
                    true, dayIconSet, weatherIcon, dayIconType, weatherText,
                    nightIconSet, totalWeatherIcon, nightIconType, totalText,
                    weatherIconPhrase, longPhrase, totalWeatherIconPhrase, totalLongPhrase,
                    precipitationProbability, totalProbability,
                    description, dayDetailList, nightDetailList
            ));
        }// end for json
        // Returns an empty list when every entry was null.
        return dataList;
    }

    /**
     * Builds a LifeIndex for each non-null bean and picks a drawable from its numeric ID. Null
     * input returns null.
     */
    public static ArrayList<LifeIndex> parseIndices(ArrayList<_JsonIndicesBean> json, int cityId, long updateTime) {
        if (json == null) {
            return null;
        }
        ArrayList<LifeIndex> dataList = new ArrayList<>();
        for (_JsonIndicesBean jsonBean : json) {
            LifeIndex indicesData = null;
            if (jsonBean != null) {
                // The same 7-hour backward shift as the daily dates. For example, EpochDateTime
                // 100,000 gives 100,000,000 − 25,200,000 = 74,800,000 ms.
                long dateTime = jsonBean.EpochDateTime * 1000L - 7 * 60 * 60 * 1000;
                String localDateTime = jsonBean.LocalDateTime;
                String name = jsonBean.Name;
                int id = jsonBean.ID;
                String category = jsonBean.Category;
                String text = jsonBean.Text;
                boolean isAscending = jsonBean.Ascending;
                double value = jsonBean.Value;

                int resId;
                // The numeric ID selects the icon. Any ID without a case, for example 22, 45 or
                // -1, falls to the default.
                switch (id) {
                    case -2:
                        resId = DrawableIds.ic_index_002_indooractivity;
                        break;

                    case -3:
                        resId = DrawableIds.ic_index_003_flight_delays;
                        break;

                    case 1:
                        resId = DrawableIds.ic_index_01_running_forecast;
                        break;

                    case 2:
                        resId = DrawableIds.ic_index_02_jogging;
                        break;

                    case 3:
                        resId = DrawableIds.ic_index_03_hiking_forecast;
                        break;

                    case 4:
                        resId = DrawableIds.ic_index_04_bicycling_forecast;
                        break;

                    case 5:
                        resId = DrawableIds.ic_index_05_golf_weather;
                        break;

                    case 6:
                        resId = DrawableIds.ic_index_06_tennis_forecast;
                        break;

                    case 7:
                        resId = DrawableIds.ic_index_07_skatebodarding;
                        break;

                    case 8:
                        resId = DrawableIds.ic_index_08_outdoor_oncert;
                        break;

                    case 9:
                        resId = DrawableIds.ic_index_09_kite_flying;
                        break;

                    case 10:
                        resId = DrawableIds.ic_index_10_beach_index;

                        break;

                    case 11:
                        resId = DrawableIds.ic_index_11_sailing;
                        break;

                    case 12:
                        resId = DrawableIds.ic_index_12_stargazing_forecast;
                        break;

                    case 13:
                        resId = DrawableIds.ic_index_13_fishing_forecast;
                        break;

                    case 14:
                        resId = DrawableIds.ic_index_14_construction;
                        break;

                    case 15:
                        resId = DrawableIds.ic_index_15_ski_weather;
                        break;

                    case 16:
                        resId = DrawableIds.ic_index_16_healthy_heart_fitness;
                        break;

                    case 17:
                        resId = DrawableIds.ic_index_17_mosquito_activity;
                        break;

                    case 18:
                        resId = DrawableIds.ic_index_18_dust_dander;
                        break;

                    case 19:
                        resId = DrawableIds.ic_index_19_snow_days;
                        break;

                    case 20:
                        resId = DrawableIds.ic_index_20_hunting;
                        break;

                    case 21:
                        resId = DrawableIds.ic_index_21_arthritis_pain;
                        break;

                    case 23:
                        resId = DrawableIds.ic_index_23_asthma;
                        break;

                    case 24:
                        resId = DrawableIds.ic_index_24_outdoor_barbecue;
                        break;

                    case 25:
                        resId = DrawableIds.ic_index_25_common_cold;
                        break;

                    case 26:
                        resId = DrawableIds.ic_index_26_flu_forecast;
                        break;

                    case 27:
                        resId = DrawableIds.ic_index_27_migraine_headache;
                        break;

                    case 28:
                        resId = DrawableIds.ic_index_28_lawnmowing;
                        break;

                    case 29:
                        resId = DrawableIds.ic_index_29_outdoor_activity;
                        break;

                    case 30:
                        resId = DrawableIds.ic_index_30_sinusheadache;
                        break;

                    case 31:
                        resId = DrawableIds.ic_index_31_figingtravel;
                        break;

                    case 32:
                        resId = DrawableIds.ic_index_32_field_readiness;
                        break;

                    case 33:
                        resId = DrawableIds.ic_index_33_grass_growing;
                        break;

                    case 34:
                        resId = DrawableIds.ic_index_34_soilmoisture;
                        break;

                    case 35:
                        resId = DrawableIds.ic_index_35_morningschoolbus;
                        break;

                    case 36:
                        resId = DrawableIds.ic_index_36_home_energy_efficiency;
                        break;

                    case 37:
                        resId = DrawableIds.ic_index_37_fuel_economy;
                        break;

                    case 38:
                        resId = DrawableIds.ic_index_38_composting;
                        break;

                    case 39:
                        resId = DrawableIds.ic_index_39_shopping;
                        break;

                    case 40:
                        resId = DrawableIds.ic_index_40_driving_travel;
                        break;

                    case 41:
                        resId = DrawableIds.ic_index_41_thirst_forecast;
                        break;

                    case 42:
                        resId = DrawableIds.ic_index_42_hair_frizz;
                        break;

                    case 43:
                        resId = DrawableIds.ic_index_43_dog_walking_comfort;
                        break;

                    case 44:
                        resId = DrawableIds.ic_index_44_copd_forecast;
                        break;

                    // Unmatched IDs reuse the icon of case 2.
                    default:
                        resId = DrawableIds.ic_index_02_jogging;
                        break;
                }// end switch

                indicesData = new LifeIndex(cityId, updateTime, dateTime, localDateTime,
                        name, id, category, text, isAscending, value, resId);
            }// end if(indices!=null)
            // indicesData stays null only for null beans, so those produce no entry.
            if (indicesData != null) {
                dataList.add(indicesData);
            }
        }// end for ArrayList
        return dataList;
    }

    /**
     * Collects the satellite images that have parseable dates and wraps them in a CloudMap along
     * with the time range they cover. Returns null when there is no bean, no Satellite, no image
     * list, an empty list, or when no image survives parsing.
     */
    public static CloudMap parseCloudMap(_JsonCloudMapBean bean, int cityId, long updateTime) {
        if (bean == null || bean.Satellite == null || bean.Satellite.Images == null || bean.Satellite.Images.isEmpty()) {
            return null;
        }

        // A new formatter is created on each call. Its pattern needs a trailing zone token right
        // after the seconds, and the US locale keeps parsing independent of device language.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssz", Locale.US);
        ArrayList<CloudMap.CloudImage> images = new ArrayList<>();
        for (int i = 0; i < bean.Satellite.Images.size(); i++) {
            _JsonCloudMapBean.OImages image = bean.Satellite.Images.get(i);
            // Images without a date are skipped, while a null Url is passed through as is.
            if (image == null || image.Date == null) {
                continue;
            }
            try {
                // A failure here is logged and skips only this image. The rest of the loop
                // continues.
                Date date = format.parse(image.Date);
                if (date != null) {
                    images.add(new CloudMap.CloudImage(image.Url, image.Date, date.getTime()));

                }
            } catch (ParseException e) {
                Log.e(TAG, "parseCloudMapData: ", e);
            }
        }
        // Returns null even when images were listed but none of them parsed.
        if (images.isEmpty()) {
            return null;
        }
        // Start and end are taken from the first and last kept images in input order, with no
        // sorting. If the service lists newest first, the start will be later than the end.
        return new CloudMap(cityId, updateTime, images,
                images.get(0).time, images.get(0).date,
                images.get(images.size() - 1).time, images.get(images.size() - 1).date);
    }

    /**
     * Builds one WeatherAlert per usable alert, using only the first Area entry for area-specific
     * fields. Null input returns null.
     */
    public static ArrayList<WeatherAlert> parseAlert(ArrayList<_JsonAlertBean> json, int cityId, long updateTime) {
        if (json == null) {
            return null;
        }
        ArrayList<WeatherAlert> dataList = new ArrayList<>();
        for (_JsonAlertBean bean : json) {
            // Alerts without a description or any area are dropped.
            if (bean == null || bean.Description == null || bean.Area == null || bean.Area.isEmpty()) {
                continue;
            }
            // The numeric AlertID is turned into a string by concatenation.
            String alertId = "" + bean.AlertID;
            // Falls back to English when Localized is null or empty, because TextUtils.isEmpty
            // treats both the same.
            String description = TextUtils.isEmpty(bean.Description.Localized) ? bean.Description.English : bean.Description.Localized;
            // Any further Area entries after the first are ignored.
            String name = bean.Area.get(0).Name;
            long startTime = bean.Area.get(0).EpochStartTime * 1000L;
            long endTime = bean.Area.get(0).EpochEndTime * 1000L;
            String startTimeString = bean.Area.get(0).StartTime;
            String endTimeString = bean.Area.get(0).EndTime;
            int priority = bean.Priority;
            int color = UNSET;
            if (bean.Color != null) {
                // Channels are combined with full opacity. Red 255, green 0 and blue 0 give
                // 0xFFFF0000.
                color = Color.argb(255, bean.Color.Red, bean.Color.Green, bean.Color.Blue);
            }
            String source = bean.Source;
            String summary = bean.Area.get(0).Summary;
            String text = bean.Area.get(0).Text;
            String lastAction = null;

            // A missing LastAction leaves the field null, and an empty localized text falls back
            // to English.
            if (bean.Area.get(0).LastAction != null) {
                lastAction = TextUtils.isEmpty(bean.Area.get(0).LastAction.Localized) ?
                        bean.Area.get(0).LastAction.English : bean.Area.get(0).LastAction.Localized;
            }
            dataList.add(new WeatherAlert(cityId, updateTime, "AccuWeather",
                    alertId, description,
                    name, startTime, startTimeString, endTime, endTimeString,
                    priority, color, source, summary, text, lastAction));
        }
        return dataList;
    }

    /**
     * Builds a City from a location bean. Key, name, coordinates and time zone are required, while
     * country, region and administrative area are optional.
     */
    public static City parseCity(_JsonCityBean bean) {
        if (bean == null) {
            return null;
        }
        City data = new City();
        // Any exception while filling the required fields, such as a null GeoPosition or TimeZone,
        // makes the method log and return null instead of a partly filled City.
        try {
            // The same key fills both cityKey and accuKey.
            data.cityKey = bean.Key;
            data.accuKey = bean.Key;
            // The localized name is preferred, with English used only when it is null or empty.
            data.cityName = TextUtils.isEmpty(bean.LocalizedName) ? bean.EnglishName : bean.LocalizedName;
            data.latitude = bean.GeoPosition.Latitude;
            data.longitude = bean.GeoPosition.Longitude;

            data.gmtOffset = bean.TimeZone.GmtOffset;
            data.timezoneName = bean.TimeZone.Name;
        } catch (Exception e) {
            Log.w(TAG, "parseCity: ", e);
            return null;
        }
        // The optional blocks sit outside the try, so their absence just leaves those City fields
        // untouched.
        if (bean.Country != null) {
            data.countryName = TextUtils.isEmpty(bean.Country.LocalizedName) ? bean.Country.EnglishName : bean.Country.LocalizedName;
            data.countryId = bean.Country.ID;
        }
        if (bean.Region != null) {
            data.regionName = TextUtils.isEmpty(bean.Region.LocalizedName) ? bean.Region.EnglishName : bean.Region.LocalizedName;
        }
        if (bean.AdministrativeArea != null) {
            data.adminName = TextUtils.isEmpty(bean.AdministrativeArea.LocalizedName) ? bean.AdministrativeArea.EnglishName : bean.AdministrativeArea.LocalizedName;
        }
        return data;
    }
}
