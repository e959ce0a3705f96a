/*
 * Shows a city's hourly forecast for up to seven days as a horizontal trend list, with a pager
 * underneath, inside a collapsing app bar. createBinding builds the view binding, initView sets
 * the bar's minimum height, and initData loads the city's data. initData then groups hours into
 * day indexes and wires the list, the pager and TabIndicatorController together. The shared
 * offsetListener turns each app-bar offset into a 0..1 slide fraction. It pushes that fraction
 * into the adapter and the visible rows so they restyle as the bar collapses.
 */
package com.fenvaro.weather16_new.ui.activity;

import utils.WeatherUtils;

import text.StringUtils;

import util.Logger;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import widget.ToolbarClickListener;
import app.ui.adapter.ForecastPagerAdapter;
import app.ui.adapter.HourTrendAdapter;
import app.base.BaseBindingActivity;
import app.ui.callbacks.CityPickerCallback;
import app.ui.callbacks.HourItemListener;
import app.ui.callbacks.HourScrollListener;
import app.weather.ui.TabIndicatorController;
import app.res.WeatherData;
import app.ui.binding.HomeHeaderBinding;
import app.ui.binding.HourlyItemBinding;
import app.util.CollectionUtils;
import app.lottie.point.AdContainer;
import com.fenvaro.common.component.widgets.MyMarqueeText;
import com.fenvaro.weather.base.ads.SmallHorizonBannerAdView;
import com.fenvaro.weather16_new.Weather16Application;
import com.google.android.material.appbar.AppBarLayout;

import model.HourlyForecast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import androidx.viewbinding.ViewBinding;

import weather.forecast.radar.channel.R;

public class EveryHourWeatherListActivity extends BaseBindingActivity {
    public static final int initialValue = 0;

    /**
     * Pixel height of the part that stays visible when the app bar is collapsed. The 100 is only a
     * default, because initView replaces it before any offset callback divides by it.
     */
    public float toolbarHeight = 100F;

    public HourTrendAdapter adapter;
    public WeatherData station;
    /**
     * Both formats get the city's time zone in initData before any hour is formatted, so day
     * boundaries fall at the city's midnight, not the device's.
     */
    public SimpleDateFormat hourFormat = WeatherUtils.createHourFormat();
    public SimpleDateFormat dateFormat = WeatherUtils.createDateFormat();
    /**
     * Maps each position in the hour list to the day it belongs to, counted from 0 for the first
     * item's day. Sized for 72 entries up front.
     */
    public Map<Integer, Integer> dayIndexMap = new HashMap<>(72);
    public TabIndicatorController scrollHelper;

