/*
 * Holds references to a detail screen's views in public final fields that are set once in the
 * constructor and then only read; getRoot returns the ConstraintLayout root. The constructor takes
 * many more views than it keeps, so callers must still pass every argument in the declared order
 * even though only some of them end up in fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.fenvaro.common.component.widgets.MyMarqueeText;
import com.fenvaro.weather.base.ads.SmallHorizonBannerAdView;
import com.fenvaro.weather16_new.ui.widgets.JsonImageView;

import app.lottie.point.AdContainer;
import androidx.viewbinding.ViewBinding;

public final class DetailBinding
implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final AppCompatImageView iconImage;
    public final JsonImageView weatherIcon;
    public final MyMarqueeText titleMarquee;
    public final MyMarqueeText subtitleMarquee;
    public final AppCompatTextView labelOne;
    public final AppCompatTextView labelTwo;
    public final AppCompatTextView labelThree;
    public final AppCompatTextView labelFour;
    public final AppCompatTextView labelFive;
    public final LinearLayout contentLayout;
    public final AdContainer adLayout;
    public final AppCompatTextView valueText;
    public final NestedScrollView scrollView;
    public final ConstraintLayout cardOne;
    public final ConstraintLayout cardTwo;
    public final AppCompatTextView footerText;

    /**
     * Arguments are bound by position only: five label text views, three card ConstraintLayouts
     * and several image views share a type, so passing two of them swapped still compiles and
     * binds the wrong view. The field names also do not follow the argument list one to one.
     */
    public DetailBinding(ConstraintLayout rootLayout, AppCompatImageView backIcon, ConstraintLayout toolbar, SmallHorizonBannerAdView topAdView, AppCompatImageView cloudIcon, AppCompatImageView sunIcon, AppCompatImageView rainIcon, AppCompatImageView iconImage, JsonImageView weatherIcon, MyMarqueeText titleMarquee, MyMarqueeText subtitleMarquee, AppCompatTextView labelOne, AppCompatTextView detailText, AppCompatTextView labelTwo, AppCompatTextView labelThree, AppCompatTextView labelFour, AppCompatTextView labelFive, ConstraintLayout constraintLayout, LinearLayout mainCardLayout, ConstraintLayout innerCardLayout, ConstraintLayout mainLayout, AppCompatImageView iconOne, AppCompatImageView iconTwo, AppCompatTextView labelSix, Guideline guideline, AdContainer adLayout, AppCompatImageView iconThree, AppCompatTextView valueText, NestedScrollView scrollView, ConstraintLayout cardOne, ConstraintLayout cardTwo, AppCompatTextView footerText, AppCompatTextView labelSeven) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.weatherIcon = weatherIcon;
        this.titleMarquee = titleMarquee;
        this.subtitleMarquee = subtitleMarquee;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        // contentLayout is filled from the mainCardLayout argument, so searching the constructor
        // signature for a contentLayout parameter finds nothing.
        this.contentLayout = mainCardLayout;
        this.adLayout = adLayout;
        this.valueText = valueText;
        this.scrollView = scrollView;
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.footerText = footerText;
    }

    @Override
    public View getRoot() {
        // Returns exactly the root given to the constructor; the field is final, so it is the same
        // object for the binding's whole life.
        return this.rootLayout;
    }
}
