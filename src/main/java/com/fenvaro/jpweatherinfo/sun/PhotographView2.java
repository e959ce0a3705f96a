/*
 * A LinearLayout that inflates a card layout into itself and looks up each required child view by
 * id in a fixed order. The found views are gathered into a binding object. If a lookup fails, the
 * constructor stops at that view and throws a NullPointerException naming the missing resource.
 * formatTime turns epoch milliseconds into a short clock time, treating 0 and -1 as no value.
 */
package com.fenvaro.jpweatherinfo.sun;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import java.text.SimpleDateFormat;
import java.util.Locale;

import databinding.PhotographCardBinding;
import res.Ids;
import res.Layouts;
import util.ViewUtils;

public class PhotographView2 extends LinearLayout {
    /**
     * Assigned only after every lookup succeeds. When a view is missing, the constructor throws
     * before this is set, so any instance that finishes construction has a non-null binding.
     */
    public PhotographCardBinding binding;
    /**
     * With "h:mm a", the hour is on a 12-hour clock without padding and the AM/PM marker follows
     * the default locale, e.g. 7:05 PM. The formatter keeps the default time zone, since nothing
     * here changes it. SimpleDateFormat holds mutable state, so this shared instance does not
     * support concurrent calls.
     */
    public SimpleDateFormat timeFormat = new SimpleDateFormat("h:mm a", Locale.getDefault());

    public PhotographView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated with attachToRoot false and then added explicitly. That way, root
        // is the inflated layout's own top view, which is cast to LinearLayout below, and not this
        // view.
        View root = LayoutInflater.from(getContext()).inflate(Layouts.base_cp_weather_photograph_card_style2, this, false);
        addView(root);
        // id always holds the view being looked up, so a missing one can be named in the exception
        int id = Ids.iv_blue_time_line;
        // Labeled block: each failed lookup breaks out to the code after the block, which reports
        // whatever id is held at that moment. A full pass returns before reaching the throw.
        missingView:
        {
            View ivBlueTimeLine = ViewUtils.findChildViewById(root, id);
            if (ivBlueTimeLine == null) {
                break missingView;
            }
            id = Ids.iv_blue_time_line_2;
            View ivBlueTimeLine2 = ViewUtils.findChildViewById(root, id);
            if (ivBlueTimeLine2 == null) {
                break missingView;
            }
            id = Ids.iv_camera;
            // The casts assume the layout declares these ids with matching view types. A view of
            // another type throws ClassCastException instead of the missing-view error.
            AppCompatImageView ivCamera = (AppCompatImageView) ViewUtils.findChildViewById(root, id);
            if (ivCamera == null) {
                break missingView;
            }
            id = Ids.iv_gold_time_line;
            View ivGoldTimeLine = ViewUtils.findChildViewById(root, id);
            if (ivGoldTimeLine == null) {
                break missingView;
            }
            id = Ids.iv_gold_time_line_2;
            View ivGoldTimeLine2 = ViewUtils.findChildViewById(root, id);
            if (ivGoldTimeLine2 == null) {
                break missingView;
            }
            id = Ids.space_1;
            Space space1 = (Space) ViewUtils.findChildViewById(root, id);
            if (space1 == null) {
                break missingView;
            }
            id = Ids.space_2;
            Space space2 = (Space) ViewUtils.findChildViewById(root, id);
            if (space2 == null) {
                break missingView;
            }
            id = Ids.tv_blue_time_evening;
            TextView tvBlueTimeEvening = (TextView) ViewUtils.findChildViewById(root, id);
            if (tvBlueTimeEvening == null) {
                break missingView;
            }
            id = Ids.tv_blue_time_evening_tips;
            TextView tvBlueTimeEveningTips = (TextView) ViewUtils.findChildViewById(root, id);
            if (tvBlueTimeEveningTips == null) {
                break missingView;
            }
            id = Ids.tv_blue_time_morning;
            TextView tvBlueTimeMorning = (TextView) ViewUtils.findChildViewById(root, id);
            if (tvBlueTimeMorning == null) {
                break missingView;
            }
            id = Ids.tv_blue_time_morning_tips;
            TextView tvBlueTimeMorningTips = (TextView) ViewUtils.findChildViewById(root, id);
            if (tvBlueTimeMorningTips == null) {
                break missingView;
            }
            id = Ids.tv_camera_subtitle;
            TextView tvCameraSubtitle = (TextView) ViewUtils.findChildViewById(root, id);
            if (tvCameraSubtitle == null) {
                break missingView;
            }
            id = Ids.tv_camera_title;
            TextView tvCameraTitle = (TextView) ViewUtils.findChildViewById(root, id);
            if (tvCameraTitle == null) {
                break missingView;
            }
            id = Ids.tv_gold_time_evening;
            TextView tvGoldTimeEvening = (TextView) ViewUtils.findChildViewById(root, id);
            if (tvGoldTimeEvening == null) {
                break missingView;
            }
            id = Ids.tv_gold_time_evening_tips;
            TextView tvGoldTimeEveningTips = (TextView) ViewUtils.findChildViewById(root, id);
            if (tvGoldTimeEveningTips == null) {
                break missingView;
            }
            id = Ids.tv_gold_time_morning;
            TextView tvGoldTimeMorning = (TextView) ViewUtils.findChildViewById(root, id);
            if (tvGoldTimeMorning == null) {
                break missingView;
            }
            id = Ids.tv_gold_time_morning_tips;
            TextView tvGoldTimeMorningTips = (TextView) ViewUtils.findChildViewById(root, id);
            if (tvGoldTimeMorningTips == null) {
                break missingView;
            }
            id = Ids.tv_title_blue_time;
            TextView tvTitleBlueTime = (TextView) ViewUtils.findChildViewById(root, id);
            if (tvTitleBlueTime == null) {
                break missingView;
            }
            id = Ids.tv_title_gold_time;
            TextView tvTitleGoldTime = (TextView) ViewUtils.findChildViewById(root, id);
            if (tvTitleGoldTime == null) {
                break missingView;
            }
            // Arguments are passed by position, and many of them share the View or TextView type.
            // Swapping two of them would still compile but would bind the wrong views.
            binding = new PhotographCardBinding((LinearLayout) root, ivBlueTimeLine, ivBlueTimeLine2,
                    ivCamera, ivGoldTimeLine, ivGoldTimeLine2, space1, space2,
                    tvBlueTimeEvening, tvBlueTimeEveningTips, tvBlueTimeMorning, tvBlueTimeMorningTips,
                    tvCameraSubtitle, tvCameraTitle, tvGoldTimeEvening, tvGoldTimeEveningTips,
                    tvGoldTimeMorning, tvGoldTimeMorningTips, tvTitleBlueTime, tvTitleGoldTime);
            return;
        }
        // getResourceName turns the numeric id into its resource name for the message, e.g. a
        // missing camera icon is reported by its name rather than by an integer.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Takes epoch milliseconds. Only 0 and -1 count as no value and give "--". Any other value,
     * including other negatives, is formatted; for example, a moment at 19:05 in the default zone
     * gives 7:05 PM in an English locale.
     */
    public final String formatTime(long date){
        if(date == 0 || date == -1){
            return "--";
        }
        return timeFormat.format(date);
    }
}
