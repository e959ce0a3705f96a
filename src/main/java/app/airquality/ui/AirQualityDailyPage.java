/*
 * Shows a horizontal list of daily air quality entries for one city, each item drawn as two bars
 * (the day's max and min) and a curve segment joining the day's value to its neighbours. loadData
 * fetches the city's AirQuality, bindData picks the series for the selected mode (1, 2 or 6,
 * chosen by three buttons), and showItems computes the shared bar and curve ranges, refreshes the
 * adapter and starts the animation or defers it until the page is shown. Each animator tick writes
 * its fraction into the scale fields and re-renders every holder in visibleHolders through
 * updateItem, which reads those ranges and scales. The attach listener keeps visibleHolders
 * matched to the item views currently attached.
 */
package app.airquality.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.weatherui.JmaResDrawable;
import app.weatherui.LayoutIds;
import app.weatherui.ViewIds;
import app.weatherui.WeatherUiApi;

import compat.ColorCompat.DrawableHelper;

import fenvaro.lib.weather.ui_helper.cos_view._DashBarView;
import fenvaro.lib.weather.ui_helper.cos_view._DashCurveView;
import fenvaro.lib.weather.ui_helper.cos_view._MarqueeTextView;
import fenvaro.lib.weather.ui_helper.utils.FractionAnimator;
import fenvaro.lib.weather.ui_helper.utils.ItemViewHolder;
import fenvaro.lib.weather.ui_helper.utils.ViewPool;

import page.PageListener;

import ui.daily.DailyItemBinding;
import ui.forecast.ForecastLayoutBinding;

import model.AirQuality;
import city.CityFlags;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

public class AirQualityDailyPage extends PageListener {


    public final ForecastLayoutBinding binding;
    /**
     * timeFormat uses the date pattern from the preference manager, read once here; weekFormat's
     * "EE" gives the short weekday name, with US locale for both.
     */
    public final SimpleDateFormat timeFormat, weekFormat;

    // State
    public int textColor;
    public int secondaryTextColor;
    public float textScale = 1.0f;
    public int cityIndex;
    /**
     * A fresh Object can never be identical to what loadData fetches, so the first loadData always
     * applies its result, even when the city has no data and the result is null.
     */
    public Object pendingData = new Object();  // default init pendingData
    /**
     * Last non-null data passed to bindData; switchMode rebinds it, and it is null while the
     * loading indicator is shown.
     */
    public AirQuality currentData;

    // Mode shown by the buttons: 1, 2 or 6
    public int selectedMode;

    // Button
    public Drawable selectedBackground, normalBackground;

    // Bar & Curve
    public double maxBarValue, minBarValue;
    /**
     * Bar range comes from each item's maxValue and minValue, curve range from each item's value;
     * showItems computes both over the whole list.
     */
    public double maxCurveValue, minCurveValue;

    // UI Baseline
    public final ViewPool holderFactory;
    public final FractionAnimator animator;
    public final Context context;

    // Data model
    public final ArrayList<AirQuality.DailyItem> dailyItems = new ArrayList<>();

    // Animator
    public float barScaleA = 1.0f;
    /**
     * The animator sets all three scales to the same fraction; at 1 the values are drawn unscaled.
     */
    public float barScaleB = 1.0f;
    public float curveScale = 1.0f;
    /**
     * Holders whose views are attached to the window; only these are re-rendered on each animation
     * tick.
     */
    public final HashSet<ItemViewHolder> visibleHolders = new HashSet<>();
    /**
     * Set when data arrives while the page is not shown, so onShown can start the animation later;
     * stopAnimator clears it.
     */
    public boolean animationPending = false;

