/*
 * Shows a daily forecast. A horizontal strip of day columns sits in a collapsing app bar above a
 * ViewPager2 with one page per day. initData() loads the city's daily list, picks the starting day
 * from the "dailyId" extra, and hands the strip, the pager and the divider to a
 * TabIndicatorController. initView() sets the header's minimum height. offsetListener uses that
 * height to turn the app bar's scroll offset into a collapse fraction, which it pushes to every
 * visible day column. The same dailyForecasts list feeds both adapters, and the listener keeps its
 * previous offset and fraction in fields between calls.
 */
package com.fenvaro.weather16_new.ui.activity;

import androidx.viewbinding.ViewBinding;

import app.ui.adapter.DailyChartAdapter;
import app.ui.adapter.ForecastPagerAdapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.base.BaseBindingActivity;

import app.ui.callbacks.EveryDayItemListener;

import app.ui.click.DebouncedClickListener;

import com.fenvaro.common.component.widgets.MyMarqueeText;
import com.fenvaro.weather.base.ads.SmallHorizonBannerAdView;
import com.google.android.material.appbar.AppBarLayout;

import app.res.WeatherData;

import app.ui.binding.DailyChartItemBinding;
import app.ui.binding.MainPageBinding;

import model.DailyForecast;

import app.weather.ui.TabIndicatorController;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import app.launch.IntentGate;

import util.Logger;

import app.lottie.point.AdContainer;

import app.util.CollectionUtils;

import weather.forecast.radar.channel.R;

import utils.WeatherUtils;

public class EveryDayWeatherActivity extends BaseBindingActivity {

    /**
     * Comes from getWeatherData() in initData; when it is null the activity finishes before
     * anything else is set up.
     */
    public WeatherData weatherData;

    /**
     * The strip adapter and the pager adapter share this list, so index i is the same day in both
     * views.
     */
    public List<DailyForecast> dailyForecasts;
    public DailyChartAdapter dailyAdapter;
    public TabIndicatorController dayTabHelper;

    public static final int DEFAULT_INDEX = 0;

    /**
     * Both formats go to DailyChartAdapter and are switched to the city's time zone in initData,
     * so day labels follow the city's local date, not the device's.
     */
    public SimpleDateFormat dateFormat = WeatherUtils.createDateFormat();
    /**
     * "EE" is the short weekday name in the default locale, such as "Mon" in English.
     */
    public SimpleDateFormat weekdayFormat = new SimpleDateFormat("EE", Locale.getDefault());
    /**
     * The header height in pixels that stays on screen when collapsed: 90 dp plus 30 dp, set in
     * initView and read by offsetListener.
     */
    public float minHeaderHeight;
    /**
     * lastFraction and lastOffset hold the listener's values from its previous call. They are used
     * to spot a real change in offset and the moment the fraction first rises past 0.01.
     */
    public float lastFraction;
    public int lastOffset;

    /**
     * The dailyId extra picks the starting day; position goes in the "position" extra. The launch
     * goes through IntentGate.
     */
    public static void startWithDailyId(Context context, int index, String dailyId) {
        Intent starter = new Intent(context, EveryDayWeatherActivity.class);
        starter.putExtra("position", index);
        starter.putExtra("dailyId", dailyId);
        IntentGate.startIntentGated(context, starter);
    }

