/*
 * A full-screen activity that shows sun timings for one location and moment. onCreate sets up an
 * edge-to-edge window, inflates the layout and builds two nested bindings, throwing if any
 * required view is missing. It then wires click listeners and reads the time, city name, zone and
 * coordinates from intent extras. initCityInfo builds cityInfo and gives both formatters the
 * city's zone; refreshSunInfo then computes the sun times and fills the text views, so that order
 * matters. An ad view may be added to a container here and is handed back to the provider in
 * onDestroy.
 */
package com.fenvaro.jpweatherinfo.sun;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.jpweatherinfo.bean.CityInfo;
import com.fenvaro.jpweatherinfo.sun_moo_path.SunRiseAndSetTrendView;

import ads.AdManager;
import databinding.SunInfoDetailBinding;
import databinding.SunRiseLayoutBinding;
import res.Strings;
import listeners.ActionClickListener;
import res.Ids;
import res.Layouts;
import suninfo.DatePickClickListener;
import astronomy.SunMoonCalculator;
import astronomy.SunTimes;
import suninfo.TrendViewClickListener;
import util.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public class SunInfoActivity extends AppCompatActivity {

    public SunRiseLayoutBinding binding;
    /**
     * With "a: hh:mm", the AM/PM marker comes first, followed by a zero-padded 12-hour time, e.g.
     * PM: 07:05 in an English locale. initCityInfo replaces the default zone with the city's zone.
     */
    public SimpleDateFormat timeFormat = new SimpleDateFormat("a: hh:mm", Locale.getDefault());
    /**
     * Gives the date followed by a zero-padded 12-hour time with the marker at the end. It is used
     * only for the current-time line and gets the same zone as timeFormat.
     */
    public SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.getDefault());
    /**
     * Replaced on every initCityInfo call. refreshSunInfo does nothing while this is null.
     */
    public CityInfo cityInfo;
    public static final int DEFAULT_FLAG = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, which comes further down. The
        // support action bar is also hidden in case the theme supplies one.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
        // A transparent status bar plus the layout-fullscreen flags let content draw under the
        // status bar. The title bar margin set after setContentView moves the title back below it.
        getWindow().setStatusBarColor(0);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setNavigationBarColor(getResources().getColor(android.R.color.black));

        View root = getLayoutInflater().inflate(Layouts.base_cp_activity_library_sun_info, null, false);
        // id always holds the view being looked up, so a missing one can be named in the exception
        int id = Ids.div_ad_layout;
        // The outer labeled block covers views found directly under root. A nested block with its
        // own infoId covers the included info layout, so each throw names an id from the layout it
        // was searched in.
        missingView:
        {
            FrameLayout divAdLayout = (FrameLayout) ViewUtils.findChildViewById(root, id);
            if (divAdLayout == null) {
                break missingView;
            }
            id = Ids.div_content;
            ScrollView divContent = (ScrollView) ViewUtils.findChildViewById(root, id);
            if (divContent == null) {
                break missingView;
            }
            id = Ids.include_info_layout;
            View includeInfoLayout = ViewUtils.findChildViewById(root, id);
            if (includeInfoLayout == null) {
                break missingView;
            }
            int infoId = Ids.sunMovePathView;
            missingInfoView:
            {
                // These lookups start from includeInfoLayout, not root.
                SunRiseAndSetTrendView sunMovePathView = (SunRiseAndSetTrendView) ViewUtils.findChildViewById(includeInfoLayout, infoId);
                if (sunMovePathView == null) {
                    break missingInfoView;
                }
                infoId = Ids.tv_blue_time;
                TextView tvBlueTime = (TextView) ViewUtils.findChildViewById(includeInfoLayout, infoId);
                if (tvBlueTime == null) {
                    break missingInfoView;
                }
                infoId = Ids.tv_Civil_time;
                TextView tvCivilTime = (TextView) ViewUtils.findChildViewById(includeInfoLayout, infoId);
                if (tvCivilTime == null) {
                    break missingInfoView;
                }
                infoId = Ids.tv_cur_time;
                TextView tvCurTime = (TextView) ViewUtils.findChildViewById(includeInfoLayout, infoId);
                if (tvCurTime == null) {
                    break missingInfoView;
                }
                infoId = Ids.tv_gold_time;
                TextView tvGoldTime = (TextView) ViewUtils.findChildViewById(includeInfoLayout, infoId);
                if (tvGoldTime == null) {
                    break missingInfoView;
                }
                infoId = Ids.tv_sunrise_time;
                TextView tvSunriseTime = (TextView) ViewUtils.findChildViewById(includeInfoLayout, infoId);
                if (tvSunriseTime == null) {
                    break missingInfoView;
                }
                infoId = Ids.tv_sunrise_title;
                TextView tvSunriseTitle = (TextView) ViewUtils.findChildViewById(includeInfoLayout, infoId);
                if (tvSunriseTitle == null) {
                    break missingInfoView;
                }
                infoId = Ids.tv_sunset_time;
                TextView tvSunsetTime = (TextView) ViewUtils.findChildViewById(includeInfoLayout, infoId);
                if (tvSunsetTime == null) {
                    break missingInfoView;
                }
                infoId = Ids.tv_sunset_title;
                TextView tvSunsetTitle = (TextView) ViewUtils.findChildViewById(includeInfoLayout, infoId);
                if (tvSunsetTitle == null) {
                    break missingInfoView;
                }
                infoId = Ids.tv_twilight_time;
                TextView tvTwilightTime = (TextView) ViewUtils.findChildViewById(includeInfoLayout, infoId);
                if (tvTwilightTime == null) {
                    break missingInfoView;
                }
                // The info binding is built before the root's remaining views are looked up.
                // Failures after this point break the outer block, so they are reported through id
                // and root, not through infoId.
                SunInfoDetailBinding infoBinding = new SunInfoDetailBinding((LinearLayout) includeInfoLayout, sunMovePathView,
                        tvBlueTime, tvCivilTime, tvCurTime, tvGoldTime, tvSunriseTime, tvSunriseTitle,
                        tvSunsetTime, tvSunsetTitle, tvTwilightTime);
                id = Ids.iv_back;
                ImageView ivBack = (ImageView) ViewUtils.findChildViewById(root, id);
                if (ivBack == null) {
                    break missingView;
                }
                id = Ids.iv_caledar_select;
                AppCompatImageView ivCaledarSelect = (AppCompatImageView) ViewUtils.findChildViewById(root, id);
                if (ivCaledarSelect == null) {
                    break missingView;
                }
                id = Ids.title_bar;
                ConstraintLayout titleBar = (ConstraintLayout) ViewUtils.findChildViewById(root, id);
                if (titleBar == null) {
                    break missingView;
                }
                id = Ids.tv_title;
                TextView tvTitle = (TextView) ViewUtils.findChildViewById(root, id);
                if (tvTitle == null) {
                    break missingView;
                }
                binding = new SunRiseLayoutBinding((ConstraintLayout) root, divAdLayout, divContent, infoBinding,
                        ivBack, ivCaledarSelect, titleBar, tvTitle);
                // Everything after this relies on binding being set.
                setContentView(binding.getRoot());

                // The status bar height is used as the title bar's top margin so the title is not
                // covered by the status bar that the fullscreen flags let content overlap.
                int statusBarHeight = ViewUtils.getStatusBarHeight(this);
                ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) binding.titleBar.getLayoutParams();
                layoutParams1.setMargins(0, statusBarHeight, 0, 0);
                binding.titleBar.setLayoutParams(layoutParams1);
                binding.ivBack.setOnClickListener(new ActionClickListener(this, 3));
                binding.includeInfoLayout.sunMovePathView.setOnClickListener(new TrendViewClickListener(this));
                binding.ivCaledarSelect.setOnClickListener(new DatePickClickListener(this));

                // Falls back to the current time when the caller passed no key_time. The value is
                // in epoch milliseconds, like System.currentTimeMillis.
                long longExtra = getIntent().getLongExtra("key_time", System.currentTimeMillis());
                String cityName = getIntent().getStringExtra("city_name");
                // A missing or empty city name leaves the layout's default title.
                // setSelected(true) lets a TextView set up for marquee scroll a long name.
                if (!TextUtils.isEmpty(cityName)) {
                    binding.tvTitle.setText(cityName);
                    binding.tvTitle.setSelected(true);
                }
                // initCityInfo must run first. It creates cityInfo and sets the formatters' zone;
                // without it, refreshSunInfo returns at once.
                initCityInfo(longExtra);
                refreshSunInfo();
                // An ad is added only when the container is empty and a provider is registered.
                // The count is checked again after createAdView, which receives the container, so
                // the view is added only if that call left the container empty.
                if (binding.divAdLayout.getChildCount() <= 0) {
                    AdManager.AdViewProvider provider = AdManager.provider;
                    if (provider != null) {
                        final View adView = provider.createAdView(binding.divAdLayout);
                        if (binding.divAdLayout.getChildCount() == 0) {
                            binding.divAdLayout.addView(adView);
                        }
                    }
                }
                return;
            }
            // Reached only when the nested block breaks, so the name is resolved from infoId.
            String resourceName = includeInfoLayout.getResources().getResourceName(infoId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Only the first child is handed back to the provider. All children are then removed, even
        // when no provider is registered.
        if (binding.divAdLayout.getChildCount() != 0) {
            AdManager.AdViewProvider provider = AdManager.provider;
            if (provider != null) {
                provider.releaseAdView(binding.divAdLayout.getChildAt(0));
            }
            binding.divAdLayout.removeAllViews();
        }
    }

    /**
     * The zone comes from the key_zone extra, and the device default is used only when that extra
     * is absent. TimeZone.getTimeZone never returns null and yields GMT for an unknown id, so a
     * bad id gives GMT, not the default.
     */
    public final void initCityInfo(long longExtra) {
        cityInfo = new CityInfo();
        TimeZone timeZone = null;
        final String stringExtra = getIntent().getStringExtra("key_zone");
        if (stringExtra != null) {
            timeZone = TimeZone.getTimeZone(stringExtra);
        }
        if (timeZone == null) {
            timeZone = TimeZone.getDefault();
        }
        // Both formatters share this zone, so every time shown is in the city's local time.
        timeFormat.setTimeZone(timeZone);
        dateTimeFormat.setTimeZone(timeZone);
        // When an extra is missing, the defaults are 51.15 and -1.81. createCityInfo below builds
        // the final object from the same extras and defaults, so the instance these two lines fill
        // is then replaced.
        cityInfo.mLatitude = getIntent().getDoubleExtra("key_lat", 51.15);
        cityInfo.mLongitude = getIntent().getDoubleExtra("key_lon", -1.81);
        cityInfo = CityInfo.createCityInfo(getIntent().getDoubleExtra("key_lat", 51.15), getIntent().getDoubleExtra("key_lon", -1.81), longExtra, timeZone);
    }

    /**
     * Computes every sun time for the current cityInfo in one calculation and writes the results
     * to the info views. After cityInfo is rebuilt, calling this again redraws the screen for the
     * new values.
     */
    public final void refreshSunInfo() {
        if (cityInfo == null) {
            return;
        }
        final SunTimes calculate = new SunMoonCalculator().calculate(cityInfo);
        // 显示一天的日月出没曲线
        binding.includeInfoLayout.sunMovePathView.setTrendData(calculate);

        // The header shows the city's local time with its date, using dateTimeFormat instead of
        // formatTime, so it has no "--" case.
        binding.includeInfoLayout.tvCurTime.setText(dateTimeFormat.format(calculate.cityInfo.localTime));
        // Each event time goes through formatTime, so a 0 or -1 from the calculator shows as "--"
        // instead of a clock time.
        binding.includeInfoLayout.tvSunriseTime.setText(formatTime(calculate.sunrise));
        binding.includeInfoLayout.tvSunsetTime.setText(formatTime(calculate.sunset));
        // Two lines of text: onshore runs from civilDawn to sunrise and maritime from nauticalDawn
        // to civilDawn. The Onshore and Maritime labels come from string resources.
        binding.includeInfoLayout.tvCivilTime.setText(getString(Strings.co_sun_moon_Onshore) + ": " + formatTime(calculate.civilDawn) + " - " + formatTime(calculate.sunrise) + "\n" + getString(Strings.co_sun_moon_Maritime) + ": " + formatTime(calculate.nauticalDawn) + " - " + formatTime(calculate.civilDawn));
        // The evening counterpart of the dawn text: onshore runs from sunset to civilDusk and
        // maritime from civilDusk to nauticalDusk.
        binding.includeInfoLayout.tvTwilightTime.setText(getString(Strings.co_sun_moon_Onshore) + ": " + formatTime(calculate.sunset) + " - " + formatTime(calculate.civilDusk) + "\n" + getString(Strings.co_sun_moon_Maritime) + ": " + formatTime(calculate.civilDusk) + " - " + formatTime(calculate.nauticalDusk));
        // Morning golden hour runs from sunrise to goldenHourMorningEnd, and evening golden hour
        // from goldenHourEveningStart to sunset, e.g. AM: 06:10 - AM: 06:50 on the first line.
        binding.includeInfoLayout.tvGoldTime.setText(formatTime(calculate.sunrise) + " - " + formatTime(calculate.goldenHourMorningEnd) + "\n" + formatTime(calculate.goldenHourEveningStart) + " - " + formatTime(calculate.sunset));
        // Morning blue hour starts at nauticalDawn and ends at blueHourMorningEnd. The evening
        // range uses blueHourEveningStart and blueHourEveningEnd.
        binding.includeInfoLayout.tvBlueTime.setText(formatTime(calculate.nauticalDawn) + " - " + formatTime(calculate.blueHourMorningEnd) + "\n" + formatTime(calculate.blueHourEveningStart) + " - " + formatTime(calculate.blueHourEveningEnd));
    }

    /**
     * Only 0 and -1 give "--". Any other epoch millisecond value is formatted with the "a: hh:mm"
     * pattern in the zone set by initCityInfo.
     */
    public final String formatTime(long time) {
        if (time == 0 || time == -1) {
            return "--";
        }
        return timeFormat.format(time);
    }
}