    public AirQualityDailyPage(ForecastLayoutBinding _binding) {
        binding = _binding;
        context = binding.getRoot().getContext();
        timeFormat = new SimpleDateFormat(WeatherUiApi.preferenceManager.getDatePattern(), Locale.US);
        weekFormat = new SimpleDateFormat("EE", Locale.US);

        ((RecyclerView) binding.recyclerViewInternal).setItemAnimator(null);
        ((RecyclerView) binding.recyclerViewInternal).setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        ((RecyclerView) binding.recyclerViewInternal).setAdapter(adapter);

        // Listener 监听 item 的 附加 和 分离 状态
        ((RecyclerView) binding.recyclerViewInternal).addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // findContainingViewHolder returns null for a view that is not inside this
                // RecyclerView, hence the null check.
                final ItemViewHolder holder = (ItemViewHolder) ((RecyclerView) binding.recyclerViewInternal).findContainingViewHolder(view);
                if (null != holder) {
                    visibleHolders.remove(holder);
                }
            }

            @Override
            public void onChildViewAttachedToWindow(View view) {
                final ItemViewHolder holder = (ItemViewHolder) ((RecyclerView) binding.recyclerViewInternal).findContainingViewHolder(view);
                if (null != holder) {
                    visibleHolders.add(holder);
                    // Rendering on attach makes a scrolled-in item show the current animation
                    // fraction, because ticks only reach holders already in the set.
                    updateItem(holder);
                }
            }
        });


        // Supplies inflated item layouts to onCreateViewHolder through take().
        holderFactory = new ViewPool(LayoutIds._base_view_air_quality_page_daily_item, (RecyclerView) binding.recyclerViewInternal, 6);
        animator = new FractionAnimator();
        animator.addTarget(new FractionAnimator.AnimationTarget() {
            @Override
            public void setFraction(float fraction) {
                // All scales are written before any holder is updated, so updateItem never sees a
                // mix of old and new fractions.
                barScaleA = fraction;
                barScaleB = fraction;
                curveScale = fraction;
                for (ItemViewHolder holder : visibleHolders) {
                    updateItem(holder);
                }
            }
        }, 0, 3500, new LinearInterpolator());

        // Mode 1 matches the right button; applyTheme and switchMode map right to 1, inner to 2
        // and left to 6.
        selectedMode = 1;
        ((AppCompatTextView) binding.rightViewInternal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are dropped while WeatherUiApi reports throttling, so rapid taps do not
                // trigger a mode switch each.
                if (WeatherUiApi.isThrottled()) {
                    return;
                }
                switchMode(1);
            }
        });
        ((AppCompatTextView) binding.innerViewInternal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (WeatherUiApi.isThrottled()) {
                    return;
                }
                switchMode(2);
            }
        });
        ((AppCompatTextView) binding.leftViewInternal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (WeatherUiApi.isThrottled()) {
                    return;
                }
                switchMode(6);
            }
        });

    }

    // Lifecycle

    @Override
    public void onStateChanged(int cityId, int changedTypes, boolean wasCurrent) {
        // Reloads only for the city this page shows and only when bit 0x40 is set in changedTypes.
        if (cityId == cityIndex) {
            if ((changedTypes & 0x40) != 0) {
                loadData();
            }
        }
    }

    @Override
    public void onShown() {
        // Start the animation that was left pending while the page was not shown
        if (animationPending) {
            // Starts the animation deferred by showItems; with no pending start nothing happens.
            if (shown) {
                animator.animator.start();
            } else {
                animationPending = true;
            }
        }
    }

    @Override
    public void onHidden() {
        // Ends the animation and drops any pending start, so showing the page again does not
        // replay it until new data is shown.
        stopAnimator();
    }

    @Override
    public void setCityIndex(int cityIndex) {
        this.cityIndex = cityIndex;
        // The city index must be set before loading, since loadData reads flags for cityIndex.
        loadData();
    }

    @Override
    public void applyTheme(int textColor, int secondaryTextColor, float textScale, boolean isDark) {
        // Colours and scale are kept for items created later in onCreateViewHolder.
        this.textColor = textColor;
        this.secondaryTextColor = secondaryTextColor;
        this.textScale = textScale;

        // Background & View States
        selectedBackground = DrawableHelper.getDrawable(context, isDark ?
                JmaResDrawable._base_air_quality_daily_btn_bg_dark_on :
                JmaResDrawable._base_air_quality_daily_btn_bg_on);
        // Both backgrounds are rebuilt for dark or light and reused by createTransitionDrawable
        // during mode switches.
        normalBackground = DrawableHelper.getDrawable(context, isDark ?
                JmaResDrawable._base_air_quality_daily_btn_bg_dark_off :
                JmaResDrawable._base_air_quality_daily_btn_bg_off);
        ((AppCompatTextView) binding.titleViewInternal).setTextColor(textColor);
        ((AppCompatTextView) binding.titleViewInternal).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18 * textScale);
        ((ContentLoadingProgressBar) binding.footerViewInternal).setIndeterminateTintList(ColorStateList.valueOf(isDark ? 0xFFFF8A00 : 0xFFFFFFFF));
        ((AppCompatTextView) binding.rightViewInternal).setTextColor(textColor);
        ((AppCompatTextView) binding.innerViewInternal).setTextColor(textColor);
        ((AppCompatTextView) binding.leftViewInternal).setTextColor(textColor);
        ((AppCompatTextView) binding.rightViewInternal).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14 * textScale);
        ((AppCompatTextView) binding.innerViewInternal).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14 * textScale);
        ((AppCompatTextView) binding.leftViewInternal).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14 * textScale);
        ((AppCompatTextView) binding.rightViewInternal).setBackgroundDrawable(selectedMode == 1 ? selectedBackground : normalBackground);
        ((AppCompatTextView) binding.innerViewInternal).setBackgroundDrawable(selectedMode == 2 ? selectedBackground : normalBackground);
        ((AppCompatTextView) binding.leftViewInternal).setBackgroundDrawable(selectedMode == 6 ? selectedBackground : normalBackground);
    }

    // RecyclerView

    public final RecyclerView.Adapter<ItemViewHolder> adapter = new RecyclerView.Adapter<ItemViewHolder>() {

        // Takes a view from the pool, looks up its five child views, throws if one is missing, and
        // stores a DailyItemBinding in holder.tag for onBindViewHolder and updateItem.
        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final ItemViewHolder holder = new ItemViewHolder(holderFactory.take());
            View itemView = holder.itemView;
            _DashBarView barMax = itemView.findViewById(ViewIds.base_air_quality_daily_DashBarView_max);
            _DashBarView barMin = itemView.findViewById(ViewIds.base_air_quality_daily_DashBarView_min);
            _DashCurveView curve = itemView.findViewById(ViewIds.base_air_quality_daily_DashCurveView);
            AppCompatTextView tvDate = itemView.findViewById(ViewIds.base_air_quality_daily_tv_date);
            _MarqueeTextView tvWeek = itemView.findViewById(ViewIds.base_air_quality_daily_tv_week);

            // The first view that is missing from the item layout
            int missingId;
            // Checked in a fixed order, so the error names the first missing view; missingId stays
            // 0 only when all five are present.
            if (barMax == null) {
                missingId = ViewIds.base_air_quality_daily_DashBarView_max;
            } else if (barMin == null) {
                missingId = ViewIds.base_air_quality_daily_DashBarView_min;
            } else if (curve == null) {
                missingId = ViewIds.base_air_quality_daily_DashCurveView;
            } else if (tvDate == null) {
                missingId = ViewIds.base_air_quality_daily_tv_date;
            } else if (tvWeek == null) {
                missingId = ViewIds.base_air_quality_daily_tv_week;
            } else {
                missingId = 0;
            }
            if (missingId != 0) {
                // getResourceName turns the id into its package:type/name form for a readable
                // message.
                String resourceName = itemView.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }

            DailyItemBinding binding = new DailyItemBinding(
                    (ConstraintLayout) itemView,
                    barMax,
                    barMin,
                    curve,
                    tvDate,
                    tvWeek);

            // Set Theme
            tvDate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12 * textScale);
            tvWeek.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12 * textScale);
            tvDate.setTextColor(textColor);
            tvWeek.setTextColor(secondaryTextColor);

            // Bar labels always use scale 1.0, while the date, weekday and curve texts follow
            // textScale.
            final float newTextScale = 1.0f;
            barMax.setTextColorAndScale(textColor, newTextScale);
            barMin.setTextColorAndScale(textColor, newTextScale);

            final int oldTextColor = AirQualityDailyPage.this.textColor;
            final float oldTextScale = AirQualityDailyPage.this.textScale;
            // The curve's paint is touched and redrawn only when colour or scale differs from what
            // the view already holds.
            if (oldTextColor != curve.textColor
                    || oldTextScale != curve.textScale) {
                curve.textColor = oldTextColor;
                curve.textScale = oldTextScale;
                curve.textPaint.setTextSize(curve.textSize * oldTextScale);
                curve.textPaint.setColor(oldTextColor);
                curve.invalidate();
            }
            final float newBarWidthRatio = 0.125f;
            final float newCenterRatioA = 1F / 3f;
            // barMax gets centerXRatio 1/3 and barMin 2/3 with the same width ratio 0.125; each is
            // invalidated only if a value changed.
            if (newBarWidthRatio != barMax.barWidthRatio
                    || newCenterRatioA != barMax.centerXRatio) {
                barMax.barWidthRatio = newBarWidthRatio;
                barMax.centerXRatio = newCenterRatioA;
                barMax.invalidate();
            }
            final float newCenterRatioB = 2F / 3f;
            if (newBarWidthRatio != barMin.barWidthRatio
                    || newCenterRatioB != barMin.centerXRatio) {
                barMin.barWidthRatio = newBarWidthRatio;
                barMin.centerXRatio = newCenterRatioB;
                barMin.invalidate();
            }
            holder.tag = binding;
            return holder;
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            // data.time is used as epoch milliseconds, the unit Date(long) expects.
            final AirQuality.DailyItem data = dailyItems.get(position);
            final DailyItemBinding itemBinding = (DailyItemBinding) holder.tag;

            // Date
            itemBinding.tvDate.setText(timeFormat.format(new Date(data.time)));

            // Week
            itemBinding.tvWeek.setText(weekFormat.format(new Date(data.time)));

            // Bars, curve, colours and labels are drawn by updateItem so binding and animation
            // ticks share one code path.
            updateItem(holder);
        }

        @Override
        public int getItemCount() {
            return dailyItems.size();
        }
    };

    // Misc

    public final void updateItem(ItemViewHolder holder) {
        // The position is -1 while the holder has no adapter position and can fall outside the
        // list after a data change; both cases skip drawing.
        int _position = holder.getAdapterPosition();
        if (_position < 0 || _position >= dailyItems.size()) {
            return;
        }

        final AirQuality.DailyItem data = dailyItems.get(_position);
        final DailyItemBinding itemBinding = (DailyItemBinding) holder.tag;

        // Curve Previous Value
        double previousValue = Double.NaN;
        if (_position != 0) {
            previousValue = dailyItems.get(_position - 1).value;
        }

        // Curve Next Value
        double nextValue = Double.NaN;
        if (_position != dailyItems.size() - 1) {
            nextValue = dailyItems.get(_position + 1).value;
        }

        // Update Curve
        _DashCurveView curve = itemBinding.curve;
        double curveMax = maxCurveValue;
        // Keeps the range from being inverted before normalizing: with max 3 and min 5 both ends
        // become 5.
        if (curveMax < minCurveValue) {
            curveMax = minCurveValue;
        }
        float previousY = curve.normalize(previousValue, minCurveValue, curveMax, curveScale);
        float currentY = curve.normalize(data.value, minCurveValue, curveMax, curveScale);
        float nextY = curve.normalize(nextValue, minCurveValue, curveMax, curveScale);
        // The curve is redrawn only when one of its three points moved.
        if (previousY != curve.leftValue || currentY != curve.centerValue || nextY != curve.rightValue) {
            curve.leftValue = previousY;
            curve.centerValue = currentY;
            curve.rightValue = nextY;
            curve.invalidate();
        }

        // Update Max BarView
        itemBinding.barMax.setFillFromValue(data.maxValue, minBarValue, maxBarValue, barScaleA);

        // Update Min BarView
        itemBinding.barMin.setFillFromValue(data.minValue, minBarValue, maxBarValue, barScaleA);

        // Curve Value
        final double curveValue = curveScale * data.value;

        // Curve Color
        int color = AirQuality.getLevelColor(selectedMode, curveValue);
        // The line is always white and only the dot takes the level colour; redraw only when
        // either differs.
        if (0xFFFFFFFF != itemBinding.curve.lineColor || color != itemBinding.curve.dotColor) {
            itemBinding.curve.lineColor = 0xFFFFFFFF;
            itemBinding.curve.dotColor = color;
            itemBinding.curve.invalidate();
        }

        // Curve Text
        itemBinding.curve.setText(AirQuality.formatValue(curveValue));

        // Max Bar Value
        final double maxBarValue = barScaleA * data.maxValue;

        // Max Bar Color
        color = AirQuality.getLevelColor(selectedMode, maxBarValue);
        itemBinding.barMax.setBarColor(color);

        // Max Text
        itemBinding.barMax.setText(AirQuality.formatValue(maxBarValue));

        // Min Bar Value
        final double minBarValue = barScaleB * data.minValue;

        // Min Bar Color
        color = AirQuality.getLevelColor(selectedMode, minBarValue);
        itemBinding.barMin.setBarColor(color);

        // Min Text
        itemBinding.barMin.setText(AirQuality.formatValue(minBarValue));
    }

    /**
     * Reselecting the current mode does nothing; otherwise the old and new buttons cross-fade
     * their backgrounds over 350 ms and currentData is rebound so the list shows the new mode's
     * series.
     */
    public final void switchMode(int mode) {
        if (selectedMode == mode) {
            return;
        }

        // Last Mode selected Button
        AppCompatTextView lastSelectBtn;
        // Any mode other than 6 or 2 maps to the right button, matching the default branch in
        // bindData.
        switch (selectedMode) {
            case 6:
                lastSelectBtn = (AppCompatTextView) binding.leftViewInternal;
                break;
            case 2:
                lastSelectBtn = (AppCompatTextView) binding.innerViewInternal;
                break;
            default:
                lastSelectBtn = (AppCompatTextView) binding.rightViewInternal;
                break;
        }

        // current Mode
        selectedMode = mode;

        // current Mode select Button
        AppCompatTextView _v;
        switch (selectedMode) {
            case 6:
                _v = (AppCompatTextView) binding.leftViewInternal;
                break;
            case 2:
                _v = (AppCompatTextView) binding.innerViewInternal;
                break;
            default:
                _v = (AppCompatTextView) binding.rightViewInternal;
                break;
        }

        // Animate
        final int animTime = 350;
        boolean fade = true;
        // The new button fades from normal to selected and the old one from selected to normal.
        TransitionDrawable newTransitionDrawable = createTransitionDrawable(fade);
        _v.setBackgroundDrawable(newTransitionDrawable);
        newTransitionDrawable.startTransition(animTime);
        boolean fadeLast = false;
        TransitionDrawable lastTransitionDrawable = createTransitionDrawable(fadeLast);
        lastSelectBtn.setBackgroundDrawable(lastTransitionDrawable);
        lastTransitionDrawable.startTransition(animTime);

        //  Refresh
        if (null != currentData) {
            // Before any data is loaded only the buttons change; the next loadData binds with the
            // new mode.
            bindData(currentData);
        }

    }

    // Button's TransitionDrawable
    public final TransitionDrawable createTransitionDrawable(boolean fadeIn) {
        // Layer 0 is the start and layer 1 the end of the transition; with cross-fade enabled the
        // first layer fades out as the second fades in. Both backgrounds come from applyTheme, so
        // it has to run before a switch.
        TransitionDrawable td = new TransitionDrawable(new Drawable[]{
                fadeIn ? normalBackground : selectedBackground,
                fadeIn ? selectedBackground : normalBackground});
        td.setCrossFadeEnabled(true);
        return td;
    }

    public final void stopAnimator() {
        // Only a running animator is ended; the pending flag is cleared either way.
        if (animator.animator.isRunning()) {
            animator.animator.end();
        }
        animationPending = false;
    }

    // Data Binding

    public final void loadData() {
        CityFlags cf = WeatherUiApi.preferenceManager.getCityFlags(cityIndex);
        // A city without flags is treated the same as a city without air quality data.
        AirQuality data = cf == null ? null : cf.getAirQuality();
        // An identity check, not equals: the same object is skipped, while a new object with equal
        // content is rebound and restarts the animation.
        if (pendingData == data) {
            return;
        }
        pendingData = data;
        // With no data the list is made invisible, keeping its layout space, and the progress bar
        // is shown while the animation stops.
        if (null == data) {
            currentData = null;
            stopAnimator();
            ((RecyclerView) binding.recyclerViewInternal).setVisibility(View.INVISIBLE);
            ((ContentLoadingProgressBar) binding.footerViewInternal).setVisibility(View.VISIBLE);
        } else {
            bindData(data);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void showItems(int mode, List<AirQuality.DailyItem> dailyList) {
        // For null or empty input the list is cleared and maxBarValue reset to 1, while the other
        // range bounds keep their previous values.
        if (dailyList == null || dailyList.isEmpty()) {
            selectedMode = mode;
            maxBarValue = 1D;
            dailyItems.clear();
            adapter.notifyDataSetChanged();
            stopAnimator();

        } else {
            selectedMode = mode;
            // Ranges are seeded from the first item and widened by the rest: maxValues 40 and 55,
            // minValues 10 and 8, values 20 and 30 give bars 8 to 55 and curve 20 to 30.
            maxBarValue = dailyList.get(0).maxValue;
            minBarValue = dailyList.get(0).minValue;
            maxCurveValue = minCurveValue = dailyList.get(0).value;
            for (int i = 1; i < dailyList.size(); i++) {
                maxBarValue = Math.max(dailyList.get(i).maxValue, maxBarValue);
                minBarValue = Math.min(dailyList.get(i).minValue, minBarValue);
                maxCurveValue = Math.max(dailyList.get(i).value, maxCurveValue);
                minCurveValue = Math.min(dailyList.get(i).value, minCurveValue);
            }
            dailyItems.clear();
            dailyItems.addAll(dailyList);
            adapter.notifyDataSetChanged();
            // Starts at once if the page is visible, otherwise onShown starts it.
            if (shown) {
                animator.animator.start();
            } else {
                animationPending = true;
            }
        }
    }

    /**
     * Shows the list, hides the progress bar and passes the series for selectedMode to showItems;
     * the default branch covers mode 1 and any other value.
     */
    public final void bindData(AirQuality data) {

        // 在切换模式按钮的时候也会被调用
        currentData = data;
        ((RecyclerView) binding.recyclerViewInternal).setVisibility(View.VISIBLE);
        ((ContentLoadingProgressBar) binding.footerViewInternal).setVisibility(View.GONE);

        switch (selectedMode) {
            case 6:
                showItems(selectedMode, data.dailyType6);
                break;
            case 2:
                showItems(selectedMode, data.dailyType2);
                break;
            default:
                showItems(selectedMode, data.dailyType1);
                break;
        }

    }

}