    @Override
    public ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_every_day, null, false);
        // Seven required views are checked in nested order. id is updated before each lookup, so
        // the exception names the first one that is missing.
        int id = R.id.ad_banner_layout;
        SmallHorizonBannerAdView bannerAdView = (SmallHorizonBannerAdView) Logger.findChildViewById(view, R.id.ad_banner_layout);
        if (bannerAdView != null) {
            id = R.id.appbar;
            AppBarLayout appBarLayout = (AppBarLayout) Logger.findChildViewById(view, R.id.appbar);
            if (appBarLayout != null) {
                id = R.id.include_toolbar;
                View toolbarView = Logger.findChildViewById(view, R.id.include_toolbar);
                if (toolbarView != null) {
                    AdContainer toolbarBinding = AdContainer.bind(toolbarView);
                    id = R.id.ll_weather_abstract_layout;
                    LinearLayout abstractLayout = (LinearLayout) Logger.findChildViewById(view, R.id.ll_weather_abstract_layout);
                    if (abstractLayout != null) {
                        id = R.id.rv_list;
                        RecyclerView recyclerView = (RecyclerView) Logger.findChildViewById(view, R.id.rv_list);
                        if (recyclerView != null) {
                            id = R.id.view_back;
                            View backView = Logger.findChildViewById(view, R.id.view_back);
                            if (backView != null) {
                                id = R.id.view_line2;
                                View lineView = Logger.findChildViewById(view, R.id.view_line2);
                                if (lineView != null) {
                                    id = R.id.view_pager;
                                    ViewPager2 viewPager = (ViewPager2) Logger.findChildViewById(view, R.id.view_pager);
                                    if (viewPager != null) {
                                        // Reached only when all seven lookups succeeded.
                                        return new MainPageBinding((LinearLayout) view, bannerAdView, appBarLayout, toolbarBinding,
                                                abstractLayout, recyclerView, backView, lineView, viewPager);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null; the name of id's resource goes into the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initData() {
        weatherData = getWeatherData();
        // Without data there is no city to show, so the screen closes.
        if (weatherData == null) {
            finish();
            return;
        }
        ((MyMarqueeText) ((MainPageBinding) binding).adContainer.title).setText(getString(R.string.w10_Daily_DailyForecast) + "·" + weatherData.cityInfo.cityName);
        dailyForecasts = WeatherUtils.toDailyList(weatherData);
        // An empty list leaves the screen with only its title: no strip, pager or offset listener
        // is set up.
        if (CollectionUtils.isEmpty(dailyForecasts)) {
            return;
        }

        // Both formatters must use the city's zone before the adapter formats any dates.
        dateFormat.setTimeZone(weatherData.cityInfo.timeZone);
        weekdayFormat.setTimeZone(weatherData.cityInfo.timeZone);

        // Start on the day matching the requested id, or on the first day if it is not found
        String dailyId = getIntent().getStringExtra("dailyId");
        int initialPos = DEFAULT_INDEX;
        if(!TextUtils.isEmpty(dailyId)){
            // initPos counts the entries passed before the match. With no match the loop runs to
            // the end, so 7 days and an unknown id give 7, which the check below resets to 0.
            for(DailyForecast dailyForecast : dailyForecasts){
                if(dailyId.equals(dailyForecast.id)){
                    break;
                }
                initialPos++;
            }
        }
        if (initialPos >= dailyForecasts.size()) {
            initialPos = DEFAULT_INDEX;
        }

        // The adapter receives both formatters and the same dailyForecasts list that the pager
        // uses.
        dailyAdapter = new DailyChartAdapter(dateFormat, weekdayFormat);

        dailyAdapter.setItems(dailyForecasts);
        ((MainPageBinding) binding).recycler.setDrawingCacheEnabled(true);
        ((MainPageBinding) binding).recycler.setItemViewCacheSize(10);
        ((MainPageBinding) binding).recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ((MainPageBinding) binding).recycler.setAdapter(dailyAdapter);
        // The controller gets the pager, the strip, the divider, the number of days, and 78 dp
        // rounded to whole pixels.
        dayTabHelper = new TabIndicatorController(
                ((MainPageBinding) binding).viewPager, ((MainPageBinding) binding).recycler, ((MainPageBinding) binding).divider,
                dailyForecasts.size(),
                Math.round(CollectionUtils.dpToPx(78))
        );
        // Taps on a day column are handled by EveryDayItemListener, which holds this activity.
        dailyAdapter.itemClickListener = new EveryDayItemListener(this);

        // The pager's items are the same list as the strip's, so page i matches column i.
        ForecastPagerAdapter pagerAdapter = new ForecastPagerAdapter(p(), getLifecycle(), 0);
        pagerAdapter.items = dailyForecasts;
        ((MainPageBinding) binding).viewPager.setAdapter(pagerAdapter);
        // Runs after both adapters are attached, so the initial position exists in the strip and
        // in the pager.
        dayTabHelper.selectItem(initialPos, true, true, false);
        ((MainPageBinding) binding).appBar.addOnOffsetChangedListener(offsetListener);
    }

    @Override
    public void initView() {
        setWindowBackground();

        ((AppCompatImageView) ((MainPageBinding) binding).adContainer.backButton).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                onBackPressed();
            }
        });

        // The sum, in pixels, of two dpToPx conversions. If both convert at density 2, that is 180
        // + 60 = 240 px. The value also sets the strip's minimum height.
        minHeaderHeight = CollectionUtils.dpToPx(90) + CollectionUtils.dpToPx(this, 30);
        ((MainPageBinding) binding).tabsList.setMinimumHeight((int) minHeaderHeight);
    }

    /**
     * Registered at the end of initData. It moves the strip and the divider by -verticalOffset;
     * the offset is zero or negative, so as the bar collapses they move down by the same amount
     * the bar scrolls up.
     */
    public AppBarLayout.OnOffsetChangedListener offsetListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            ((MainPageBinding) binding).recycler.setTranslationY(-verticalOffset);
            ((MainPageBinding) binding).divider.setTranslationY(-verticalOffset);
            // Share of the collapsible header height that has been scrolled away
            float fraction = ((MainPageBinding) binding).appBar.getHeight() == 0 || ((MainPageBinding) binding).appBar.getHeight() < minHeaderHeight
                    ? 0
                    : -verticalOffset / (((MainPageBinding) binding).appBar.getHeight() - minHeaderHeight);
            // Example: an app bar 600 px high, minHeaderHeight 240 and verticalOffset -90 give a
            // fraction of 90/360 = 0.25. A height of 0, or one below minHeaderHeight, gives 0 and
            // so never divides by zero or by a negative span. Columns are updated only when the
            // offset really changed.
            if(lastOffset != verticalOffset){
                int childCount = ((MainPageBinding) binding).recycler.getChildCount();
                for(int i=0; i<childCount; i++){
                    // Only children currently attached to the RecyclerView are updated here; the
                    // fraction is also stored as the adapter's slideOffset.
                    DailyChartItemBinding itemBinding = DailyChartItemBinding.bind(((MainPageBinding) binding).recycler.getChildAt(i));
                    dailyAdapter.applyOffsetWhenLaidOut(itemBinding, fraction);
                }
                dailyAdapter.slideOffset = fraction;
            }
            // A full refresh happens in two cases: when the bar has just returned to fully
            // expanded, and when the fraction first rises to 0.01 or above from below. Other
            // scroll steps update only the attached columns.
            if(verticalOffset == 0 && lastOffset != verticalOffset){
                dailyAdapter.notifyDataSetChanged();
            }else if(fraction >= 0.01f && lastFraction < 0.01f){
                dailyAdapter.notifyDataSetChanged();
                Logger.log("kwb-appBarlayout", "notification attach top");
            }
            // Stored at the end, so the next call compares against this call's values.
            lastFraction = fraction;
            lastOffset = verticalOffset;
        }
    };

}
