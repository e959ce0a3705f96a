/*
 * Shows one hour's forecast: weather icon, temperature and description, a time line or an enlarged
 * layout depending on the type argument, and a two-column grid of detail items. newInstance packs
 * the arguments, and initView reads them and finishes the activity when the city, the hourly id or
 * hourlyWeather is missing. The grid is built in initView only on API levels above 28 with at
 * least 1 GB of available memory; otherwise onResume builds it. The grid first shows only maxItems
 * entries, chosen from the screen height. Each resume schedules animateRunnable 200 ms later,
 * which lifts that limit once, and onPause cancels it.
 */
package weather.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather16_new.Weather16Application;
import com.fenvaro.weather16_new.ui.widgets.JsonImageView;

import app.ui.adapter.HourDetailAdapter;
import app.fragment.base.BaseBindingFragment;
import androidx.viewbinding.ViewBinding;
import util.Logger;
import model.HourlyForecast;
import app.ui.binding.FragmentHourlyWeatherBinding;
import app.ui.decoration.GridSpacingItemDecoration;
import utils.WeatherUtils;
import app.weather.ui.WeatherSettings;
import text.StringUtils;
import app.util.CollectionUtils;
import app.util.DeviceUtil;
import app.res.WeatherData;
import app.res.WeatherDataManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import weather.forecast.radar.channel.R;

public class HourlyWeatherFragment extends BaseBindingFragment {
    /**
     * Resolved from city_id in initView; its time zone is used to format the hour shown.
     */
    public WeatherData city;
    /**
     * Hour to display. It has to be set before initView, which finishes the activity when it is
     * null.
     */
    public HourlyForecast hourlyWeather;

    public HourDetailAdapter hourlyAdapter;
    /**
     * The no-argument Handler is bound to the Looper of the thread that creates the fragment.
     */
    public final Handler handler = new Handler();
    /**
     * Reveals the items held back by the limit, once. For example, with maxItems 10 and 24 items
     * it clears showLimit and inserts 14 items starting at position 10. If showLimit is already
     * false, as on a second resume, nothing happens.
     */
    public final Runnable animateRunnable = new Runnable() {
        @Override
        public void run() {
            if (hourlyAdapter == null) return;
            if (!hourlyAdapter.showLimit) return;
            hourlyAdapter.showLimit = false;
            if (hourlyAdapter.getItemCount() > hourlyAdapter.maxItems) {
                hourlyAdapter.notifyItemRangeInserted(hourlyAdapter.maxItems, hourlyAdapter.getItemCount() - hourlyAdapter.maxItems);
            }
        }
    };

