/*
 * Shows one day's forecast with a day and night toggle: a sun and moon view, a header with icon,
 * title and description, and a list of detail items. createBinding builds the view binding, then
 * initView sets the calendar time zone, binds the sun view and starts in the day state. initData
 * wires the title row to the day state and the content row to the night state, and each of these
 * refills the list through showDailyList. dailyWeather has to be set before initView runs; when it
 * is null initView finishes the host activity. onResume always returns the screen to the day
 * state.
 */
package weather.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.common.component.widgets.MyMarqueeText;
import com.fenvaro.weather16_new.ui.widgets.JsonImageView;
import com.fenvaro.weather16_new.ui.widgets.SunMoonViewLayout;

import app.ui.adapter.MultiTypeItemAdapter;
import app.fragment.base.BaseBindingFragment;
import androidx.viewbinding.ViewBinding;
import app.ui.click.DebouncedClickListener;
import util.Logger;
import city.CityFlags;
import model.DailyForecast;
import app.ui.binding.DailyListBinding;
import utils.WeatherUtils;
import app.res.WeatherData;
import app.res.WeatherDataManager;

import java.util.ArrayList;
import java.util.List;

import weather.forecast.radar.channel.R;

/**
 * 日出日落以及白天、夜间天气
 */
public class DailyWeatherFragment extends BaseBindingFragment {
    /**
     * Forecast for the shown day. While it is null both click handlers do nothing, and initView
     * finishes the activity.
     */
    public DailyForecast dailyWeather;
    /**
     * Created on the first showDailyList call and reused afterwards; only its items are replaced.
     */
    public MultiTypeItemAdapter dailyAdapter;

