/*
 * Shows one city's weather as a scrolling list of cards with pull-to-refresh, and drives that
 * city's data updates. initView reads city_id and asks the presenter to load the city. loadWeather
 * registers updateCallback with AqiManager and requests the 64, 32 and 256 parts. When the part-8
 * data is stale, it also starts a full update and sets the toolbar state. The callback reacts to
 * each result bit by updating the toolbar state, background, tabs and cards. It adds the bits to
 * updateFlags through finishUpdateIfDone, which removes the listener once every requested part has
 * reported. onResume reloads after two hours, and onDestroy unregisters the callback and empties
 * the list.
 */
package weather.ui.fragment;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.preference.a_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather16_new.ui.widgets.MyRecyclerview2;
import com.fenvaro.weather16_new.ui.widgets.MyScrollRefreshView;
import com.jeremyliao.liveeventbus.LiveEventBus;

import app.ui.adapter.WeatherCardAdapter;
import anim.RefreshAnimatorUpdateListener;
import aqi.AqiManager;
import weather.main.MainBackground;
import app.fragment.base.BasePresenterFragment;
import androidx.viewbinding.ViewBinding;
import app.ui.click.DebouncedClickListener;
import util.Logger;
import model.DailyForecast;
import model.HourlyForecast;
import app.ui.binding.FragmentSingleWeatherBinding;
import mvp.BasePresenter;
import app.presenter.WeatherFragmentPresenter;
import app.weather.ui.WeatherSettings;
import text.StringUtils;
import weather.background.ToolbarInfoManager;
import app.util.CollectionUtils;
import app.util.CrashReporter;
import app.util.DeviceUtil;
import app.res.WeatherData;

import java.util.ArrayList;
import java.util.List;

import weather.forecast.radar.channel.R;

public class SingleCityWeatherFragment extends BasePresenterFragment {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Set from the city_id argument in initView and reused when the retry button reloads the city.
     */
    public int cityId;
    public WeatherCardAdapter listAdapter;
    /**
     * Set only after loadWeather passes its network check, so offline attempts do not delay the
     * two-hour reload in onResume.
     */
    public long lastUpdateTime;
    /**
     * updateNeeded is true while a part-8 update started by loadWeather is outstanding. It makes
     * finishUpdateIfDone wait for bit 8 and allows the failure toast. refreshOnStart makes
     * loadWeather cycle the toolbar state when no update is needed.
     */
    public boolean refreshOnStart = false, listening = false, updateNeeded = false;
    /**
     * OR of all result bits reported since loadWeather last reset it to 0.
     */
    public int updateFlags = 0;
    public Handler mainHandler = new Handler();
    /**
     * Kept as a single instance so that the same object can later be passed to
     * AqiManager.removeCallback.
     */
    public final WeatherData.UpdateCallback updateCallback = new WeatherData.UpdateCallback() {
        @Override
        public void onUpdateFailed(int result, boolean z) {
            StringUtils.logValue("update fail result = ", result, "SingleCityWeather");
            // A part-8 failure sets toolbar state 3. The toast appears only for an update that
            // loadWeather started, and only while the fragment is attached and visible. That early
            // return also skips finishUpdateIfDone, so those result bits are not recorded.
            if ((result & 8) != 0) {
                ToolbarInfoManager.Holder.INSTANCE.setState(((WeatherFragmentPresenter) presenter).city, 3);
                if (updateNeeded) {
                    if (isDetached() || !isVisible()) {
                        return;
                    }
                    showToast(R.string.co_update_weather_fail);
                }
            }
            finishUpdateIfDone(SingleCityWeatherFragment.this, result);
        }

        @Override
        public void onUpdateSucceed(int result) {
            StringUtils.logValue("update success result = ", result, "SingleCityWeather");
            // A successful part-8 result sets toolbar state 2, signals a background change,
            // refreshes the tabs and posts a notice of type 8.
            if ((result & 8) != 0) {
                ToolbarInfoManager.Holder.INSTANCE.setState(((WeatherFragmentPresenter) presenter).city, 2);
                postBackgroundChange(SingleCityWeatherFragment.this);
                ((WeatherFragmentPresenter) presenter).refreshTabs();
                postUpdateNotice(SingleCityWeatherFragment.this, 8);
            }
            // The 0x40 result refreshes the card whose entry in tabIds is 5, unless the presenter
            // reports the fragment as gone.
            if ((result & 0x40) != 0) {
                WeatherFragmentPresenter weatherPresenter = (WeatherFragmentPresenter) presenter;
                if (!weatherPresenter.isFragmentGone()) {
                    notifyItemChangedFor(weatherPresenter.tabIds, 5);
                }
            }
            // Both the 0x20 and the 0x100 results refresh the card for entry 1 in tabIds.
            if ((result & 0x20) != 0 || (result & 0x100) != 0) {
                WeatherFragmentPresenter weatherPresenter = (WeatherFragmentPresenter) presenter;
                if (weatherPresenter.city != null) {
                    notifyItemChangedFor(weatherPresenter.tabIds, 1);
                }
            }
            finishUpdateIfDone(SingleCityWeatherFragment.this, result);
        }
    };

