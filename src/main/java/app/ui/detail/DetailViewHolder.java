package app.ui.detail;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import weather.forecast.radar.channel.R;

/**
 * Holds the shared detail card views, plus the offsets and scales that the show animation starts
 * from. sourceIconView is the grid card that was tapped last.
 */
public class DetailViewHolder {
    public final View containerView;
    public final AppCompatImageView iconView;
    public final AppCompatTextView keyTextView;
    public final AppCompatTextView valueTextView;
    public final AppCompatTextView descTextView;

    public float offsetX;
    public float offsetY;
    public float scaleXDelta;
    public float scaleYDelta;
    public View sourceIconView;

    public DetailViewHolder( View rootView) {
        this.containerView = rootView;
        this.iconView = rootView.findViewById(R.id.detail_iv_icon);
        this.keyTextView = rootView.findViewById(R.id.detail_tv_key);
        this.valueTextView = rootView.findViewById(R.id.detail_tv_value);
        this.descTextView = rootView.findViewById(R.id.detail_tv_des);
    }

    /**
     * Puts the icon back at its laid-out position and size, shows the tapped card again and makes
     * the texts opaque. sourceIconView is null until the first tap.
     */
    public final void resetViews() {
        iconView.setTranslationX(0);
        iconView.setTranslationY(0);
        iconView.setScaleX(1);
        iconView.setScaleY(1);
        if (sourceIconView != null) {
            sourceIconView.setVisibility(View.VISIBLE);
        }
        keyTextView.setAlpha(1f);
        valueTextView.setAlpha(1f);
        descTextView.setAlpha(1f);
    }
}
