package app.ui.detail;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import weather.forecast.radar.channel.R;

/**
 * Holds the shared detail card views, plus the offsets and scales that the show animation starts
 * from. anchorView is the grid card that was tapped last.
 */
public class DetailViewHolder {
    public final View rootView;
    public final AppCompatImageView iconView;
    public final AppCompatTextView keyView;
    public final AppCompatTextView valueView;
    public final AppCompatTextView descView;

    public float fromX;
    public float fromY;
    public float fromScaleX;
    public float fromScaleY;
    public View anchorView;

    public DetailViewHolder( View rootView) {
        this.rootView = rootView;
        this.iconView = rootView.findViewById(R.id.detail_iv_icon);
        this.keyView = rootView.findViewById(R.id.detail_tv_key);
        this.valueView = rootView.findViewById(R.id.detail_tv_value);
        this.descView = rootView.findViewById(R.id.detail_tv_des);
    }

    /**
     * Puts the icon back at its laid-out position and size, shows the tapped card again and makes
     * the texts opaque. anchorView is null until the first tap.
     */
    public final void resetAnimation() {
        iconView.setTranslationX(0);
        iconView.setTranslationY(0);
        iconView.setScaleX(1);
        iconView.setScaleY(1);
        if (anchorView != null) {
            anchorView.setVisibility(View.VISIBLE);
        }
        keyView.setAlpha(1f);
        valueView.setAlpha(1f);
        descView.setAlpha(1f);
    }
}
