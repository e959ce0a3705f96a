/*
 * Runs the moon phase screen. It inflates the layout by hand into a binding, reads the time, time
 * zone and coordinates from intent extras, and fills the rise and set texts, the phase name and
 * the info list through refreshMoonInfo. The static zone is shared by all instances and feeds both
 * the location query and all three formatters, so times are computed and shown in one zone. The
 * calendar panel's DateSelector is bound again on each resume. DateSelector's static listener slot
 * is filled in onCreate and emptied in onDestroy. Toolbar buttons and the moon layout's day-change
 * callback are handled by separate listener classes that each receive this activity.
 */
package com.fenvaro.jpweatherinfo.moon_phase;

import util.Logger;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import app.moon.MoonPhaseCalculator;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import calc.Calculation;
import calendar.InfoItem;
import app.calendar.InfoListAdapter;
import app.moon.MoonDayViewHolder;
import app.resources.ColorRes;
import app.resources.DrawableRes;
import app.resources.IdRes;
import app.resources.LayoutRes;
import app.res2.StringResources;
import app.ui.stars.StarsUpdateListener;
import app.weather.model.ForecastTimeline;
import app.weather.model.LocationData;
import lunar.MoonLight;
import lunar.MoonLocation;
import lunar.MoonRiseSet;
import timing.TimeBuilder;
import databinding.MoonPhaseBinding;
import databinding.MoonCalendarBinding;
import widget.ToolbarClickListener;

import com.fenvaro.jpweatherinfo.moon_phase.moon_view.MoonPhaseLayout;
import com.fenvaro.jpweatherinfo.moon_phase.stars.StarsTwinkledView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import app.moon.listener.TimeLabelUpdater;
import listeners.MoonsetTimeClickListener;
import listeners.BackClickListener;
import listeners.MoonFunClickListener;
import listeners.NextFullMoonClickListener;
import listeners.NextNewMoonClickListener;
import listeners.AutoRotateClickListener;

public class MoonPhaseActivity extends AppCompatActivity {
    /**
     * Fixed to Locale.US; like the other two formatters, it is switched to zone in onCreate.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    /**
     * Formats the rise and set times; this formatter and weekdayFormat use the default locale.
     */
    public SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    public SimpleDateFormat weekdayFormat = new SimpleDateFormat("EEEE");
    /**
     * Reused across refreshes: refreshMoonInfo clears its entries and overwrites the rise time,
     * set time, age and phase index each time.
     */
    public final ForecastTimeline moonState = new ForecastTimeline();
    /**
     * Displays moonState.entries and is attached to the list only on the first refresh.
     */
    public final InfoListAdapter moonInfoAdapter = new InfoListAdapter();
    public DateSelector dateSelector = new DateSelector();
    /**
     * Phase index last written to the phase text; starting at -1 makes the first refresh write the
     * name for any other index.
     */
    public int lastMoonAge = -1;

    /**
     * Static, so it carries over between instances: onCreate replaces it only when a zone extra is
     * given and uses the default zone only while it is still null.
     */
    public static TimeZone zone;

    public LocationData query;

    public MoonPhaseBinding binding;

    /**
     * Shows the pressed icon while the moon layout is auto-advancing and the normal icon
     * otherwise.
     */
    public static void updateAutoRotateIcon(MoonPhaseActivity activity) {
        if (activity.binding.moonLayout.isAutoAdvancing) {
            activity.binding.autoRotateButton.setImageResource(DrawableRes.ic_library_auto_rotate_btn_pressed);
        } else {
            activity.binding.autoRotateButton.setImageResource(DrawableRes.ic_library_auto_rotate_btn);
        }
    }

    /**
     * Back first closes an open calendar panel and leaves the screen only when the panel is not
     * visible.
     */
    @Override
    public void onBackPressed() {
        if (binding.calendar.root.getVisibility() == View.VISIBLE) {
            binding.calendar.root.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    // Looks up a child view by id and fails with the id's resource name when it is missing
    private static View requireView(View parent, int id) {
        View view = Logger.findChildViewById(parent, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(id)));
        }
        return view;
    }

