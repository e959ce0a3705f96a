/*
 * Collects a settings screen's controls into final fields: two seek bars, five switches, four
 * labels, an AdContainer and two section layouts. getRoot returns the ConstraintLayout root. The
 * fields hold only references, so reading or changing a switch or seek bar acts directly on the
 * view itself.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.weather.base.ads.SmallHorizonBannerAdView;

import app.lottie.point.AdContainer;
import androidx.viewbinding.ViewBinding;

public final class SettingsBinding
implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final AppCompatSeekBar seekBarOne;
    public final AppCompatSeekBar seekBarTwo;
    public final SwitchCompat switchOne;
    public final SwitchCompat switchTwo;
    public final SwitchCompat switchThree;
    public final SwitchCompat switchFour;
    public final SwitchCompat switchFive;
    public final AppCompatTextView labelOne;
    public final AppCompatTextView labelTwo;
    public final AppCompatTextView labelThree;
    public final AppCompatTextView labelFour;
    public final AdContainer adLayout;
    public final ConstraintLayout sectionOne;
    public final ConstraintLayout sectionTwo;

    /**
     * Arguments bind strictly by position, and the long run of AppCompatTextView values mixes kept
     * and unkept ones: labelOne sits after textThree, labelTwo and labelThree come after textFour,
     * and labelFour comes after textTen. Moving any text argument by one place puts a different
     * view into a label field with no compile error, and the same holds for the five switches and
     * two seek bars.
     */
    public SettingsBinding(ConstraintLayout rootLayout, AppCompatImageView imageOne, AppCompatImageView imageTwo, AppCompatImageView imageThree, AppCompatImageView imageFour, AppCompatImageView imageFive, AppCompatSeekBar seekBarOne, AppCompatSeekBar seekBarTwo, SwitchCompat switchOne, SwitchCompat switchTwo, SwitchCompat switchThree, SwitchCompat switchFour, SwitchCompat switchFive, AppCompatTextView textOne, AppCompatTextView textTwo, AppCompatTextView textThree, AppCompatTextView labelOne, AppCompatTextView textFour, AppCompatTextView labelTwo, AppCompatTextView labelThree, AppCompatTextView textFive, AppCompatTextView textSix, AppCompatTextView textSeven, AppCompatTextView textEight, AppCompatTextView textNine, AppCompatTextView textTen, AppCompatTextView labelFour, AppCompatTextView textEleven, AppCompatTextView textTwelve, AppCompatTextView textThirteen, AppCompatTextView textFourteen, ConstraintLayout constraintLayout, SmallHorizonBannerAdView smallHorizonBannerAdView, AdContainer adLayout, ConstraintLayout sectionOne, ConstraintLayout sectionTwo) {
        this.rootLayout = rootLayout;
        this.seekBarOne = seekBarOne;
        this.seekBarTwo = seekBarTwo;
        this.switchOne = switchOne;
        this.switchTwo = switchTwo;
        this.switchThree = switchThree;
        this.switchFour = switchFour;
        this.switchFive = switchFive;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.adLayout = adLayout;
        // sectionOne and sectionTwo are the last two arguments; the ConstraintLayout passed before
        // the banner ad view is not one of them.
        this.sectionOne = sectionOne;
        this.sectionTwo = sectionTwo;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
