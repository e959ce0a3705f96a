/*
 * Keeps a header frame, six city item image buttons with a spacer view, a CityNavigatorView, a GPS
 * title in plain and marquee form, and a divider. All of them come in through one
 * thirteen-argument constructor and are exposed as public final fields, with getRoot returning the
 * ConstraintLayout root.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvaro.common.component.widgets.MyMarqueeText;
import com.fenvaro.weather16_new.ui.widgets.CityNavigatorView;

public final class CityHeaderBinding implements ViewBinding {
    public final AppCompatImageView btnCityItemFifth;
    public final AppCompatImageView btnCityItemFirst;
    public final AppCompatImageView btnCityItemFourth;
    public final AppCompatImageView btnCityItemSecond;
    public final AppCompatImageView btnCityItemSixth;
    public final View btnCityItemSpace;
    public final AppCompatImageView btnCityItemThird;
    public final ConstraintLayout cityAddContainer;
    public final CityNavigatorView cityIndexContainer;
    public final View divCityDivider;
    public final ConstraintLayout headerFrame;
    public final MyMarqueeText marqueeCityGpsTitle;
    public final AppCompatTextView tvCityGpsTitle;
    public final ConstraintLayout root;

    /**
     * The six AppCompatImageView arguments are told apart only by position, and btnCityItemSpace
     * sits between the third and fourth. Reordering them still compiles but wires the wrong views.
     */
    public CityHeaderBinding(ConstraintLayout root, ConstraintLayout headerFrame, AppCompatImageView btnCityItemFirst, AppCompatImageView btnCityItemSecond, AppCompatImageView btnCityItemThird, View btnCityItemSpace, AppCompatImageView btnCityItemFourth, AppCompatImageView btnCityItemFifth, AppCompatImageView btnCityItemSixth, CityNavigatorView cityIndexContainer, AppCompatTextView tvCityGpsTitle, MyMarqueeText marqueeCityGpsTitle, View divCityDivider) {
        this.root = root;
        // cityAddContainer has no argument of its own; it aliases root, so both fields name the
        // same ConstraintLayout.
        this.cityAddContainer = root;
        this.headerFrame = headerFrame;
        this.btnCityItemFirst = btnCityItemFirst;
        this.btnCityItemSecond = btnCityItemSecond;
        this.btnCityItemThird = btnCityItemThird;
        this.btnCityItemSpace = btnCityItemSpace;
        this.btnCityItemFourth = btnCityItemFourth;
        this.btnCityItemFifth = btnCityItemFifth;
        this.btnCityItemSixth = btnCityItemSixth;
        this.cityIndexContainer = cityIndexContainer;
        this.tvCityGpsTitle = tvCityGpsTitle;
        this.marqueeCityGpsTitle = marqueeCityGpsTitle;
        this.divCityDivider = divCityDivider;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
