/*
 * Holds the card's views, each found by the caller and stored unchanged; there is no bind method
 * here. Field names keep the id-style spelling, and both the fields and the constructor parameters
 * run root first and then in alphabetical order. getRoot returns the LinearLayout root.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the blue and golden hour card (base_cp_weather_photograph_card_style2).
 */
public final class PhotographCardBinding implements ViewBinding {
    public final LinearLayout root;
    /**
     * Declared as plain View, as are ivBlueTimeLine2 and both gold fields, so only View methods
     * can be used on these four without a cast.
     */
    public final View ivBlueTimeLine;
    public final View ivBlueTimeLine2;
    public final AppCompatImageView ivCamera;
    public final View ivGoldTimeLine;
    public final View ivGoldTimeLine2;
    /**
     * Space views draw nothing, so anything done to them from code works only through their size
     * or visibility.
     */
    public final Space space1;
    public final Space space2;
    /**
     * Twelve TextViews follow. A swapped pair, such as tvBlueTimeEvening and tvBlueTimeMorning,
     * compiles and binds the wrong view, so keep the alphabetical order in both the fields and the
     * parameters when a view is added.
     */
    public final TextView tvBlueTimeEvening;
    public final TextView tvBlueTimeEveningTips;
    public final TextView tvBlueTimeMorning;
    public final TextView tvBlueTimeMorningTips;
    public final TextView tvCameraSubtitle;
    public final TextView tvCameraTitle;
    public final TextView tvGoldTimeEvening;
    public final TextView tvGoldTimeEveningTips;
    public final TextView tvGoldTimeMorning;
    public final TextView tvGoldTimeMorningTips;
    public final TextView tvTitleBlueTime;
    public final TextView tvTitleGoldTime;

    /**
     * Takes root first, then the nineteen children in alphabetical order. Twelve of the children
     * are TextViews, so a mistake in their positions compiles without warning.
     */
    public PhotographCardBinding(@NonNull LinearLayout root,
            @NonNull View ivBlueTimeLine,
            @NonNull View ivBlueTimeLine2,
            @NonNull AppCompatImageView ivCamera,
            @NonNull View ivGoldTimeLine,
            @NonNull View ivGoldTimeLine2,
            @NonNull Space space1,
            @NonNull Space space2,
            @NonNull TextView tvBlueTimeEvening,
            @NonNull TextView tvBlueTimeEveningTips,
            @NonNull TextView tvBlueTimeMorning,
            @NonNull TextView tvBlueTimeMorningTips,
            @NonNull TextView tvCameraSubtitle,
            @NonNull TextView tvCameraTitle,
            @NonNull TextView tvGoldTimeEvening,
            @NonNull TextView tvGoldTimeEveningTips,
            @NonNull TextView tvGoldTimeMorning,
            @NonNull TextView tvGoldTimeMorningTips,
            @NonNull TextView tvTitleBlueTime,
            @NonNull TextView tvTitleGoldTime) {
        this.root = root;
        this.ivBlueTimeLine = ivBlueTimeLine;
        this.ivBlueTimeLine2 = ivBlueTimeLine2;
        this.ivCamera = ivCamera;
        this.ivGoldTimeLine = ivGoldTimeLine;
        this.ivGoldTimeLine2 = ivGoldTimeLine2;
        this.space1 = space1;
        this.space2 = space2;
        this.tvBlueTimeEvening = tvBlueTimeEvening;
        this.tvBlueTimeEveningTips = tvBlueTimeEveningTips;
        this.tvBlueTimeMorning = tvBlueTimeMorning;
        this.tvBlueTimeMorningTips = tvBlueTimeMorningTips;
        this.tvCameraSubtitle = tvCameraSubtitle;
        this.tvCameraTitle = tvCameraTitle;
        this.tvGoldTimeEvening = tvGoldTimeEvening;
        this.tvGoldTimeEveningTips = tvGoldTimeEveningTips;
        this.tvGoldTimeMorning = tvGoldTimeMorning;
        this.tvGoldTimeMorningTips = tvGoldTimeMorningTips;
        this.tvTitleBlueTime = tvTitleBlueTime;
        this.tvTitleGoldTime = tvTitleGoldTime;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
