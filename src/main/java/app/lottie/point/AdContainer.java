package app.lottie.point;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import weather.forecast.radar.channel.R;

/**
 * One binding shared by several small included layouts; type says which:
 * 0 the title bar of a detail screen (back icon, title, refresh icon, gif ad slot),
 * 1 a day cell of the moon calendar, 2 a layer button of the radar map,
 * 3 the four pictures of the Japan info card.
 * Fields that a layout lacks stay null; the title bar's views answer under each name the
 * screens use for them.
 */
public final class AdContainer implements ViewBinding {
    public final View root;
    public final int type;

    // title bar
    public final View backButton, backView, ivBack, navigationButton;
    public final Object title, titleText, titleView, tvTitle;
    public final Object refreshButton, giftAdView;

    // moon calendar day
    public final Object moonView, dayText, dot, phaseText;

    // radar layer button
    public final ImageView icon;
    public final TextView label;
    public final Object selectedIndicator;

    // Japan info pictures
    public final Object firstView, secondView, thirdView, fourthView;

    public AdContainer(View root, int type) {
        this.root = root;
        this.type = type;
        this.backButton = this.backView = this.ivBack = this.navigationButton = root.findViewById(R.id.iv_back);
        this.title = this.titleText = this.titleView = this.tvTitle = root.findViewById(R.id.tv_title);
        this.refreshButton = root.findViewById(R.id.iv_refresh);
        this.giftAdView = root.findViewById(R.id.gif_ad_view);
        this.moonView = root.findViewById(R.id.moon_view);
        this.dayText = root.findViewById(R.id.tv_day);
        this.dot = root.findViewById(R.id.iv_dot);
        this.phaseText = root.findViewById(R.id.tv_phase);
        this.icon = root.findViewById(R.id.iv_icon);
        this.label = root.findViewById(R.id.tv_label);
        this.selectedIndicator = root.findViewById(R.id.selected_indicator);
        this.firstView = this.secondView = this.thirdView = this.fourthView = null;
    }

    public AdContainer(ConstraintLayout root, ImageView firstView, ImageView secondView, ImageView thirdView, ImageView fourthView, int type) {
        this.root = root;
        this.type = type;
        this.backButton = this.backView = this.ivBack = this.navigationButton = null;
        this.title = this.titleText = this.titleView = this.tvTitle = null;
        this.refreshButton = this.giftAdView = null;
        this.moonView = this.dayText = this.dot = this.phaseText = null;
        this.icon = null;
        this.label = null;
        this.selectedIndicator = null;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
    }

    /**
     * Binds whichever of the known layouts rootView is.
     */
    public static AdContainer bind(View rootView) {
        int type = rootView.findViewById(R.id.moon_view) != null ? 1
                : rootView.findViewById(R.id.iv_icon) != null ? 2 : 0;
        return new AdContainer(rootView, type);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