    /**
     * Acts only for the city whose id matches WeatherSettings.getLocationOrFirstCityId(). Type 32
     * posts an empty string on the alert event; every other type posts a ServiceChangeTask to the
     * main handler. Any Throwable, such as a null cityInfo, is printed and swallowed.
     */
    public static void postUpdateNotice(SingleCityWeatherFragment singleCityWeatherFragment, int noticeType) {
        try {
            WeatherFragmentPresenter weatherPresenter = (WeatherFragmentPresenter) singleCityWeatherFragment.presenter;
            if (weatherPresenter.city != null && weatherPresenter.city.cityInfo.cityId == WeatherSettings.getLocationOrFirstCityId()) {
                if (noticeType == 32) {
                    LiveEventBus.get("service_change_alert_notification").post("");
                } else {
                    singleCityWeatherFragment.mainHandler.post(new ServiceChangeTask(singleCityWeatherFragment));
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Bits arrive in any order and are ORed together. For example, with updateNeeded true, results
     * 0x40, then 0x120, then 0x8 build up 0x168 and only the last one completes. With updateNeeded
     * false, 0x160 is enough.
     */
    public static void finishUpdateIfDone(SingleCityWeatherFragment singleCityWeatherFragment, int newFlags) {
        boolean done;
        singleCityWeatherFragment.updateFlags = newFlags | singleCityWeatherFragment.updateFlags;
        boolean isDailyFull = singleCityWeatherFragment.hasFlag(singleCityWeatherFragment.updateFlags, 64)
                && singleCityWeatherFragment.hasFlag(singleCityWeatherFragment.updateFlags, 32)
                && singleCityWeatherFragment.hasFlag(singleCityWeatherFragment.updateFlags, 256);
        // when a full update was started, its result (flag 8) must have arrived as well
        if (singleCityWeatherFragment.updateNeeded) {
            done = isDailyFull && singleCityWeatherFragment.hasFlag(singleCityWeatherFragment.updateFlags, 8);
        } else {
            done = isDailyFull;
        }
        // Once done, removal of the listener is posted to the main handler and both flags are
        // cleared, so later results are no longer awaited.
        if (done) {
            Logger.log("SingleCityWeather", "remove listener");
            singleCityWeatherFragment.mainHandler.post(new RemoveListenerTask(singleCityWeatherFragment));
            singleCityWeatherFragment.updateNeeded = false;
            singleCityWeatherFragment.listening = false;
        }
    }

    /**
     * Posts the city id on the background-change event. It is skipped when no city or city info is
     * loaded.
     */
    public static void postBackgroundChange(SingleCityWeatherFragment weatherFragment) {
        WeatherData cityInfo = ((WeatherFragmentPresenter) weatherFragment.presenter).city;
        if (cityInfo == null || cityInfo.cityInfo == null) {
            return;
        }
        LiveEventBus.get("notifi_main_backgound_change").post(((WeatherFragmentPresenter) weatherFragment.presenter).city.cityInfo.cityId);
    }

    @Override
    public ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.fragment_single_weather, null, false);
        // id of the view being looked up, reported when it is missing
        int id = R.id.iv_refresh;
        ImageView ivRefresh = (ImageView) Logger.findChildViewById(view, R.id.iv_refresh);
        if (ivRefresh != null) {
            id = R.id.rv_list;
            MyRecyclerview2 rvList = (MyRecyclerview2) Logger.findChildViewById(view, R.id.rv_list);
            if (rvList != null) {
                id = R.id.swipe_refresh;
                MyScrollRefreshView swipeRefresh = (MyScrollRefreshView) Logger.findChildViewById(view, R.id.swipe_refresh);
                if (swipeRefresh != null) {
                    return new FragmentSingleWeatherBinding((ConstraintLayout) view, ivRefresh, rvList, swipeRefresh);
                }
            }
        }
        // Same scheme as above: id names the first missing view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The adapter is created before the arguments check, so listAdapter is never null for
     * notifyItemChangedFor, even when the method returns early.
     */
    @Override
    public void initView() {
        listAdapter = new WeatherCardAdapter(null, null);
        Bundle extras = getArguments();
        if (extras == null) return;
        ((FragmentSingleWeatherBinding) binding).recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        ((FragmentSingleWeatherBinding) binding).recycler.setItemViewCacheSize(20);
        ((FragmentSingleWeatherBinding) binding).recycler.setDrawingCacheEnabled(true);
        ((FragmentSingleWeatherBinding) binding).recycler.setDrawingCacheQuality(1048576);
        ((FragmentSingleWeatherBinding) binding).recycler.setAdapter(listAdapter);

        // cityId is kept for the retry button. Loading starts with a retry count of 0.
        int id = cityId = extras.getInt("city_id");
        ((WeatherFragmentPresenter) presenter).loadCity(id, 0);
    }

    /**
     * Connects the refresh layout to the recycler and gives it a zero-length drag animator with
     * its update listener, plus its nested scroll callback. These are set here, before pulls are
     * handled.
     */
    @Override
    public void initData() {
        ViewBinding currentBinding = this.binding;
        MyScrollRefreshView refreshLayout = ((FragmentSingleWeatherBinding) currentBinding).refreshLayout;
        refreshLayout.recyclerView = ((FragmentSingleWeatherBinding) currentBinding).recycler;
        (refreshLayout.dragAnimator = ValueAnimator.ofInt(0, 0)).addUpdateListener(new RefreshAnimatorUpdateListener(refreshLayout));
        refreshLayout.setCallback(refreshLayout.nestedScrollListener);
        ((FragmentSingleWeatherBinding) binding).refreshLayout.setOnRefreshListener(new MyScrollRefreshView.RefreshListener() {
            @Override
            public void onRefresh() {
                // A pull past the trigger distance reloads this page's city, with a toast when
                // offline.
                loadWeather(((WeatherFragmentPresenter) presenter).city, true);
            }
        });
        ((FragmentSingleWeatherBinding) binding).recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Each scroll passes the last visible position and the scroll offset to
                // MainBackground.applyAlpha. onResume does the same so the background matches
                // after returning to this page.
                MainBackground.applyAlpha(((LinearLayoutManager) ((FragmentSingleWeatherBinding) binding).recycler.getLayoutManager()).findLastVisibleItemPosition(),
                        ((FragmentSingleWeatherBinding) binding).recycler.computeVerticalScrollOffset());
            }
        });
    }

