/*
 * Builds a page with a RecyclerView of a city's WeatherAlert items and nearby DailyForecast2
 * quakes, and a second pane (listContainer) that slides in over the list to show either alert
 * details or an EarthquakeSceneCard summary. setCityId and onDataUpdated rebuild the list through
 * refreshItems. A row tap goes through AlertItemClickListener to showAlertDetail or showSummary,
 * which set expanded and run slideAnimator forward, and the back callback reverses it. The
 * animator listener uses expanded to settle visibility when each slide ends, and enables back
 * handling only while the pane is open. onStart adds the back callback and onStop ends any slide
 * and removes it, so the two calls must pair.
 */
package app.ui.alert;

import card.CardStyle;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fenvaro.lib.weather.ui_helper.cos_view._HelperRootView;
import fenvaro.lib.weather.ui_helper.google_map._GmsMapView;
import fenvaro.lib.weather.ui_helper.utils.FractionAnimator;
import fenvaro.lib.weather.ui_helper.utils.ItemViewHolder;
import fenvaro.lib.weather.ui_helper.utils.ViewPool;

import city.CityFlags;
import model.DailyForecast2;
import model.WeatherAlert;

import helper.AbstractPageHelper;

import ui.binding.AlertSceneBinding;

import app.weatherui.LayoutIds;
import res.StringIds;
import app.weatherui.ViewIds;
import app.weatherui.WeatherUiApi;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class AlertSceneHelper extends AbstractPageHelper {
    public final AlertSceneBinding binding;
    public final FragmentActivity fragmentActivity;
    /**
     * One fraction drives both slide targets below: start runs it toward the open pane and back
     * reverses it toward the list.
     */
    public final FractionAnimator slideAnimator = new FractionAnimator();
    /**
     * The pattern is fixed at construction from the preferences; refreshItems resets only its time
     * zone, to the current city's.
     */
    public final SimpleDateFormat timeFormat;
    /**
     * Set to true by showAlertDetail and showSummary before any slide; after construction only the
     * back callback clears it, before reversing. The animator listener reads it to pick the final
     * visibilities.
     */
    public boolean expanded = false;
    /**
     * City identifier set by setCityId; onDataUpdated compares it with cityId and refreshItems
     * passes it to getCityFlags.
     */
    public int dayIndex;
    /**
     * These four theme values are cached by onThemeChanged so that row holders created later in
     * onCreateViewHolder get matching sizes and colors.
     */
    public float textScale = 1f;
    public int titleColor;
    public int subtitleColor;
    public boolean darkBackground;
    /**
     * Starts disabled and is enabled only when a slide ends with expanded true, so while the list
     * is showing, back presses go to other handlers.
     */
    public final OnBackPressedCallback backCallback = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            // Clearing expanded before reverse makes onAnimationEnd hide the pane and disable this
            // callback again.
            if (expanded && !slideAnimator.animator.isRunning() && shown) {
                expanded = false;
                slideAnimator.animator.reverse();
            }
        }
    };
    /**
     * Adapter data, with alerts first and then filtered quakes; refreshItems clears and refills
     * it.
     */
    public final ArrayList<Object> items = new ArrayList<>();
    public final ViewPool itemLayoutHelper;
    public final RecyclerView.Adapter<ItemViewHolder> adapter = new RecyclerView.Adapter() {
        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        @androidx.annotation.NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
            // Row views are taken from the pool instead of being inflated here.
            View itemView = itemLayoutHelper.take();
            ItemViewHolder holder = new ItemViewHolder(itemView);
            // Each holder gets its own listener bound to this helper; the listener reads the tag
            // set in onBindViewHolder.
            holder.setItemClickListener(new AlertItemClickListener(AlertSceneHelper.this));
            AppCompatTextView textView1 = (AppCompatTextView) holder.findView(ViewIds.base_alert_item_tv_title);
            AppCompatTextView textView2 = (AppCompatTextView) holder.findView(ViewIds.base_alert_item_tv_des);
            // Size and color are applied only when a holder is created, so onThemeChanged does not
            // restyle rows that already exist. Example: textScale 1.2 gives 18 dip for the title
            // and 15.6 dip for the description.
            textView1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15 * textScale);
            textView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13 * textScale);
            textView1.setTextColor(subtitleColor);
            textView2.setTextColor(titleColor);
            // The divider is translucent black (alpha 0x4d) on dark backgrounds and translucent
            // white otherwise.
            if (darkBackground) {
                holder.findView(ViewIds.base_alert_item_line).setBackgroundColor(0x4d000000);
            } else {
                holder.findView(ViewIds.base_alert_item_line).setBackgroundColor(0x4dffffff);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(@androidx.annotation.NonNull RecyclerView.ViewHolder holder, int position) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            // The tag is refreshed on every bind, so a click reports the item now at this position
            // and not the one the holder was first bound to.
            viewHolder.tag = items.get(position);
            AppCompatTextView textView1 = (AppCompatTextView) viewHolder.findView(ViewIds.base_alert_item_tv_title);
            AppCompatTextView textView2 = (AppCompatTextView) viewHolder.findView(ViewIds.base_alert_item_tv_des);
            if (viewHolder.tag instanceof WeatherAlert) {
                WeatherAlert alert = (WeatherAlert) viewHolder.tag;
                textView1.setText(alert.title);
                // An alert with an empty summary shows its detail text instead.
                textView2.setText(TextUtils.isEmpty(alert.summary) ? alert.detail : alert.summary);
            } else if (viewHolder.tag instanceof DailyForecast2) {
                DailyForecast2 forecast = (DailyForecast2) viewHolder.tag;
                textView1.setText(forecast.title);
                textView2.setText(forecast.description);
            }
        }
    };

    public final EarthquakeSceneCard alertLoader;

    /**
     * Inflates the scene into parent and attaches it at once, then sets up the list, the time
     * format, the slide animation and the summary card.
     */
    public AlertSceneHelper(@androidx.annotation.NonNull ViewGroup parent, Lifecycle lifecycle) {
        // The back dispatcher and the layout inflater come from the activity, so any other context
        // is rejected with IllegalArgumentException.
        if (!(parent.getContext() instanceof FragmentActivity)) {
            throw new IllegalArgumentException("_AlertSceneHelper:parent.getContext()必须是FragmentActivity，实际=" + parent.getContext());
        }
        fragmentActivity = ((FragmentActivity) parent.getContext());
        binding = AlertSceneBinding.inflate(fragmentActivity.getLayoutInflater(), parent, true);
        setRootView((_HelperRootView) binding.rootView);
        ((RecyclerView) binding.alertList).setItemAnimator(null);
        ((RecyclerView) binding.alertList).setLayoutManager(new LinearLayoutManager(fragmentActivity, RecyclerView.VERTICAL, false));
        itemLayoutHelper = new ViewPool(LayoutIds._base_view_alert_page_item, (RecyclerView) binding.alertList, 1);
        ((RecyclerView) binding.alertList).setAdapter(adapter);
        // The pattern is the preferred date pattern, a space, then HH:mm for 24-hour time or h:mm
        // a for 12-hour time; for example, yyyy-MM-dd with 12-hour time gives yyyy-MM-dd h:mm a.
        // Locale.US fixes the AM/PM text.
        StringBuilder timePatBuilder = new StringBuilder("" + WeatherUiApi.preferenceManager.getDatePattern()).append(" ");
        timePatBuilder.append(WeatherUiApi.preferenceManager.is24HourFormat() ? "HH:mm" : "h:mm a");
        timeFormat = new SimpleDateFormat(timePatBuilder.toString(), Locale.US);
        // The list and the empty text move left by fraction times the container width, so at
        // fraction 1 they sit a full width off-screen.
        slideAnimator.addTarget(new FractionAnimator.AnimationTarget() {
            @Override
            public void setFraction(float fraction) {
                ((RecyclerView) binding.alertList).setTranslationX(-binding.listContainer.getWidth() * fraction);
                ((AppCompatTextView) binding.emptyText).setTranslationX(-binding.listContainer.getWidth() * fraction);
            }
        }, 0, 400, new AccelerateInterpolator());
        slideAnimator.addTarget(new FractionAnimator.AnimationTarget() {
            @Override
            public void setFraction(float fraction) {
                // listContainer starts one width to the right and reaches 0 at fraction 1; for
                // example, width 1080 and fraction 0.25 give 810.
                binding.listContainer.setTranslationX((1 - fraction) * binding.listContainer.getWidth());
            }
        }, 200, 600, new DecelerateInterpolator());
        slideAnimator.animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // At the start of either direction all three views are made visible so both sides
                // render during the slide, and back stays off until the slide ends.
                binding.listContainer.setVisibility(View.VISIBLE);
                ((RecyclerView) binding.alertList).setVisibility(View.VISIBLE);
                ((AppCompatTextView) binding.emptyText).setVisibility(View.VISIBLE);
                backCallback.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The final state follows expanded: open leaves only listContainer visible, and
                // closed leaves the list and empty text visible and listContainer gone.
                binding.listContainer.setVisibility(expanded ? View.VISIBLE : View.GONE);
                ((RecyclerView) binding.alertList).setVisibility(expanded ? View.GONE : View.VISIBLE);
                ((AppCompatTextView) binding.emptyText).setVisibility(expanded ? View.GONE : View.VISIBLE);
                backCallback.setEnabled(expanded);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancelled slide settles like a finished one, so visibility and back handling
                // never stay in the mid-slide state.
                onAnimationEnd(animation);
            }
        });
        expanded = false;
        // The card is given summaryContainer, the pane that showSummary fills.
        alertLoader = new EarthquakeSceneCard(binding.summaryContainer, lifecycle);
    }

    @Override
    public void onDataUpdated(int cityId, int flags, boolean isAddressChanged) {
        // Flag bit 0x20 rebuilds the list only for this page's city; bit 0x100 redraws the card's
        // map only when the card's loaded result belongs to cityId.
        if (cityId == dayIndex && (flags & 0x20) != 0) {
            refreshItems();
        }

        EarthquakeSceneCard loader = alertLoader;
        if ((flags & 0x100) != 0) {
            CityFlags cityFlags = loader.result;
            if (cityFlags != null && cityFlags.getCityData().id == cityId) {
                loader.drawMap();
            }
        }
    }

    @Override
    public void onStart() {
        // The activity is passed as the lifecycle owner for the callback.
        fragmentActivity.getOnBackPressedDispatcher().addCallback(fragmentActivity, backCallback);
    }

    @Override
    public void onStop() {
        // end() jumps to the final frame and runs onAnimationEnd; the callback is then removed, so
        // onStart must run again before back is handled.
        slideAnimator.animator.end();
        backCallback.remove();
    }

    @Override
    public void setCityId(int dayIndex) {
        // The list is rebuilt first, which may open a single item without animation; then the card
        // loads flags for the same city and refreshes.
        this.dayIndex = dayIndex;
        refreshItems();
        EarthquakeSceneCard loader = alertLoader;
        loader.result = WeatherUiApi.preferenceManager.getCityFlags(dayIndex);
        loader.refresh();
    }

    @Override
    public void onThemeChanged(int titleColor, int subtitleColor, float textScale, boolean darkBackground) {
        this.titleColor = titleColor;
        this.subtitleColor = subtitleColor;
        this.textScale = textScale;
        this.darkBackground = darkBackground;
        ((AppCompatTextView) binding.detailTitle).setTextColor(titleColor);
        ((AppCompatTextView) binding.emptyText).setTextColor(titleColor);
        binding.subtitleLabel.setTextColor(subtitleColor);
        ((AppCompatTextView) binding.startLabel).setTextColor(subtitleColor);
        ((AppCompatTextView) binding.endLabel).setTextColor(subtitleColor);
        ((AppCompatTextView) binding.text2Label).setTextColor(subtitleColor);
        ((AppCompatTextView) binding.text1Label).setTextColor(subtitleColor);
        ((AppCompatTextView) binding.text3Label).setTextColor(subtitleColor);
        ((AppCompatTextView) binding.subtitleText).setTextColor(titleColor);
        ((AppCompatTextView) binding.startText).setTextColor(titleColor);
        ((AppCompatTextView) binding.endText).setTextColor(titleColor);
        ((AppCompatTextView) binding.text2).setTextColor(titleColor);
        ((AppCompatTextView) binding.text1).setTextColor(titleColor);
        ((AppCompatTextView) binding.text3).setTextColor(titleColor);
        ((AppCompatTextView) binding.detailTitle).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15 * textScale);
        ((AppCompatTextView) binding.emptyText).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15 * textScale);
        // Titles, text2, text3 and their labels use 15 × textScale dip; the other labels and
        // values use 13.
        binding.subtitleLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13 * textScale);
        ((AppCompatTextView) binding.startLabel).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13 * textScale);
        ((AppCompatTextView) binding.text1Label).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13 * textScale);
        ((AppCompatTextView) binding.endLabel).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13 * textScale);
        ((AppCompatTextView) binding.subtitleText).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13 * textScale);
        ((AppCompatTextView) binding.startText).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13 * textScale);
        ((AppCompatTextView) binding.endText).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13 * textScale);
        ((AppCompatTextView) binding.text1).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13 * textScale);
        ((AppCompatTextView) binding.text2Label).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15 * textScale);
        ((AppCompatTextView) binding.text3Label).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15 * textScale);
        ((AppCompatTextView) binding.text2).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15 * textScale);
        ((AppCompatTextView) binding.text3).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15 * textScale);
        // The card gets the same theme values for its own views.
        EarthquakeSceneCard loader = alertLoader;
        loader.onThemeChanged(titleColor, subtitleColor, textScale, darkBackground);
    }

    /**
     * Opens the summary pane for one quake. With animate, the slide listener settles visibility
     * and enables back when the slide ends; without it, visibility is set directly and back stays
     * disabled.
     */
    public final void showSummary(DailyForecast2 earthQuake, boolean animate) {
        expanded = true;
        binding.summaryContainer.setVisibility(View.VISIBLE);
        binding.detailContainer.setVisibility(View.GONE);
        alertLoader.showItem(earthQuake);
        ((RecyclerView) binding.alertList).stopScroll();
        if (animate) {
            slideAnimator.animator.start();
        } else {
            // This gives the same end state that onAnimationEnd gives for expanded true, except
            // that back is left disabled, so a pane opened this way does not close on back.
            binding.listContainer.setVisibility(expanded ? View.VISIBLE : View.GONE);
            ((RecyclerView) binding.alertList).setVisibility(expanded ? View.GONE : View.VISIBLE);
            ((AppCompatTextView) binding.emptyText).setVisibility(expanded ? View.GONE : View.VISIBLE);
            backCallback.setEnabled(false);
        }
    }

    /**
     * Fills the detail pane from alert, hides each label and value pair whose text ended up empty,
     * scrolls the pane to its top, then opens it the same way showSummary does.
     */
    public final void showAlertDetail(WeatherAlert alert, boolean animate) {
        expanded = true;
        binding.detailContainer.setVisibility(View.VISIBLE);
        binding.summaryContainer.setVisibility(View.GONE);
        // With WeatherUiApi.enabled the title gets a dash and the code appended; for example,
        // title Storm and code A1 give Storm-A1.
        String title = WeatherUiApi.enabled ? alert.title + "-" + alert.code : alert.title;
        ((AppCompatTextView) binding.detailTitle).setText(title);
        ((AppCompatTextView) binding.subtitleText).setText(alert.subtitle);
        ((AppCompatTextView) binding.startText).setText(alert.startTime == 0 ? null : timeFormat.format(new Date(alert.startTime)));
        ((AppCompatTextView) binding.endText).setText(alert.endTime == 0 ? null : timeFormat.format(new Date(alert.endTime)));
        ((AppCompatTextView) binding.text1).setText(alert.description);
        ((AppCompatTextView) binding.text2).setText(alert.summary);
        ((AppCompatTextView) binding.text3).setText(alert.detail);
        // Each pair shows only when its value text is non-empty; a zero start or end time was set
        // as null text, so that row is hidden too.
        if (((AppCompatTextView) binding.subtitleText).getText().length() != 0) {
            binding.subtitleLabel.setVisibility(View.VISIBLE);
            ((AppCompatTextView) binding.subtitleText).setVisibility(View.VISIBLE);
        } else {
            binding.subtitleLabel.setVisibility(View.GONE);
            ((AppCompatTextView) binding.subtitleText).setVisibility(View.GONE);
        }
        if (((AppCompatTextView) binding.startText).getText().length() != 0) {
            ((AppCompatTextView) binding.startLabel).setVisibility(View.VISIBLE);
            ((AppCompatTextView) binding.startText).setVisibility(View.VISIBLE);
        } else {
            ((AppCompatTextView) binding.startLabel).setVisibility(View.GONE);
            ((AppCompatTextView) binding.startText).setVisibility(View.GONE);
        }
        if (((AppCompatTextView) binding.endText).getText().length() != 0) {
            ((AppCompatTextView) binding.endLabel).setVisibility(View.VISIBLE);
            ((AppCompatTextView) binding.endText).setVisibility(View.VISIBLE);
        } else {
            ((AppCompatTextView) binding.endLabel).setVisibility(View.GONE);
            ((AppCompatTextView) binding.endText).setVisibility(View.GONE);
        }
        if (((AppCompatTextView) binding.text1).getText().length() != 0) {
            ((AppCompatTextView) binding.text1Label).setVisibility(View.VISIBLE);
            ((AppCompatTextView) binding.text1).setVisibility(View.VISIBLE);
        } else {
            ((AppCompatTextView) binding.text1Label).setVisibility(View.GONE);
            ((AppCompatTextView) binding.text1).setVisibility(View.GONE);
        }
        if (((AppCompatTextView) binding.text2).getText().length() != 0) {
            ((AppCompatTextView) binding.text2Label).setVisibility(View.VISIBLE);
            ((AppCompatTextView) binding.text2).setVisibility(View.VISIBLE);
        } else {
            ((AppCompatTextView) binding.text2Label).setVisibility(View.GONE);
            ((AppCompatTextView) binding.text2).setVisibility(View.GONE);
        }
        if (((AppCompatTextView) binding.text3).getText().length() != 0) {
            ((AppCompatTextView) binding.text3Label).setVisibility(View.VISIBLE);
            ((AppCompatTextView) binding.text3).setVisibility(View.VISIBLE);
        } else {
            ((AppCompatTextView) binding.text3Label).setVisibility(View.GONE);
            ((AppCompatTextView) binding.text3).setVisibility(View.GONE);
        }
        ((RecyclerView) binding.alertList).stopScroll();
        ((NestedScrollView) binding.detailScroll).scrollTo(0, 0);
        if (animate) {
            slideAnimator.animator.start();
        } else {
            binding.listContainer.setVisibility(expanded ? View.VISIBLE : View.GONE);
            ((RecyclerView) binding.alertList).setVisibility(expanded ? View.GONE : View.VISIBLE);
            ((AppCompatTextView) binding.emptyText).setVisibility(expanded ? View.GONE : View.VISIBLE);
            backCallback.setEnabled(false);
        }
    }

    /**
     * Rebuilds items for dayIndex, notifies the adapter, sets or clears the empty message, and
     * opens the item directly when exactly one remains.
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void refreshItems() {
        CityFlags cityFlags = WeatherUiApi.preferenceManager.getCityFlags(dayIndex);
        if (cityFlags != null) {
            // Alert times are then formatted in the city's time zone, or in the device default
            // when no flags exist.
            timeFormat.setTimeZone(cityFlags.getCityData().timeZone);
        } else {
            timeFormat.setTimeZone(TimeZone.getDefault());
        }
        items.clear();
        ArrayList<WeatherAlert> alerts = cityFlags == null ? null : cityFlags.getAlerts();
        if (alerts != null) {
            items.addAll(alerts);
        }
        ArrayList<DailyForecast2> earthquakes = cityFlags == null ? null : cityFlags.getEarthquakes();
        if (earthquakes != null) {
            for (DailyForecast2 earthQuake : earthquakes) {
                // Example: a magnitude 3.0 quake at distance 650000 is kept; one at 700000, or one
                // at magnitude 2.9, is dropped. Units are those of distanceTo.
                if (earthQuake.distanceTo(cityFlags.getCityData()) < 700000 && earthQuake.magnitude >= 3) {
                    items.add(earthQuake);
                }
            }
        }
        adapter.notifyDataSetChanged();
        // An empty list shows the empty-state string; otherwise the text is cleared.
        if (adapter.getItemCount() == 0) {
            ((AppCompatTextView) binding.emptyText).setText(StringIds.Wech_edgemode_provider_severe_empty);
        } else {
            ((AppCompatTextView) binding.emptyText).setText(null);
        }
        // With exactly one item its pane opens without animation; expanded becomes true, so
        // AlertItemClickListener then ignores taps and back stays disabled.
        if (adapter.getItemCount() == 1) {
            Object item = items.get(0);
            if (item instanceof WeatherAlert) {
                showAlertDetail((WeatherAlert) item, false);
            } else if (item instanceof DailyForecast2) {
                showSummary((DailyForecast2) item, false);
            }
        }
    }
}