    /**
     * Looks up each required child in a fixed order and gives up at the first one that is missing,
     * so at most one view is reported per failure.
     */
    @Override
    public ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.fragment_item_every_day, null, false);
        // id of the view being looked up, reported when it is missing
        int id = R.id.iv_weather_icon;
        JsonImageView ivWeatherIcon = (JsonImageView) Logger.findChildViewById(view, R.id.iv_weather_icon);
        if (ivWeatherIcon != null) {
            id = R.id.ll_day_title;
            LinearLayout llDayTitle = (LinearLayout) Logger.findChildViewById(view, R.id.ll_day_title);
            if (llDayTitle != null) {
                id = R.id.ll_night_title;
                LinearLayout llNightTitle = (LinearLayout) Logger.findChildViewById(view, R.id.ll_night_title);
                if (llNightTitle != null) {
                    id = R.id.ll_title_root_layout;
                    LinearLayout llTitleRootLayout = (LinearLayout) Logger.findChildViewById(view, R.id.ll_title_root_layout);
                    if (llTitleRootLayout != null) {
                        id = R.id.nest_scroll_view;
                        NestedScrollView nestScrollView = (NestedScrollView) Logger.findChildViewById(view, R.id.nest_scroll_view);
                        if (nestScrollView != null) {
                            id = R.id.rv_list;
                            RecyclerView rvList = (RecyclerView) Logger.findChildViewById(view, R.id.rv_list);
                            if (rvList != null) {
                                id = R.id.sun_moon_view_layout;
                                SunMoonViewLayout sunMoonViewLayout = (SunMoonViewLayout) Logger.findChildViewById(view,
                                        R.id.sun_moon_view_layout);
                                if (sunMoonViewLayout != null) {
                                    id = R.id.tv_day_bg_line;
                                    View tvDayBgLine = Logger.findChildViewById(view, R.id.tv_day_bg_line);
                                    if (tvDayBgLine != null) {
                                        id = R.id.tv_descript;
                                        MyMarqueeText tvDescript = (MyMarqueeText) Logger.findChildViewById(view, R.id.tv_descript);
                                        if (tvDescript != null) {
                                            id = R.id.tv_descript_detail;
                                            MyMarqueeText tvDescriptDetail = (MyMarqueeText) Logger.findChildViewById(view,
                                                    R.id.tv_descript_detail);
                                            if (tvDescriptDetail != null) {
                                                id = R.id.tv_night_bg_line;
                                                View tvNightBgLine = Logger.findChildViewById(view, R.id.tv_night_bg_line);
                                                if (tvNightBgLine != null) {
                                                    // Reached only when all eleven lookups succeed; the
                                                    // inflated root itself must be a FrameLayout or this
                                                    // cast throws.
                                                    return new DailyListBinding((FrameLayout) view, ivWeatherIcon, llDayTitle,
                                                            llNightTitle, llTitleRootLayout, nestScrollView, rvList,
                                                            sunMoonViewLayout, tvDayBgLine, tvDescript, tvDescriptDetail,
                                                            tvNightBgLine);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Here id still holds the lookup that returned null. For example, if rv_list is absent,
        // the loop stops there and the message names rv_list, not the views checked after it.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * getArguments() is assumed non-null. A missing or unknown city_id (default -1) returns
     * quietly with nothing bound. The activity is finished only when the city exists but
     * dailyWeather is null, because the city check comes first.
     */
    @Override
    public void initView() {
        WeatherData city = WeatherDataManager.findCityById(getArguments().getInt("city_id", -1));
        if (city == null) return;
        if (dailyWeather == null) {
            getActivity().finish();
            return;
        }
        // The city's time zone is set on the WeatherUtils calendar before the sun view is bound.
        WeatherUtils.getCalendar().setTimeZone(city.cityInfo.timeZone);

        // The sun view gets the city looked up by dailyWeather.cityId, not the one from the
        // arguments. It receives whatever findCityById returns, which may be null.
        if (dailyWeather != null) {
            ((DailyListBinding) binding).viewSun.bindData(dailyWeather, WeatherDataManager.findCityById(dailyWeather.cityId));
        }

        // The screen opens in the day state.
        bindHeader();
    }

    /**
     * Registers the day and night click handlers and gives the list a vertical layout manager. The
     * layout manager must be set before showDailyList attaches an adapter.
     */
    @Override
    public void initData() {
        ((DailyListBinding) binding).llTitle.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Tapping the title row switches back to the day header and the day items.
                if (dailyWeather == null) return;

                bindHeader();

                if (dailyWeather != null) {
                    // The items are copied into a new list before they are passed on, so
                    // dailyWeather.dayItems is never the list handed to the adapter.
                    showDailyList(new ArrayList<>(dailyWeather.dayItems));
                }
            }
        });

        ((DailyListBinding) binding).llContent.setOnClickListener(new DebouncedClickListener() {
            // Tapping the content row switches to the night state. It is the mirror of bindHeader:
            // the top line is hidden, the divider is shown, and the night icon and texts are used.
            @Override
            public void onDebouncedClick(View v) {
                if (dailyWeather == null) return;

                ((DailyListBinding) binding).divTop.setVisibility(View.INVISIBLE);
                ((DailyListBinding) binding).divider.setVisibility(View.VISIBLE);
                ((DailyListBinding) binding).ivHead.setIcon(dailyWeather.nightIcon);
                ((DailyListBinding) binding).tvLocation.setText(dailyWeather.nightTitle);
                ((DailyListBinding) binding).tvTitle.setText(dailyWeather.nightDescription);

                ((DailyListBinding) binding).tvTitle.setVisibility(
                        TextUtils.isEmpty(dailyWeather.nightDescription) ? View.GONE : View.VISIBLE);

                if (dailyWeather != null) {
                    // Only when CityFlags.Debug.enabled is set does a day without night data
                    // throw. Otherwise the night list is shown as it is.
                    if (CityFlags.Debug.enabled && !dailyWeather.hasNightData) {
                        throw new IllegalStateException("请先使用hasNightWeatherData判断是否存在夜间的数据，再访问getItemWeatherDataListNightRecommend()");
                    }
                    showDailyList(new ArrayList<>(dailyWeather.nightItems));
                }
            }
        });

        ((DailyListBinding) binding).lvDaily.setLayoutManager(new LinearLayoutManager(getContext()));
        // Without night data, the day and night title row is hidden and the scroll view loses its padding.
        if (dailyWeather != null && !dailyWeather.hasNightData) {
            ((DailyListBinding) binding).llLocation.setVisibility(View.GONE);
            ((DailyListBinding) binding).nsvDailyScroll.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Runs the items through WeatherUtils.prepareList and stores the result in the shared adapter.
     * Setting the adapter again makes the RecyclerView drop its current views and bind every item
     * anew, which is how a day or night switch takes effect.
     */
    public final void showDailyList(List dailyItems) {
        List items = WeatherUtils.prepareList(dailyItems);
        if (dailyAdapter == null) {
            dailyAdapter = new MultiTypeItemAdapter(0);
        }
        dailyAdapter.items = items;
        ((DailyListBinding) binding).lvDaily.setAdapter(dailyAdapter);
    }

    /**
     * Shows the day state: day line visible, night line hidden, and the day icon and texts. Requires
     * a non-null dailyWeather.
     */
    public final void bindHeader() {
        ((DailyListBinding) binding).divTop.setVisibility(View.VISIBLE);
        ((DailyListBinding) binding).divider.setVisibility(View.INVISIBLE);
        ((DailyListBinding) binding).ivHead.setIcon(dailyWeather.dayIcon);
        ((DailyListBinding) binding).tvLocation.setText(dailyWeather.dayTitle);
        ((DailyListBinding) binding).tvTitle.setText(dailyWeather.dayDescription);

        ((DailyListBinding) binding).tvTitle.setVisibility(
                TextUtils.isEmpty(dailyWeather.dayDescription) ? View.GONE : View.VISIBLE);
    }

    /**
     * Each resume resets the header and the list to the day state, so a night selection is not
     * kept after the fragment is paused.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (dailyWeather != null) {
            bindHeader();
            showDailyList(new ArrayList<>(dailyWeather.dayItems));
        }
    }
}
