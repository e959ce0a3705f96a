/*
 * Supplies one city's weather card list to a single-city fragment. loadCity looks the city up in
 * WeatherDataManager and, when it is missing, waits up to three seconds for InitTask, retries once
 * and then shows a retry control. On success it builds the card type list once and hands the city
 * and that list to the fragment's adapter. refreshTabs runs when the bus observer registered in
 * the constructor fires, and re-binds the existing cards without rebuilding the list.
 */
package app.presenter;

import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import mvp.BasePresenter;
import utils.WeatherUtils;
import util.Logger;
import app.res.WeatherData;
import app.res.WeatherDataManager;
import app.ui.adapter.WeatherCardAdapter;
import app.util.CrashReporter;
import app.weather.ui.InitTask;
import weather.ui.fragment.SingleCityWeatherFragment;

public class WeatherFragmentPresenter extends BasePresenter {
    public SingleCityWeatherFragment fragment;
    /**
     * Card view types in display order, shared with the adapter as its viewTypes; built on the
     * first successful loadCity and reused after that.
     */
    public List<Integer> tabIds = new ArrayList();
    public WeatherData city;


    public WeatherFragmentPresenter(SingleCityWeatherFragment fragment) {
        super(fragment);
        this.fragment = fragment;
        LiveEventBus.get("notifi_weather_fragment_change_not_ads", String.class).observe(fragment, new WeatherFragmentObserver(this));
    }

    @Override
    public void onDestroy() {

    }

    public void loadCity(int cityId, int retryTimes) {
        this.city = WeatherDataManager.findCityById(cityId);
        if(city == null) {
            Logger.warn("kwb-initdata", "wait");
            long startTime = System.currentTimeMillis();
            // InitTask runs on a fresh cached pool, and this thread blocks up to 3000 ms for it. A
            // timeout or failure is only logged, and the lookup is then repeated.
            FutureTask task = new FutureTask(new InitTask());

            try {
                Executors.newCachedThreadPool().submit(task).get(3000L, TimeUnit.MILLISECONDS);
            } catch (Throwable e) {
                e.printStackTrace();
                Logger.warn("FutureTaskLoad", "" + e);
            }

            Logger.warn("FutureTaskLoad", "disTime = " + (System.currentTimeMillis() - startTime));
            city = WeatherDataManager.findCityById(cityId);
        }

        if(city == null) {
            // On a first attempt that fails, this retries once with retryTimes 1, which shows the
            // retry control. Example: loadCity(id, 0) leads to loadCity(id, 1), then
            // showRetryButton(true, 1).
            if(retryTimes > 0) {
                // A retryTimes of 3 or more also logs a recreate request, because only then does
                // retryTimes + 1 exceed 3. Example: retryTimes 3 gives 4 > 3.
                fragment.showRetryButton(true, retryTimes);
                CrashReporter.logException(new Throwable("no find city " + retryTimes));
                if(retryTimes + 1 > 3) {
                    WeatherUtils.logRecreate("recreate");
                }
            } else {
                loadCity(cityId, retryTimes + 1);
            }
        } else {
            Logger.warn("kwb-initdata", "加载城市" + cityId + "," + city);
            // Because the list is built only while it is empty, the AQI decision made for the
            // first city loaded is kept for later cities in this presenter.
            if (tabIds.size() <= 0) {
                tabIds.clear();
                tabIds.add(Integer.valueOf(1));
                tabIds.add(Integer.valueOf(3));
                tabIds.add(Integer.valueOf(4));
                tabIds.add(Integer.valueOf(101));
                tabIds.add(Integer.valueOf(6));
                tabIds.add(Integer.valueOf(5));
                boolean showAQI = false;

                try {
                    String countryCode = this.city.cityInfo.countryCode;
                    // Any error while checking the region is reported and leaves showAQI false, so
                    // the AQI cards are left out.
                    showAQI = WeatherUtils.isSupportedRegion(fragment.getContext(), countryCode);
                } catch (Throwable e) {
                    CrashReporter.logException(e);
                    e.printStackTrace();
                }

                if (showAQI) {
                    tabIds.add(Integer.valueOf(50));
                    tabIds.add(Integer.valueOf(103));
                    tabIds.add(Integer.valueOf(51));
                    tabIds.add(Integer.valueOf(52));
                    tabIds.add(Integer.valueOf(53));
                }

                tabIds.add(Integer.valueOf(10));
                tabIds.add(Integer.valueOf(102));
                tabIds.add(Integer.valueOf(11));
                tabIds.add(Integer.valueOf(12));
                tabIds.add(Integer.valueOf(13));
                tabIds.add(Integer.valueOf(15));
                tabIds.add(Integer.valueOf(103));
                tabIds.add(Integer.valueOf(14));
                tabIds.add(Integer.valueOf(8));
                tabIds.add(Integer.valueOf(99));
            }

            // Hides the retry control before the cards are shown.
            fragment.showRetryButton(false, retryTimes);
            List<Integer> ids = this.tabIds;
            WeatherData current = this.city;
            // The adapter is updated only while the fragment is alive. It receives the same list
            // object, so later changes to tabIds are visible to it.
            if (!isFragmentGone()) {
                WeatherCardAdapter adapter = fragment.listAdapter;
                adapter.weatherData = current;
                adapter.viewTypes = ids;
                adapter.notifyDataSetChanged();
            }
        }

    }

    public void refreshTabs() {
        if(isFragmentGone()) {
            return;
        }

        SingleCityWeatherFragment fragment = this.fragment;
        List<Integer> ids = tabIds;
        Objects.requireNonNull(fragment);
        // The video-background event is posted before any card is re-bound.
        LiveEventBus.get("notifi_weather_video_bg_change").post("update whole point ");
        // position advances for every entry, skipped or not, so it stays equal to the card's index
        // in tabIds. Example: [1, 3, 4, 101, 6] notifies position 0 with payload 1, then positions
        // 1, 2 and 4, and skips 3.
        int position = 0;
        for (Integer type : ids) {
            if (type.intValue() != 101 && type.intValue() != 102 && type.intValue() != 103
                    && type.intValue() != 8 && fragment.listAdapter != null) {
                // Type 1 gets the Integer 1 payload, so the adapter can bind it partially; the
                // other cards are fully re-bound.
                if (type.intValue() == 1) {
                    fragment.listAdapter.notifyItemChanged(position, Integer.valueOf(1));
                } else {
                    fragment.listAdapter.notifyItemChanged(position);
                }
            }
            position++;
        }
    }
}