    @Override
    public ViewBinding createBinding() {
        // Inflates without a parent, so the root's own layout params are not applied here.
        View view = getLayoutInflater().inflate(R.layout.activity_hourly_weather, null, false);
        LinearLayout root = (LinearLayout) view;
        // id always holds the view looked up last, so the exception below names the first required
        // view that was not found.
        int id = R.id.ad_banner_layout;
        SmallHorizonBannerAdView adView = (SmallHorizonBannerAdView) Logger.findChildViewById(view, R.id.ad_banner_layout);
        if (adView != null) {
            id = R.id.appbar;
            AppBarLayout appBar = (AppBarLayout) Logger.findChildViewById(view, R.id.appbar);
            if (appBar != null) {
                id = R.id.fg_item_date;
                FrameLayout dateContainer = (FrameLayout) Logger.findChildViewById(view, R.id.fg_item_date);
                if (dateContainer != null) {
                    id = R.id.include_toolbar;
                    View toolbarView = Logger.findChildViewById(view, R.id.include_toolbar);
                    if (toolbarView != null) {
                        // The toolbar include is wrapped in its own binding, and its title and
                        // back views are reached later through adLayout.
                        AdContainer toolbarBinding = AdContainer.bind(toolbarView);
                        id = R.id.ll_weather_abstract_layout;
                        LinearLayout abstractLayout = (LinearLayout) Logger.findChildViewById(view, R.id.ll_weather_abstract_layout);
                        if (abstractLayout != null) {
                            id = R.id.rv_every_hour;
                            RecyclerView recyclerView = (RecyclerView) Logger.findChildViewById(view, R.id.rv_every_hour);
                            if (recyclerView != null) {
                                id = R.id.tv_date;
                                MyMarqueeText dateText = (MyMarqueeText) Logger.findChildViewById(view, R.id.tv_date);
                                if (dateText != null) {
                                    id = R.id.view_back;
                                    View backView = Logger.findChildViewById(view, R.id.view_back);
                                    if (backView != null) {
                                        id = R.id.view_line2;
                                        View lineView = Logger.findChildViewById(view, R.id.view_line2);
                                        if (lineView != null) {
                                            id = R.id.view_pager;
                                            ViewPager2 viewPager = (ViewPager2) Logger.findChildViewById(view, R.id.view_pager);
                                            if (viewPager != null) {
                                                return new HomeHeaderBinding(root, root, adView, appBar, dateContainer,
                                                        toolbarBinding, abstractLayout, recyclerView, dateText, backView,
                                                        lineView, viewPager);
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
        // Reached only when a lookup above returned null, and it fails fast instead of returning a
        // partial binding.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initData() {
        station = getWeatherData();
        // Without city data there is nothing to show, so the screen closes instead of rendering
        // empty.
        if (station == null) {
            finish();
            return;
        }
        ((MyMarqueeText) (((HomeHeaderBinding) binding).adLayout.titleView))
                .setText(getString(R.string.w10_Hourly_HourlyForecast) + "·" + station.cityInfo.cityName);
        ((AppCompatImageView)((HomeHeaderBinding) binding).adLayout.backView)
                .setOnClickListener(new ToolbarClickListener(this, 5));
        // The title and back button are already set up, so a null list still leaves a titled
        // screen with an empty body.
        final List<HourlyForecast> hours = WeatherUtils.limitToDays(station.getDailyForecasts(), 7);
        if (hours == null) {
            return;
        }
        hourFormat.setTimeZone(station.cityInfo.timeZone);
        dateFormat.setTimeZone(station.cityInfo.timeZone);
        int index = 0;
        // Walks the hours in order and gives each one the running day index. The index rises by
        // one at every item that isStartOfDay reports. Example: items at 22:00, 23:00, 00:00 and
        // 01:00, with a day start at 00:00, map to 0, 0, 1 and 1.
        for (int i = 0; i < hours.size(); i++) {
            if (i == 0) {
                dayIndexMap.put(i, index);
            } else {
                String currentHour = hourFormat.format(hours.get(i).time);
                if (WeatherUtils.isStartOfDay(currentHour, hourFormat.getTimeZone(),
                        hours.get(i).time)) {
                    index++;
                    dayIndexMap.put(i, index);
                } else {
                    dayIndexMap.put(i, index);
                }
            }
        }

        adapter = new HourTrendAdapter(station);
        adapter.items = hours;
        // The curve helper gets its own copy of the list, so later changes to that list do not
        // touch adapter.items.
        adapter.curveHelper.setItemList(new ArrayList<>(hours));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        ((HomeHeaderBinding) binding).recycler.setLayoutManager(layoutManager);
        ((HomeHeaderBinding) binding).recycler.setAdapter(adapter);
        adapter.itemClickListener = new HourItemListener(this);
        // Links the pager, the list and the top separator for the given item count, with an item
        // width request of 66dp in pixels.
        scrollHelper = new TabIndicatorController(((HomeHeaderBinding) binding).pager,
                ((HomeHeaderBinding) binding).recycler,
                ((HomeHeaderBinding) binding).separatorTop,
                hours.size(), Math.round(CollectionUtils.dpToPx(66)));
        // Skips the layout math when the width is zero or negative, which would otherwise divide
        // by zero.
        if (!(scrollHelper.itemWidth <= 0F)) {
            // How many items fit on screen, and the leading offset that centers them
            float screenWidth = CollectionUtils.getScreenWidth(Weather16Application.instance);
            float itemWidth = scrollHelper.itemWidth;
            // Integer count of whole items across the screen. Example: screen 1080px and item
            // 198px give 5.
            scrollHelper.visibleCount = (int) (screenWidth / itemWidth);
            // Centers one item, then keeps only the remainder past whole items. Example: (1080 -
            // 198) / 2 = 441, and 441 % 198 = 45.
            scrollHelper.startOffset = (int) ((screenWidth - itemWidth) * 1.0F / 2.0F % itemWidth);
            // A remainder under one sixth of an item is dropped, so the list starts flush.
            // Example: 198 / 6 = 33, and since 45 ≥ 33 the 45px offset is kept.
            if (scrollHelper.startOffset < itemWidth / 6.0F) {
                scrollHelper.startOffset = 0;
            }
        }
        ((HomeHeaderBinding) binding).recycler.addOnScrollListener(new HourScrollListener(this,layoutManager,hours));
        ((HomeHeaderBinding) binding).pager.setAnimationCacheEnabled(true);
        ((HomeHeaderBinding) binding).pager.setOffscreenPageLimit(3);

        scrollHelper.onScrollTarget = new CityPickerCallback(this);

        // The pager gets the same hours list as the trend adapter, so both use the same positions.
        ForecastPagerAdapter tAdapter = new ForecastPagerAdapter(getSupportFragmentManager(), getLifecycle(), 1);
        tAdapter.items = hours;
        ((HomeHeaderBinding) binding).pager.setAdapter(tAdapter);
        ((HomeHeaderBinding) binding).appBar.addOnOffsetChangedListener(offsetListener);
    }

    @Override
    public void initView() {
        setWindowBackground();
        ((HomeHeaderBinding) binding).appBar.addOnOffsetChangedListener(offsetListener);
        // Collapsed height is 30 scaled units plus 92dp, also used as the panel's minimum height
        // so it cannot shrink past the collapsed bar.
        toolbarHeight = CollectionUtils.scaleToPx(this, 30) + CollectionUtils.dpToPx(92);
        ((HomeHeaderBinding) binding).bottomPanel.setMinimumHeight((int) toolbarHeight);
    }


    public AppBarLayout.OnOffsetChangedListener offsetListener =
            new AppBarLayout.OnOffsetChangedListener() {

                // Fraction and offset from the previous callback, kept to detect changes and
                // threshold crossings between calls.
                private float previousFraction;
                private int previousOffset;

                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                    StringUtils.logValue("verticalOffset = ", verticalOffset, "HourWeatherListAc");

                    ((HomeHeaderBinding) binding).bottomPanel.setTranslationY(-verticalOffset);
                    float slideOffset = 0;
                    if (((HomeHeaderBinding) binding).appBar.getHeight() != 0) {
                        if (((HomeHeaderBinding) binding).appBar.getHeight() < toolbarHeight) {
                            slideOffset = 0F;
                        } else {
                            // Share of the collapsible range scrolled so far, from 0 when expanded
                            // toward 1 when collapsed. Example: bar height 600, toolbarHeight 300
                            // and offset -150 give 150 / 300 = 0.5.
                            slideOffset = (float) (-verticalOffset) / (((HomeHeaderBinding) binding).appBar.getHeight() - toolbarHeight);
                        }
                    }

                    // Restyles the visible rows only when the offset actually moved. The adapter
                    // keeps the values so rows bound later use the same state.
                    if (previousOffset != verticalOffset) {
                        int count = ((HomeHeaderBinding) binding).recycler.getChildCount();
                        for (int i = 0; i < count; i++) {
                            View view = ((HomeHeaderBinding) binding).recycler.getChildAt(i);
                            // Binds a fresh holder around each existing child view instead of
                            // asking the RecyclerView for its holder.
                            HourlyItemBinding holder = HourlyItemBinding.bind(view);
                            adapter.applyScrollEffect(holder, slideOffset, verticalOffset);
                        }
                        adapter.slideOffset = slideOffset;
                        adapter.translationY = verticalOffset;
                    }

                    ((HomeHeaderBinding) binding).separatorBottom.setTranslationY(verticalOffset);
                    ((HomeHeaderBinding) binding).frameContainer.setTranslationY(verticalOffset);

                    // Rebinds all rows once when the bar lands fully expanded, or once when the
                    // fraction first passes 0.99 on the way up. Staying at either end does not
                    // trigger it again.
                    if (verticalOffset == 0 && previousOffset != verticalOffset) {
                        adapter.notifyDataSetChanged();
                        Logger.log("kwb-appBarlayout", "notification attach bottom");
                    } else if (slideOffset > 0.99F && previousFraction <= 0.99F) {
                        adapter.notifyDataSetChanged();
                        Logger.log("kwb-appBarlayout", "notification attach top");
                    }

                    // Stored last, so the checks above compare against the previous callback and
                    // not the current one.
                    previousFraction = slideOffset;
                    previousOffset = verticalOffset;
                }
            };

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((HomeHeaderBinding) binding).appBar.removeOnOffsetChangedListener(offsetListener);
    }

}
