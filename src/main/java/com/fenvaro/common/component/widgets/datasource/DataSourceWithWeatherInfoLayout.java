/*
 * Shows one city's forecasts from three sources side by side: codes 2, 4 and 3, labelled World
 * Weather Online, Open Weather and Weather Bit. Each source has a horizontal forecast list and a
 * check mark for the selected source. The constructor inflates and binds the layout.
 * weatherInfoHelper must be set before loadWeatherData, which wires cross-scrolling, clicks and an
 * update listener and then draws the cards. Cards are drawn from a clone of the city's
 * weatherArray: first with state 1, then with 2 or 3 when a 512 update succeeds or fails.
 * Detaching removes the listener and stops the card animations.
 */
package com.fenvaro.common.component.widgets.datasource;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import bindings.DataSourceItemBinding;
import bindings.DataSourceLayoutBinding;

import citydata.CityItem;
import citydata.CityRepository;

import com.fenvaro.common.component.widgets.MyMarqueeText;
import com.fenvaro.common.component.widgets.view.LottieAnimationImageView;
import com.fenvaro.weather.base.ads.SmallHorizonBannerAdView;

import java.util.ArrayList;
import java.util.HashMap;

import listener.ActivateClickListener;
import listener.OnLoadDataListener;
import listener.OpenWeatherClickListener;
import listener.TitleClickListener;
import listener.WeatherBitClickListener;
import listener.WorldOnlineClickListener;

import loader.WeatherLoader;

import misc.LogUtil;

import model.WeatherInfo;

import provider.InfoProvider;
import provider.SourceProvider;

import weather.forecast.radar.channel.R;

import weatherinfo.WeatherInfoHelper;

public class DataSourceWithWeatherInfoLayout extends LinearLayout {

    /**
     * Built only in the constructor; if any required child is missing the constructor throws
     * instead, so later methods can treat it as non-null.
     */
    public DataSourceLayoutBinding binding;
    public WeatherInfoHelper weatherInfoHelper;
    public InfoProvider infoProvider = new InfoProvider();
    public SourceProvider sourceProvider = new SourceProvider();
    public WeatherLoader weatherLoader = new WeatherLoader();
    /**
     * Holds the state passed to bindSourceItem: 1 for the first draw, 2 after a successful update,
     * 3 after a failed one.
     */
    public int pageType;
    public OnLoadDataListener loadDataListener;
    /**
     * styleA and styleB are passed unchanged to weatherInfoHelper.initItemStyle for every card.
     */
    public int styleA;
    public int styleB;

    //某一item条目被选中
    public int selectedIconRes;
    //某一item条目没有被选中
    public int unselectedIconRes;

    /**
     * Null until loadWeatherData finds a city; onDetachedFromWindow checks it before doing any
     * cleanup.
     */
    public CityItem weatherData;
    public DataSourceWithWeatherInfoLayout.OnDataSourceChangeListener dataSourceChangeListener;
    //当前选中的数据源
    public int selectedSource;