    @Override
    public BasePresenter createPresenter() {
        return new WeatherFragmentPresenter(this);
    }

    /**
     * Returns false when the fragment is detached, the city is null, the device is offline, or the
     * toolbar state is not 0. It returns true when it starts a full update or finds none is
     * needed.
     */
    public final boolean loadWeather(WeatherData weatherData, boolean needShowToast) {
        Logger.log("SingleCityWeather", "start " + weatherData);
        if (isDetached()) {
            return false;
        }
        if (weatherData == null) {
            return false;
        }
        // When needShowToast is false, the age check uses the time of the last entry from
        // getDailyForecasts. Math.abs also counts entries far in the future; for example, an entry
        // four hours ahead triggers the toast.
        if (!DeviceUtil.isNetworkConnected(getContext())) {
            if (needShowToast) {
                showToast(R.string.network_connection_error);
            } else {
                ArrayList<HourlyForecast> hourlyForecasts = weatherData.getDailyForecasts();
                // warn only when the cached data is older than three hours
                if (CollectionUtils.isEmpty(hourlyForecasts)
                        || Math.abs(hourlyForecasts.get(hourlyForecasts.size() - 1).time - System.currentTimeMillis()) > 10800000L) {
                    showToast(R.string.network_connection_error);
                }
            }
            return false;
        }
        // Drops any registration on the presenter's current city before registering on
        // weatherData.
        cancelUpdateCallback();
        AqiManager.setCallback(weatherData, updateCallback);
        // Resetting updateFlags here means finishUpdateIfDone counts only results from this round.
        this.lastUpdateTime = System.currentTimeMillis();
        this.updateFlags = 0;
        // These three parts are exactly the bits that finishUpdateIfDone waits for. Each one is
        // forced when stale and requested unforced otherwise.
        refreshCityUpdate(weatherData, 64);
        refreshCityUpdate(weatherData, 32);
        refreshCityUpdate(weatherData, 256);
        ToolbarInfoManager toolbarInfoManager = ToolbarInfoManager.Holder.INSTANCE;
        // Any toolbar state other than 0 ends the call here, after the three part requests have
        // already been made.
        if (toolbarInfoManager.getState(weatherData) != 0) {
            return false;
        }

        // A stale part 8 starts a forced update of its stale bits and sets toolbar state 1.
        // updateNeeded then makes completion wait for bit 8.
        int refreshFlags = weatherData.getStaleFlags(8);
        if (refreshFlags > 0) {
            this.updateNeeded = true;
            Log.d("SingleCityWeather", StringUtils.newBuilder("need update : ").append(weatherData.cityInfo.name).append(" : ").append(refreshFlags).toString());
            weatherData.doUpdate(true, refreshFlags);
            toolbarInfoManager.setState(weatherData, 1);
            a_2.w(view.WeatherDataManager.getCacheKey(weatherData), System.currentTimeMillis());
            return true;
        }

        Log.d("SingleCityWeather", "not need update");
        // When no update is needed, the value stored under the city's cache key is compared with
        // the current time. If it is 0, the current time is written.
        long lastSaved = a_2.h(view.WeatherDataManager.getCacheKey(weatherData));
        long latest = 0L;
        if (lastSaved == 0L) {
            a_2.w(view.WeatherDataManager.getCacheKey(weatherData), System.currentTimeMillis());
        } else if (Math.abs(System.currentTimeMillis() - lastSaved) > 3600000L) {
            try {
                ArrayList<HourlyForecast> hourlyForecasts = weatherData.getDailyForecasts();
                ArrayList<DailyForecast> dailyForecasts = weatherData.getHourlyForecasts();
                if (!CollectionUtils.isEmpty(hourlyForecasts)) {
                    latest = Math.max(hourlyForecasts.get(hourlyForecasts.size() - 1).time, 0L);
                }
                if (!CollectionUtils.isEmpty(dailyForecasts)) {
                    latest = Math.max(dailyForecasts.get(dailyForecasts.size() - 1).time, latest);
                }
                if (lastSaved < latest) {
                    a_2.w(view.WeatherDataManager.getCacheKey(weatherData), latest);
                }
            } catch (Throwable e) {
                e.printStackTrace();
                CrashReporter.logException(e);
            }
        }

        // The toolbar shows state 1, then state 4 one second later together with a
        // background-change event. weatherData can be used in the Runnable because the parameter
        // is never reassigned.
        if (refreshOnStart) {
            ToolbarInfoManager.Holder.INSTANCE.setState(weatherData, 1);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToolbarInfoManager.Holder.INSTANCE.setState(weatherData, 4);
                    postBackgroundChange(SingleCityWeatherFragment.this);
                }
            }, 1000L);
        }
        ((WeatherFragmentPresenter) presenter).refreshTabs();
        // No part-8 update was started on this path, so completion does not wait for bit 8.
        this.updateNeeded = false;
        return true;
    }

    /**
     * Unregisters updateCallback from the presenter's city. Does nothing when
     * no city is loaded.
     */
    public void cancelUpdateCallback() {
        BasePresenter currentPresenter = this.presenter;
        if (((WeatherFragmentPresenter) currentPresenter).city != null) {
            AqiManager.removeCallback(((WeatherFragmentPresenter) currentPresenter).city, updateCallback);
        }
    }

    /**
     * Each time the button is shown it gets a new listener, which reloads with a retry count one
     * higher than the count passed here. Hiding the button leaves the old listener in place.
     */
    public void showRetryButton(boolean show, int retryCount) {
        ((FragmentSingleWeatherBinding) binding).refreshIcon.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            ((FragmentSingleWeatherBinding) binding).refreshIcon.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    ((WeatherFragmentPresenter) presenter).loadCity(cityId, retryCount + 1);
                }
            });
        }
    }

    /**
     * Forces an update of the stale bits when there are any, and otherwise requests type without
     * forcing. The stale bits are returned, for example 0 when nothing was stale.
     */
    public final int refreshCityUpdate(WeatherData weatherData, int type) {
        int staleFlags = weatherData.getStaleFlags(type);
        if (staleFlags > 0) {
            weatherData.doUpdate(true, staleFlags);
        } else {
            weatherData.doUpdate(false, type);
        }
        return staleFlags;
    }

    /**
     * The callback is unregistered first so the city no longer reports to this fragment.
     * Listeners, caches and the adapter are then detached from the recycler.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelUpdateCallback();

        ((FragmentSingleWeatherBinding) binding).recycler.clearOnScrollListeners();
        ((FragmentSingleWeatherBinding) binding).recycler.setDrawingCacheEnabled(false);
        ((FragmentSingleWeatherBinding) binding).recycler.setItemViewCacheSize(0);
        ((FragmentSingleWeatherBinding) binding).recycler.setAdapter(null);
        ((FragmentSingleWeatherBinding) binding).recycler.removeAllViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 7200000 ms is two hours. On the first resume lastUpdateTime is 0, so a load is always
        // attempted; it returns false while the presenter has no city.
        if (Math.abs(System.currentTimeMillis() - this.lastUpdateTime) > 7200000L) {
            loadWeather(((WeatherFragmentPresenter) presenter).city, false);
        }
        MainBackground.applyAlpha(((LinearLayoutManager) ((FragmentSingleWeatherBinding) binding).recycler.getLayoutManager()).findLastVisibleItemPosition(),
                ((FragmentSingleWeatherBinding) binding).recycler.computeVerticalScrollOffset());
    }

    /**
     * Finds the position of the first entry in the list equal to itemType and refreshes that card,
     * with itemType as the payload. For example, for [3, 1, 5] and type 5 it notifies position 2.
     * Without a match nothing is refreshed.
     */
    public void notifyItemChangedFor(List<Integer> needUpdateTypeList, int itemType) {
        int position = 0;
        for (Integer type : needUpdateTypeList) {
            if (type.intValue() == itemType) {
                listAdapter.notifyItemChanged(position, Integer.valueOf(itemType));
                break;
            }
            position++;
        }
    }

    public final boolean hasFlag(int flags, int mask) {
        return (flags & mask) != 0;
    }
}