    /**
     * Order matters here. The title feature is requested before setContentView, the binding exists
     * before anything touches views, and the query is filled and clamped before refreshMoonInfo,
     * which throws on out-of-range coordinates.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setNavigationBarColor(getResources().getColor(ColorRes.base_cp_moon_page_bg));
        View root = getLayoutInflater().inflate(LayoutRes.base_cp_activity_moon_phase, null, false);
        // Every view goes through requireView, so a layout that lacks one of these ids fails here
        // with that id's resource name.
        View calendarRoot = requireView(root, IdRes.div_calendar);
        ImageView closeButton = (ImageView) requireView(calendarRoot, IdRes.iv_close);
        LinearLayout adsLayout = (LinearLayout) requireView(calendarRoot, IdRes.ll_ads);
        RecyclerView weekList = (RecyclerView) requireView(calendarRoot, IdRes.rv_week_list);
        TextView monthText = (TextView) requireView(calendarRoot, IdRes.tv_date_month);
        TextView yearText = (TextView) requireView(calendarRoot, IdRes.tv_date_year);
        ViewPager2 datePager = (ViewPager2) requireView(calendarRoot, IdRes.viewpage_date_select);
        MoonCalendarBinding calendarBinding = new MoonCalendarBinding((LinearLayout) calendarRoot, closeButton,
                adsLayout, weekList, monthText, yearText, datePager);
        LinearLayout functionLayout = (LinearLayout) requireView(root, IdRes.div_function_layout);
        MoonPhaseLayout moonLayout = (MoonPhaseLayout) requireView(root, IdRes.div_moon);
        LinearLayout moonsetLayout = (LinearLayout) requireView(root, IdRes.div_moonset_time_layout);
        ImageView resetIcon = (ImageView) requireView(root, IdRes.ic_reset);
        ImageView autoScrollIcon = (ImageView) requireView(root, IdRes.iv_auto_scroll);
        ImageView backIcon = (ImageView) requireView(root, IdRes.iv_back);
        ImageView funListIcon = (ImageView) requireView(root, IdRes.iv_moon_fun_list);
        ImageView nextFullMoonIcon = (ImageView) requireView(root, IdRes.iv_next_full_moon);
        ImageView nextNewMoonIcon = (ImageView) requireView(root, IdRes.iv_next_new_moon);
        RecyclerView moonInfoList = (RecyclerView) requireView(root, IdRes.rv_moon_info);
        StarsTwinkledView starsView = (StarsTwinkledView) requireView(root, IdRes.starts_twink_view);
        LinearLayout titleBar = (LinearLayout) requireView(root, IdRes.title_bar);
        TextView dayText = (TextView) requireView(root, IdRes.tv_day);
        TextView moonPhaseText = (TextView) requireView(root, IdRes.tv_moon_phase);
        TextView moonRiseText = (TextView) requireView(root, IdRes.tv_moon_rise);
        TextView moonSetText = (TextView) requireView(root, IdRes.tv_moon_set);
        binding = new MoonPhaseBinding((ConstraintLayout) root, calendarBinding, functionLayout, moonLayout,
                moonsetLayout, resetIcon, autoScrollIcon, backIcon, funListIcon,
                nextFullMoonIcon, nextNewMoonIcon, moonInfoList, starsView, titleBar,
                dayText, moonPhaseText, moonRiseText, moonSetText);
        setContentView(root);
        this.query = new LocationData();
        // The time to show, falling back to the current time when the extra is absent.
        long currentTimeMillis = getIntent().getLongExtra("key_time", System.currentTimeMillis());

        String stringExtra = getIntent().getStringExtra("key_zone");
        if (stringExtra != null) {
            zone = TimeZone.getTimeZone(stringExtra);
        }
        // Still null only when no extra was given and no earlier instance set it.
        if (zone == null) {
            zone = TimeZone.getDefault();
        }

        query.timeZone = zone;
        dateFormat.setTimeZone(zone);
        weekdayFormat.setTimeZone(zone);
        timeFormat.setTimeZone(zone);

        // Fallback coordinates used when the extras are absent.
        query.latitude = getIntent().getDoubleExtra("key_lat", 51.15);
        query.longitude = getIntent().getDoubleExtra("key_lon", -1.81);

        LocationData LocationData = query;
        double d = LocationData.longitude;
        // Clamps the coordinates to the ranges refreshMoonInfo checks, so bad extras are pinned
        // instead of causing a throw: a longitude of 200 becomes 180 and a latitude of -95 becomes
        // -90.
        if (d < -180.0) {
            LocationData.longitude = -180.0;
        } else if (d > 180.0) {
            LocationData.longitude = 180.0;
        }

        double d2 = LocationData.latitude;

        if (d2 < -90.0) {
            LocationData.latitude = -90.0;
        } else if (d2 > 90.0) {
            LocationData.latitude = 90.0;
        }

        binding.moonLayout.setBackground(true);
        binding.moonLayout.setMoonTime(currentTimeMillis, true, true);

        StarsTwinkledView stars = binding.starsView;
        // Runs in linear 4-second cycles with a repeat count of -1, passing each update to
        // StarsUpdateListener.
        stars.animator.setInterpolator(new LinearInterpolator());
        stars.animator.addUpdateListener(new StarsUpdateListener(stars));
        stars.animator.setDuration(4000L);
        stars.animator.setRepeatCount(-1);
        stars.animator.start();
        // Listen to day change event to update UI
        binding.moonLayout.setMoonDayChangeListener(new TimeLabelUpdater(this));
        refreshMoonInfo(currentTimeMillis);

        // Fills the static slot, which onDestroy clears so it does not keep a finished activity.
        DateSelector.moonDayChangeListener = new ActivityMoonDayListener(this);
        binding.resetButton.setOnClickListener(new ToolbarClickListener(this, 2));
        binding.moonsetTimeLayout.setOnClickListener(new MoonsetTimeClickListener(this));
        binding.backButton.setOnClickListener(new BackClickListener(this));
        binding.funListButton.setOnClickListener(new MoonFunClickListener(this));
        binding.nextFullMoonButton.setOnClickListener(new NextFullMoonClickListener(this));
        binding.autoRotateButton.setOnClickListener(new AutoRotateClickListener(this));
        binding.nextNewMoonButton.setOnClickListener(new NextNewMoonClickListener(this));
    }

    @Override
    public void onDestroy() {
        // The listener is static, so it is cleared here
        DateSelector.moonDayChangeListener = null;
        if (dateSelector.binding != null) {
            dateSelector.binding.adsLayout.getChildCount();
        }
        super.onDestroy();
    }

    /**
     * Each resume rebinds the calendar pickers, rebuilds monthStarts and refills the week row; any
     * failure there is only printed, so the screen still shows. It then gives the shared
     * MoonDayViewHolder instance five fresh week rows built with this activity.
     */
    @Override
    public void onResume() {
        super.onResume();
        DateSelector selector = dateSelector;
        MoonCalendarBinding calendarBinding = this.binding.calendar;
        try {
            selector.bindPickers(calendarBinding);
            selector.initMonthStarts();
            selector.setupWeekList(this, calendarBinding);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        MoonDayViewHolder weekView = MoonDayViewHolder.Holder.instance;
        weekView.firstRow = weekView.createWeekLayout(this);
        weekView.secondRow = weekView.createWeekLayout(this);
        weekView.thirdRow = weekView.createWeekLayout(this);
        weekView.fourthRow = weekView.createWeekLayout(this);
        weekView.fifthRow = weekView.createWeekLayout(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Halts the moon layout's auto-advance once the screen is stopped.
        binding.moonLayout.stopAutoAdvance();
    }

    /**
     * Recomputes everything for one instant. It fills the query's date fields in its zone and runs
     * the rise/set, position and light calculations. It rebuilds moonState's entries in the order
     * age, distance, altitude, azimuth and luminance. It then updates the rise and set texts, the
     * info list and, when the phase index changed, the phase name.
     */
    public final void refreshMoonInfo(long timeInMillis) {
        long riseTime;
        long setTime;
        ForecastTimeline moonState = this.moonState;
        LocationData location = this.query;
        Calendar instance = Calendar.getInstance();
        if (location.timeZone != null) {
            instance.setTimeZone(location.timeZone);
        }
        instance.setTimeInMillis(timeInMillis);
        location.timestamp = timeInMillis;
        location.year = instance.get(Calendar.YEAR);
        // Calendar months are zero-based, so March reads as 2 here and is stored as 3.
        location.month = instance.get(Calendar.MONTH) + 1;
        location.day = instance.get(Calendar.DAY_OF_MONTH);
        location.hour = instance.get(Calendar.HOUR_OF_DAY);
        location.minute = instance.get(Calendar.MINUTE);
        this.query = location;

        // Entries are rebuilt from scratch, so repeated refreshes never append duplicates.
        moonState.entries.clear();
        MoonRiseSet.Builder riseSetBuilder = new MoonRiseSet.Builder(null);
        double latitude = location.latitude;
        double longitude = location.longitude;
        // These checks throw IllegalArgumentException; the clamping in onCreate keeps the initial
        // coordinates within range.
        if (latitude < -90.0 || latitude > 90.0) {
            throw new IllegalArgumentException("Latitude out of range, -90.0 <= " + latitude + " <= 90.0");
        }
        riseSetBuilder.latitude = latitude;
        if (longitude < -180.0 || longitude > 180.0) {
            throw new IllegalArgumentException("Longitude out of range, -180.0 <= " + longitude + " <= 180.0");
        }
        riseSetBuilder.longitude = longitude;
        riseSetBuilder.on(location.year, location.month, location.day, location.hour, location.minute, 0);
        riseSetBuilder.timezone(location.timeZone);
        riseSetBuilder.fullCycle();
        MoonRiseSet.Parameters riseSetQuery = (MoonRiseSet.Parameters) riseSetBuilder;
        MoonRiseSet riseSet = riseSetQuery.execute();

        Date date = null;
        // A missing rise or set is stored as 0 and later shows as "-:-".
        if (riseSet.rise != null) {
            date = new Date(riseSet.rise.getTime());
        }
        if (date != null) {
            moonState.startTime = date.getTime();
        } else {
            moonState.startTime = 0;

        }
        Date date2 = null;
        if (riseSet.set != null) {
            date2 = new Date(riseSet.set.getTime());
        }
        if (date2 != null) {
            moonState.endTime = date2.getTime();
        } else {
            moonState.endTime = 0;
        }
        // The moon age comes from the query time after toZoneMinute converts it, and the phase
        // index comes from that age.
        long dayStart = MoonPhaseCalculator.toZoneMinute(location.timestamp, location.timeZone);
        moonState.count = moonState.cache.getMoonAge(dayStart, location.timeZone);
        moonState.index = moonState.cache.getPhaseIndex(moonState.count);
        moonState.addEntry(getString(StringResources.co_moon_Moonage), String.valueOf(moonState.count) + " Day");
        MoonLocation.Builder positionBuilder = new MoonLocation.Builder(null);
        positionBuilder.on(location.year, location.month, location.day, location.hour, location.minute, 0);
        positionBuilder.timezone(location.timeZone);
        positionBuilder.sameTimeAs(riseSetQuery);
        Calculation positionQuery = (MoonLocation.Parameters) positionBuilder;
        MoonLocation position = (MoonLocation) positionQuery.execute();
        moonState.addEntry(getString(StringResources.co_moon_Distance), String.format(Locale.getDefault(), "%.01f", position.distance) + " KM");
        moonState.addEntry(getString(StringResources.co_moon_VerticalAngle), String.format(Locale.getDefault(), "%.01f", position.altitude) + "\u00b0");
        moonState.addEntry(getString(StringResources.co_moon_AzimuthAngle), String.format(Locale.getDefault(), "%.01f", position.azimuth) + "\u00b0");
        MoonLight.Builder lightBuilder = new MoonLight.Builder(null);
        if (!(positionQuery instanceof TimeBuilder)) {
            throw new IllegalArgumentException("Cannot read the TimeParameter");
        }
        // Gives the light query a clone of the position query's calendar, so both use the same
        // time without sharing one Calendar object; a position query that is not a TimeBuilder is
        // rejected above.
        lightBuilder.calendar = (Calendar) ((TimeBuilder) positionQuery).calendar.clone();
        lightBuilder.timezone(location.timeZone);
        // Turns the lit fraction into a whole percent, e.g. 0.984 becomes 98.
        long round = Math.round(((MoonLight) lightBuilder.execute()).fraction * 100.0d);
        int i = moonState.count;
        // Age 1 is forced to 0% and age 15 to 100%. Otherwise values under 1 become 1, and values
        // of 97 or more become 100 minus the age's distance from 15, so 98 at age 14 or 16 shows
        // 99, and at age 13 it shows 98.
        if (i == 1) {
            round = 0;
        } else if (i == 15) {
            round = 100;
        } else if (round < 1) {
            round = 1;
        } else if (round >= 97) {
            round = 100 - Math.abs(15 - moonState.count);
        }
        moonState.addEntry(getString(StringResources.co_moon_Luminance), String.valueOf(round) + "%");
        // Placeholder for a missing time; it is reused for the set text and replaced there only
        // when a set time exists.
        String str = "-:-";
        if (moonState.startTime == 0) {
            riseTime = 0;
        } else {
            riseTime = moonState.startTime;
        }
        if (moonState.endTime == 0) {
            setTime = 0;
        } else {
            setTime = moonState.endTime;
        }
        binding.moonRiseText.setText(riseTime == 0 ? str : timeFormat.format(riseTime));
        TextView textView = binding.moonSetText;
        if (setTime != 0) {
            str = timeFormat.format(setTime);
        }
        textView.setText(str);


        // Update moon entries to list
        InfoListAdapter adapter = moonInfoAdapter;
        List<InfoItem> list = moonState.entries;
        List<InfoItem> current = adapter.items;
        // The first fill attaches a layout manager and the adapter; later refreshes swap in the
        // new list and notify each position with payload 1 so rows rebind in place.
        if (current == null || current.size() == 0) {
            adapter.items = list;
            this.binding.moonInfoList.setLayoutManager(new LinearLayoutManager(this));
            this.binding.moonInfoList.setAdapter(adapter);
        } else {
            adapter.items = list;
            for (int i2 = 0; i2 < list.size(); i2++) {
                adapter.notifyItemChanged(i2, 1);
            }
        }

        // Rewrites the phase name only when the phase index changes.
        if (this.lastMoonAge != this.moonState.index) {
            this.lastMoonAge = this.moonState.index;
            this.binding.moonPhaseText.setText(MoonPhaseCalculator.getPhaseName(this.lastMoonAge));
        }

    }
}
