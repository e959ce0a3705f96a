/*
 * Supplies ViewPager2 pages from one list whose element type depends on pageType: daily forecasts,
 * hourly forecasts or per-city weather data. createFragment builds a page's fragment from items,
 * while getItemId and containsItem tell the pager which existing fragments still match the data.
 * City pages use city ids checked against WeatherDataManager; the other types use plain positions.
 * updateData only swaps the list and does not notify the pager, so a refresh has to be triggered
 * separately.
 */
package app.ui.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

import app.weather.data.CityData;
import app.res.WeatherData;
import app.res.WeatherDataManager;
import app.util.CrashReporter;
import model.DailyForecast;
import model.HourlyForecast;
import weather.ui.fragment.DailyWeatherFragment;
import weather.ui.fragment.HourlyWeatherFragment;
import weather.ui.fragment.SingleCityWeatherFragment;

public class ForecastPagerAdapter extends FragmentStateAdapter {

    /**
     * Fixed at construction; values other than 0 and 1 are handled as city pages in createFragment
     * and getItemId.
     */
    public final int pageType;
    /**
     * Raw list whose elements are cast to the type matching pageType, so a mismatch fails with
     * ClassCastException when a page is built.
     */
    public List items;

    public ForecastPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, int type) {
        super(fragmentManager, lifecycle);
        this.pageType = type;
    }

    public void updateData(List data) {
        this.items = data;
    }

    /**
     * Type 0 pages show one DailyForecast, type 1 one HourlyForecast, type 2 one city's
     * WeatherData; each fragment gets its city id as "city_id".
     */
    @NonNull
    @Override
    public Fragment createFragment(int position) {
        Bundle bundle = new Bundle();
        switch (pageType) {
            case 0: {
                DailyForecast daily = (DailyForecast) items.get(position);
                DailyWeatherFragment fragment = new DailyWeatherFragment();
                bundle.putInt("city_id", daily.cityId);
                fragment.setArguments(bundle);
                // The forecast object is handed over through a field; only the city id goes
                // through the arguments.
                fragment.dailyWeather = daily;
                return fragment;
            }
            case 1: {
                HourlyForecast hourly = (HourlyForecast) items.get(position);
                HourlyWeatherFragment fragment = HourlyWeatherFragment.newInstance(hourly.cityId, hourly.id, 0);
                fragment.hourlyWeather = hourly;
                return fragment;
            }
            case 2:
            default: {
                WeatherData data = (WeatherData) items.get(position);
                SingleCityWeatherFragment fragment = new SingleCityWeatherFragment();
                bundle.putInt("city_id", data.cityInfo.cityId);
                fragment.setArguments(bundle);
                return fragment;
            }
        }
    }

    @Override
    public boolean containsItem(long itemId) {
        switch (pageType) {
            case 2: {
                WeatherData weatherData = WeatherDataManager.findCityById((int) itemId);
                return weatherData != null;
            }
            case 0:
            case 1:
            default:
                return super.containsItem(itemId);
        }
    }

    @Override
    public int getItemCount() {
        switch (pageType) {
            case 0:
            case 1:
            default:
                return items != null ? items.size() : 0;
        }
    }

    @Override
    public long getItemId(int position) {
        switch (pageType) {
            case 2: {
                CityData cityInfo = ((WeatherData) items.get(position)).cityInfo;
                int id;
                if (cityInfo == null) {
                    CrashReporter.logException(new Throwable("GetItemId error"));
                    id = ((WeatherData) items.get(position)).hashCode();
                } else {
                    id = cityInfo.id;
                }
                return id;
            }
            case 0:
            case 1:
            default:
                return position;
        }
    }
}
