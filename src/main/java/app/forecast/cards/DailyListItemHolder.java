/*
 * Base holder for one row of the home page daily forecast list. The constructor resolves the row's
 * nine child views into a binding. bind then fills in the date, weekday, precipitation chance,
 * temperature range, description and icon from a DailyForecast. Both visibility and clicks key off
 * the item field: updateVisibility hides the row when it is null, and the click listener forwards
 * it to the subclass's onItemClick. The constructor also wires a 0-to-1 animator to
 * SlideAnimatorListener, which slides the binding's views into place by translation.
 */
package app.forecast.cards;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.common.component.widgets.MyMarqueeText;
import com.fenvaro.weather16_new.ui.widgets.JsonImageView;

import java.text.SimpleDateFormat;
import java.util.Date;

import util.Logger;
import utils.WeatherUtils;
import app.ui.binding.HolderTitleBinding;
import model.DailyForecast;

import weather.forecast.radar.channel.R;

/**
 * 主页每日天气条目
 */
public abstract class DailyListItemHolder {
    /**
     * Currently bound forecast; null means the row is hidden and clicks do nothing.
     */
    public DailyForecast item = null;
    public final SimpleDateFormat dateFormat;
    /**
     * Runs from 0 to 1; on each frame SlideAnimatorListener moves the row's views toward their
     * laid-out position.
     */
    public final ValueAnimator animator;
    public final SimpleDateFormat weekFormat;
    public HolderTitleBinding binding;