    /**
     * The three keys are read back in initView. A type of 1 selects the compact layout, which has
     * no time line.
     */
    public static HourlyWeatherFragment newInstance(int cityId, String hourlyId, int type) {
        HourlyWeatherFragment fragment = new HourlyWeatherFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("city_id", cityId);
        bundle.putString("hourlyId", hourlyId);
        bundle.putInt("KEY_PARAM_TYPE", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The inflated root is itself the NestedScrollView, so it is passed to the binding both as the
     * root and as the scroll view.
     */
    @Override
    public ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.fragment_hourly_weather, null, false);
        // id of the view being looked up, reported when it is missing
        int id = R.id.iv_weather_icon;
        JsonImageView ivWeatherIcon = (JsonImageView) Logger.findChildViewById(view, R.id.iv_weather_icon);
        if (ivWeatherIcon != null) {
            NestedScrollView rootView = (NestedScrollView) view;
            id = R.id.rv_list;
            RecyclerView rvList = (RecyclerView) Logger.findChildViewById(view, R.id.rv_list);
            if (rvList != null) {
                id = R.id.tv_cur_temp;
                TextView tvCurTemp = (TextView) Logger.findChildViewById(view, R.id.tv_cur_temp);
                if (tvCurTemp != null) {
                    id = R.id.tv_cur_time;
                    TextView tvCurTime = (TextView) Logger.findChildViewById(view, R.id.tv_cur_time);
                    if (tvCurTime != null) {
                        id = R.id.tv_descript;
                        TextView tvDescript = (TextView) Logger.findChildViewById(view, R.id.tv_descript);
                        if (tvDescript != null) {
                            return new FragmentHourlyWeatherBinding(rootView, ivWeatherIcon, rootView, rvList, tvCurTemp,
                                    tvCurTime, tvDescript);
                        }
                    }
                }
            }
        }
        // id names the lookup that returned null, because it is updated before each lookup.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initView() {
        // Without arguments, city stays null and the activity is finished below.
        String hourlyId = null;
        if (getArguments() != null) {
            city = WeatherDataManager.findCityById(getArguments().getInt("city_id"));
            hourlyId = getArguments().getString("hourlyId");
        }

        if (city == null || hourlyId == null) {
            getActivity().finish();
            return;
        }

        // Both the arguments and hourlyWeather must be present before any view is filled.
        if (hourlyWeather == null) {
            getActivity().finish();
            return;
        }

        ((FragmentHourlyWeatherBinding) binding).jsonImage.setIcon(hourlyWeather.weatherCode);
        ((FragmentHourlyWeatherBinding) binding).curTemp.setText(WeatherUtils.formatTemperature(hourlyWeather.temperature));
        ((FragmentHourlyWeatherBinding) binding).description.setText(hourlyWeather.description);

        // Type 1 hides the time and enlarges the icon to 60 dp square. setTextSize(float) uses sp,
        // so the temperature becomes 50 sp.
        if (getArguments().getInt("KEY_PARAM_TYPE") == 1) {
            ((FragmentHourlyWeatherBinding) binding).curTime.setVisibility(View.GONE);
            int dp = (int) CollectionUtils.dpToPx(60f);
            ((FragmentHourlyWeatherBinding) binding).jsonImage.getLayoutParams().width = dp;
            ((FragmentHourlyWeatherBinding) binding).jsonImage.getLayoutParams().height = dp;
            ((FragmentHourlyWeatherBinding) binding).curTemp.setTextSize(50f);
        } else {
            ((FragmentHourlyWeatherBinding) binding).curTime.setVisibility(View.VISIBLE);
            // The pattern is day of month and short weekday, followed by either a 24-hour time
            // such as 14:30 or an hour with AM/PM such as 2 PM. Locale.US keeps weekday and AM/PM
            // text in English.
            SimpleDateFormat df = new SimpleDateFormat(StringUtils.concat("dd E ", (WeatherSettings.is24HourTimeFormat() ? "HH:mm" : "h a")), Locale.US);
            df.setTimeZone(city.cityInfo.timeZone);
            ((FragmentHourlyWeatherBinding) binding).curTime.setText(df.format(Long.valueOf(hourlyWeather.time)));
        }

        // On API 28 or lower, or with less than 1 GB of memory, the grid is not dropped. It is
        // built later in onResume, because hourlyAdapter is still null then.
        int curApiVersion = Build.VERSION.SDK_INT;
        if (curApiVersion > 28 && DeviceUtil.getAvailableMemoryGb(getContext()) >= 1) {
            setupHourlyList();
        }
    }

    /**
     * Builds a new adapter, a spacing decoration and a two-column grid each time it is called. The
     * callers invoke it only while hourlyAdapter is null or from initView.
     */
    public final void setupHourlyList() {
        if (hourlyWeather == null) return;
        List items = WeatherUtils.prepareList(new ArrayList<>(hourlyWeather.details));

        hourlyAdapter = new HourDetailAdapter();
        hourlyAdapter.items = items;

        int padding = (int) getResources().getDimension(R.dimen.dp_24);
        GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(2, padding, false);
        ((FragmentHourlyWeatherBinding) binding).recycler.addItemDecoration(gridSpacingItemDecoration);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        ((FragmentHourlyWeatherBinding) binding).recycler.setLayoutManager(gridLayoutManager);
        ((FragmentHourlyWeatherBinding) binding).recycler.setAdapter(hourlyAdapter);
        // showLimit is set before maxItems. Both are in place before the next layout pass asks the
        // adapter for its items.
        hourlyAdapter.showLimit = true;

        // show fewer items first on smaller screens
        int screenHeight = CollectionUtils.getScreenHeight(Weather16Application.instance);
        // The thresholds are strict. For example, a height of exactly 2000 fails the >2000 test
        // and passes >1800, giving 12 items.
        if (screenHeight > 2300) {
            hourlyAdapter.maxItems = 18;
        } else if (screenHeight > 2000) {
            hourlyAdapter.maxItems = 14;
        } else if (screenHeight > 1800) {
            hourlyAdapter.maxItems = 12;
        } else if (screenHeight > 1200) {
            hourlyAdapter.maxItems = 10;
        } else {
            hourlyAdapter.maxItems = 8;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels a pending reveal. showLimit stays true, so the next onResume schedules it again.
        handler.removeCallbacks(animateRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume does nothing until hourlyWeather is set. If the grid was deferred in initView, it
        // is built here before the reveal is scheduled.
        if (hourlyWeather == null) return;
        if (hourlyAdapter == null) {
            setupHourlyList();
        }

        // The 200 ms delay lets the limited first page lay out before the remaining items are
        // inserted.
        handler.postDelayed(animateRunnable, 200);
    }

    /**
     * All setup happens in initView and onResume.
     */
    @Override
    public void initData() {
    }
}