    public DataSourceWithWeatherInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with attachToRoot false and then added, so view is the inflated root
        // ConstraintLayout that the binding wraps.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.component_datasource_with_weather_info_layout, this, false);
        this.addView(view);
        // id is reassigned before each lookup, so when a lookup fails and control falls out of the
        // nested checks, id holds the missing view's ID, which the exception then names.
        int id = R.id.btn_comfirm;
        Button btnConfirm = (Button) LogUtil.findChildViewById(view, id);
        if (btnConfirm != null) {
            id = R.id.div_datasource_page;
            ConstraintLayout divDatasourcePage = (ConstraintLayout) LogUtil.findChildViewById(view, id);
            if (divDatasourcePage != null) {
                id = R.id.include_open_weather;
                View openWeatherView = LogUtil.findChildViewById(view, id);
                if (openWeatherView != null) {
                    DataSourceItemBinding includeOpenWeather = DataSourceItemBinding.bind(openWeatherView);
                    id = R.id.include_weatherbit;
                    View weatherbitView = LogUtil.findChildViewById(view, id);
                    if (weatherbitView != null) {
                        DataSourceItemBinding includeWeatherbit = DataSourceItemBinding.bind(weatherbitView);
                        id = R.id.include_world_online;
                        View worldOnlineView = LogUtil.findChildViewById(view, id);
                        if (worldOnlineView != null) {
                            DataSourceItemBinding includeWorldOnline = DataSourceItemBinding.bind(worldOnlineView);
                            id = R.id.small_horizon_banner_ad;
                            SmallHorizonBannerAdView smallHorizonBannerAd =
                                    (SmallHorizonBannerAdView) LogUtil.findChildViewById(view, id);
                            if (smallHorizonBannerAd != null) {
                                id = R.id.tv_datasource_tips;
                                TextView tvDatasourceTips = (TextView) LogUtil.findChildViewById(view, id);
                                if (tvDatasourceTips != null) {
                                    id = R.id.tv_select_datasource;
                                    TextView tvSelectDatasource = (TextView) LogUtil.findChildViewById(view, id);
                                    if (tvSelectDatasource != null) {
                                        binding = new DataSourceLayoutBinding((ConstraintLayout) view, btnConfirm,
                                                divDatasourcePage, includeOpenWeather, includeWeatherbit,
                                                includeWorldOnline, smallHorizonBannerAd, tvDatasourceTips,
                                                tvSelectDatasource);
                                        // This return is the only normal exit; a failed check at
                                        // any depth reaches the throw below.
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * 通过数据源选中
     */
    private void setItemSelect(int dataSource) {
        // Each card gets the selected icon only if its code matches and the unselected icon
        // otherwise; for example, 4 checks Open Weather and unchecks the other two. A code
        // matching none, such as 1, unchecks all three but is still stored in selectedSource.
        if (dataSource == 2) {
            ((ImageView) (((DataSourceItemBinding) binding.includeWorldOnline).ivCheck))
                    .setBackgroundResource(selectedIconRes);
        } else {
            ((ImageView) (((DataSourceItemBinding) binding.includeWorldOnline).ivCheck))
                    .setBackgroundResource(unselectedIconRes);
        }
        if (dataSource == 4) {
            ((ImageView) (((DataSourceItemBinding) binding.includeOpenWeather).ivCheck))
                    .setBackgroundResource(selectedIconRes);
        } else {
            ((ImageView) (((DataSourceItemBinding) binding.includeOpenWeather).ivCheck))
                    .setBackgroundResource(unselectedIconRes);
        }
        if (dataSource == 3) {
            ((ImageView) (((DataSourceItemBinding) binding.includeWeatherbit).ivCheck))
                    .setBackgroundResource(selectedIconRes);
        } else {
            ((ImageView) (((DataSourceItemBinding) binding.includeWeatherbit).ivCheck))
                    .setBackgroundResource(unselectedIconRes);
        }
        this.selectedSource = dataSource;
    }


    /**
     * Gives one card white texts, a source name at 0.7 alpha, a gray rounded background and a
     * fixed check-circle icon whatever the selection.
     */
    public final void applyItemColors(DataSourceItemBinding itemBinding) {
        ((MyMarqueeText) ((itemBinding.sourceName))).setTextColor(getResources().getColor(R.color.white_FFFFFF));
        ((MyMarqueeText) ((itemBinding.sourceName))).setAlpha(0.7f);
        itemBinding.tvActivate.setTextColor(getResources().getColor(R.color.white_FFFFFF));
        itemBinding.tvDesc.setTextColor(getResources().getColor(R.color.white_FFFFFF));
        ((ConstraintLayout) (itemBinding.itemContainer)).setBackgroundResource(R.drawable.shape_rect_gray_r16_000000);
        ((ImageView) (itemBinding.ivCheck)).setBackgroundResource(R.drawable.ic_baseline_check_circle_24);
    }

    public final void loadWeatherData(int cityId) {
        // Falls back to the first stored city when cityId is unknown; with no cities at all it
        // returns before anything is wired.
        weatherData = CityRepository.getCity(cityId);
        if (weatherData == null) {
            ArrayList<CityItem> allCities = CityRepository.getCities();
            weatherData = allCities.size() > 0 ? allCities.get(0) : null;
        }
        if (weatherData == null) return;

        // 监听 item view，关联滚动
        linkScrolling((MyRecyclerViewForClick) ((DataSourceItemBinding) binding.includeWorldOnline).weatherList,
                (MyRecyclerViewForClick) ((DataSourceItemBinding) binding.includeOpenWeather).weatherList,
                (MyRecyclerViewForClick) ((DataSourceItemBinding) binding.includeWeatherbit).weatherList);
        // Together with the calls above and below, each list forwards its own drags to the other
        // two, so dragging any list moves all three.
        linkScrolling((MyRecyclerViewForClick) ((DataSourceItemBinding) binding.includeOpenWeather).weatherList,
                (MyRecyclerViewForClick) ((DataSourceItemBinding) binding.includeWeatherbit).weatherList,
                (MyRecyclerViewForClick) ((DataSourceItemBinding) binding.includeWorldOnline).weatherList);
        linkScrolling((MyRecyclerViewForClick) ((DataSourceItemBinding) binding.includeWeatherbit).weatherList,
                (MyRecyclerViewForClick) ((DataSourceItemBinding) binding.includeWorldOnline).weatherList,
                (MyRecyclerViewForClick) ((DataSourceItemBinding) binding.includeOpenWeather).weatherList);
        ((TextView) ((binding.tvSelectDatasource)))
                .setOnClickListener(new TitleClickListener(this));
        ((MyRecyclerViewForClick) ((DataSourceItemBinding) (binding.includeWorldOnline)).weatherList)
                .setView(((DataSourceItemBinding) (binding.includeWorldOnline)).clickArea);
        ((DataSourceItemBinding) (binding.includeWorldOnline))
                .clickArea.setOnClickListener(new WorldOnlineClickListener(this));
        ((MyRecyclerViewForClick) ((DataSourceItemBinding) (binding.includeOpenWeather)).weatherList)
                .setView(((DataSourceItemBinding) (binding.includeOpenWeather)).clickArea);
        ((DataSourceItemBinding) (binding.includeOpenWeather))
                .clickArea.setOnClickListener(new OpenWeatherClickListener(this));
        ((MyRecyclerViewForClick) ((DataSourceItemBinding) (binding.includeWeatherbit)).weatherList)
                .setView(((DataSourceItemBinding) (binding.includeWeatherbit)).clickArea);
        ((DataSourceItemBinding) (binding.includeWeatherbit))
                .clickArea.setOnClickListener(new WeatherBitClickListener(this));
        // 确认按钮
        ((Button) (binding.btnConfirm)).setOnClickListener(new ConfirmClickListener(this));
        // The check marks start from the stored data source; the title, card and confirm click
        // listeners are set above.
        setItemSelect(CityRepository.getSelectedDataSource());
        // Registered before the update is requested, so the outcome of that request triggers a
        // redraw.
        weatherData.addListener(weatherDataListener);
        // The boolean passed to requestUpdate depends only on whether a 512 update time greater
        // than 0 is recorded; how CityItem uses it is not decided here.
        if (weatherData.getUpdateTime(512) > 0) {
            weatherData.requestUpdate(true, 512);

        } else {
            weatherData.requestUpdate(false, 512);
        }
        // Draws the cards at once, with state 1, from whatever weatherArray already holds.
        refreshItems(weatherData, 1);

    }

    /**
     * The label is the datasource string plus the mapped name; for example, code 3 gives ":
     * Weather Bit" after that string, and an unmapped code shows "null".
     */
    public final void bindSourceItem(SparseArray<WeatherInfo> weatherInfo, int dataSource,
            DataSourceItemBinding itemBinding, int pageType) {
        this.pageType = pageType;
        WeatherInfo weatherInfo1 = weatherInfo.get(dataSource);
        HashMap<Integer, String> sourceMap_text = new HashMap<>();
        sourceMap_text.put(2, "World Weather Online");
        sourceMap_text.put(1, "Accu Weather");
        sourceMap_text.put(3, "Weather Bit");
        sourceMap_text.put(4, "Open Weather");
        ((MyMarqueeText) (itemBinding.sourceName)).setText(getResources().getString(R.string.co_weather_datasource
        ) + ": " + sourceMap_text.get(dataSource));
        weatherInfoHelper.initItemStyle(getContext(), itemBinding, styleA, styleB, loadDataListener);
        // In state 2, a card without data according to hasWeatherData shows only its inactive
        // layout with an activate button; every other case is filled by showWeather.
        if (pageType == 2 && !weatherInfoHelper.hasWeatherData(weatherInfo1)) {
            (((ConstraintLayout) (itemBinding.contentLayout))).setVisibility(GONE);
            (((ConstraintLayout) (itemBinding.detailLayout))).setVisibility(GONE);
            (((ConstraintLayout) ((itemBinding.inactiveLayout)))).setVisibility(VISIBLE);
            itemBinding.tvActivate.setOnClickListener(new ActivateClickListener(this));
        } else {
            weatherInfoHelper.showWeather(
                    itemBinding,
                    weatherInfo1,
                    pageType,
                    loadDataListener

            );
        }
    }

    /**
     * The title is refreshed before the clone, so it updates even when the method returns without
     * touching the cards.
     */
    public final void refreshItems(CityItem weatherData, int what) {
        ((TextView) binding.tvSelectDatasource).setText(weatherInfoHelper.getTitle());
        SparseArray<WeatherInfo> weatherInfo = null;

        // Cloning while holding the array's lock gives the binding a snapshot of its entries that
        // other code locking the same array cannot change while the cards are bound.
        synchronized (weatherData.weatherArray) {
            weatherInfo = weatherData.weatherArray.clone();
        }

        if (weatherInfo == null) return;

        // Cards are bound in the order 2, 4, 3; code 1 has a label in the map but no card.
        bindSourceItem(weatherInfo, 2, ((DataSourceItemBinding)
                (binding.includeWorldOnline)), what);
        bindSourceItem(weatherInfo, 4, ((DataSourceItemBinding)
                (binding.includeOpenWeather)), what);
        bindSourceItem(weatherInfo, 3, ((DataSourceItemBinding)
                (binding.includeWeatherbit)), what);
    }

    /**
     * Lets other classes set the check marks through the private setItemSelect.
     */
    public static void selectItem(DataSourceWithWeatherInfoLayout layout, int dataSource) {
        layout.setItemSelect(dataSource);
    }

    /**
     * Only mainList gets a listener, which moves the other two lists, so full linking needs one
     * call per list with the arguments rotated.
     */
    public final void linkScrolling(RecyclerView mainList, RecyclerView otherList1, RecyclerView otherList2) {
        mainList.addOnScrollListener(new DataSourceWithWeatherInfoLayout.ScrollSyncListener(otherList1, otherList2));
    }

    /**
     * A single instance, so removeListener in onDetachedFromWindow removes the same object that
     * loadWeatherData added.
     */
    public DataSourceWithWeatherInfoLayout.WeatherDataListener weatherDataListener = new DataSourceWithWeatherInfoLayout.WeatherDataListener();

    private class WeatherDataListener extends CityItem.UpdateListener {
        @Override
        public final void onSuccess(int what) {
            // Only results whose flags include the 512 bit cause a redraw; for example, what = 513
            // passes and what = 1 is ignored.
            if ((what & 512) != 0) {
                refreshItems(weatherData, 2);

            }
        }

        @Override
        public final void onFailure(int what) {
            // Failures still redraw, with state 3, so each card can show its failed state.
            if ((what & 512) != 0) {
                refreshItems(weatherData, 3);

            }
        }

    }

    /**
     * One listener per source list, forwarding that list's horizontal movement to the other two.
     */
    public static final class ScrollSyncListener extends RecyclerView
            .OnScrollListener {
        public final RecyclerView second;
        public final RecyclerView third;
        /**
         * onScrolled forwards only while this list's own scroll state is not idle.
         */
        public boolean scrolling = false;

        public ScrollSyncListener(RecyclerView second, RecyclerView third) {
            this.second = second;
            this.third = third;
        }

        @Override
        public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                scrolling = false;
            } else {
                scrolling = true;
            }
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (scrolling) {
                // Only dx is forwarded, so vertical movement is dropped; a dx of 30 moves both
                // other lists by 30 px.
                second.scrollBy(dx, 0);
                third.scrollBy(dx, 0);
            }
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cleanup runs only if loadWeatherData found a city, because otherwise no listener was
        // added.
        if (weatherData != null) {
            weatherData.removeListener(weatherDataListener);
            ((LottieAnimationImageView) (((DataSourceItemBinding) binding.includeWeatherbit).lottieView)).stopAnimation();
            ((LottieAnimationImageView) (((DataSourceItemBinding) binding.includeOpenWeather).lottieView)).stopAnimation();
            ((LottieAnimationImageView) (((DataSourceItemBinding) binding.includeWorldOnline).lottieView)).stopAnimation();
        }
    }

    public void setIOnDataSourceChangeListener(OnDataSourceChangeListener listener) {
        this.dataSourceChangeListener = listener;
    }

    public interface OnDataSourceChangeListener {

    }

    /**
     * This listener is handed to every card through initItemStyle and showWeather.
     */
    public void setIOnLoadDataListener(OnLoadDataListener loadDataListener) {
        this.loadDataListener = loadDataListener;
    }
}