    /**
     * Each lookup runs only after the previous view was found. On the first absent view the nested
     * chain falls through to the throw below with that view's resource name, so the holder is
     * never built half-bound.
     */
    public DailyListItemHolder(View itemView, SimpleDateFormat weekFormat, SimpleDateFormat dateFormat) {
        // 记录第一个找不到的控件 ID，用于异常信息
        int missingId = R.id.guidelineCenter;
        View guidelineCenter = Logger.findView(itemView, R.id.guidelineCenter);
        if (guidelineCenter != null) {
            missingId = R.id.item_daily_holder_list_div_date;
            LinearLayout dividerDate = (LinearLayout) Logger.findView(itemView, R.id.item_daily_holder_list_div_date);
            if (dividerDate != null) {
                missingId = R.id.item_daily_holder_list_iv_icon;
                JsonImageView ivIcon = (JsonImageView) Logger.findView(itemView, R.id.item_daily_holder_list_iv_icon);
                if (ivIcon != null) {
                    missingId = R.id.item_daily_holder_list_iv_umbrella;
                    AppCompatImageView ivUmbrella = (AppCompatImageView) Logger.findView(itemView, R.id.item_daily_holder_list_iv_umbrella);
                    if (ivUmbrella != null) {
                        missingId = R.id.item_daily_holder_list_tv_date;
                        AppCompatTextView tvDate = (AppCompatTextView) Logger.findView(itemView, R.id.item_daily_holder_list_tv_date);
                        if (tvDate != null) {
                            missingId = R.id.item_daily_holder_list_tv_des;
                            MyMarqueeText tvDes = (MyMarqueeText) Logger.findView(itemView, R.id.item_daily_holder_list_tv_des);
                            if (tvDes != null) {
                                missingId = R.id.item_daily_holder_list_tv_prec;
                                AppCompatTextView tvPrec = (AppCompatTextView) Logger.findView(itemView, R.id.item_daily_holder_list_tv_prec);
                                if (tvPrec != null) {
                                    missingId = R.id.item_daily_holder_list_tv_temp;
                                    AppCompatTextView tvTemp = (AppCompatTextView) Logger.findView(itemView, R.id.item_daily_holder_list_tv_temp);
                                    if (tvTemp != null) {
                                        missingId = R.id.item_daily_holder_list_tv_week;
                                        AppCompatTextView tvWeek = (AppCompatTextView) Logger.findView(itemView, R.id.item_daily_holder_list_tv_week);
                                        if (tvWeek != null) {
                                            // The binding, formats, click listener and animator
                                            // are set up only once all nine views exist, and the
                                            // return skips the exception.
                                            binding = new HolderTitleBinding((ConstraintLayout) itemView, guidelineCenter, dividerDate, ivIcon, ivUmbrella, tvDate, tvDes, tvPrec, tvTemp, tvWeek);
                                            this.weekFormat = weekFormat;
                                            this.dateFormat = dateFormat;
                                            itemView.setOnClickListener(new DailyItemClickListener2(this));
                                            animator = ValueAnimator.ofFloat(0f, 1f);
                                            animator.addUpdateListener(new SlideAnimatorListener(this));
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its resource name so the message identifies
        // the absent view.
        String id = itemView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(id));
    }

    /**
     * Called by DailyItemClickListener2 with the bound forecast after a debounced click.
     */
    public abstract void onItemClick(DailyForecast item);

    @SuppressLint("SetTextI18n")
    public void bind(DailyForecast item) {
        // A null item clears the binding and hides the row without touching any text.
        if (item == null) {
            this.item = item;
            updateVisibility();
            return;
        }

        // A forecast counts as new when no item is bound yet or when its id differs by equals from
        // the bound one.
        if (this.item == null || !this.item.id.equals(item.id)) {
            this.item = item;
            ((AppCompatTextView) binding.detail).setText(dateFormat.format(new Date(item.time)));
            ((AppCompatTextView) binding.titleText).setText(weekFormat.format(new Date(item.time)));

            // The probability is taken for the precipitation type WeatherUtils picks for this
            // item. At 10 or more, e.g. 40, valueOne reads "40%" and it and binding.icon are
            // shown; below 10, e.g. 8, both are hidden.
            int precipitation = WeatherUtils.getPrecipitationProbability(item, WeatherUtils.getPrecipitationType(item));
            if (precipitation >= 10) {
                ((AppCompatTextView) binding.valueOne).setText(precipitation + "%");
                ((AppCompatTextView) binding.valueOne).setVisibility(View.VISIBLE);
                ((AppCompatImageView) binding.icon).setVisibility(View.VISIBLE);
            } else {
                ((AppCompatTextView) binding.valueOne).setVisibility(View.GONE);
                ((AppCompatImageView) binding.icon).setVisibility(View.GONE);
            }
            ((AppCompatTextView) binding.valueTwo).setText(WeatherUtils.formatTemperature(item.maxTemp) + "/" + WeatherUtils.formatTemperatureShort(item.minTemp));
            // item.time is compared with the device clock, not the city's time zone, so any
            // forecast time already reached selects the night fields.
            if (item.time > System.currentTimeMillis()) {
                // 尚未经过，展示白天
                ((MyMarqueeText) binding.marquee).setText(item.dayDescription);
                ((JsonImageView) binding.secondary).setJsonIcon(WeatherUtils.getIconResId(item.dayIcon), WeatherUtils.getIconJsonName(item.dayIcon));
            } else {
                //  已经过去，展示夜间
                ((MyMarqueeText) binding.marquee).setText(item.nightDescription);
                ((JsonImageView) binding.secondary).setJsonIcon(WeatherUtils.getIconResId(item.nightIcon), WeatherUtils.getIconJsonName(item.nightIcon));
            }
        } else {
            // 数据未变化时跳过重新绑定，只记录一条警告
            Logger.warn("k0", "convert: " + new IllegalStateException("MwHolderDailyListItem, 主页每日天气在数据没有更新时刷新了界面，不是说不可以，但是切换填充的数据会需要计算很多字符串导致卡顿。。"));
        }
        // Runs on every path that reaches here, including the unchanged-id branch, so the row is
        // shown whenever an item is bound.
        updateVisibility();
    }

    public final void updateVisibility() {
        if (item != null) {
            binding.getRoot().setVisibility(View.VISIBLE);
        } else {
            binding.getRoot().setVisibility(View.GONE);
        }
    }
}
