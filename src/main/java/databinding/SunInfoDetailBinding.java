/*
 * Holds the sun times panel's views, including the SunRiseAndSetTrendView. SunRiseLayoutBinding
 * keeps one of these as includeInfoLayout, so screen code reaches these views through that field.
 * Everything is supplied already found and stored once.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fenvaro.jpweatherinfo.sun_moo_path.SunRiseAndSetTrendView;

/**
 * Views of the sun times panel included in the sun info screen.
 */
public final class SunInfoDetailBinding implements ViewBinding {
    public final LinearLayout root;
    public final SunRiseAndSetTrendView sunMovePathView;
    /**
     * Nine TextViews follow in alphabetical order, matching the constructor. Since they share one
     * type, a swapped pair such as tvSunriseTime and tvSunsetTime compiles and wires the wrong
     * view.
     */
    public final TextView tvBlueTime;
    public final TextView tvCivilTime;
    public final TextView tvCurTime;
    public final TextView tvGoldTime;
    public final TextView tvSunriseTime;
    public final TextView tvSunriseTitle;
    public final TextView tvSunsetTime;
    public final TextView tvSunsetTitle;
    public final TextView tvTwilightTime;

    public SunInfoDetailBinding(@NonNull LinearLayout root,
            @NonNull SunRiseAndSetTrendView sunMovePathView,
            @NonNull TextView tvBlueTime,
            @NonNull TextView tvCivilTime,
            @NonNull TextView tvCurTime,
            @NonNull TextView tvGoldTime,
            @NonNull TextView tvSunriseTime,
            @NonNull TextView tvSunriseTitle,
            @NonNull TextView tvSunsetTime,
            @NonNull TextView tvSunsetTitle,
            @NonNull TextView tvTwilightTime) {
        this.root = root;
        this.sunMovePathView = sunMovePathView;
        this.tvBlueTime = tvBlueTime;
        this.tvCivilTime = tvCivilTime;
        this.tvCurTime = tvCurTime;
        this.tvGoldTime = tvGoldTime;
        this.tvSunriseTime = tvSunriseTime;
        this.tvSunriseTitle = tvSunriseTitle;
        this.tvSunsetTime = tvSunsetTime;
        this.tvSunsetTitle = tvSunsetTitle;
        this.tvTwilightTime = tvTwilightTime;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
