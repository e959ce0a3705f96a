/*
 * Holds the views of an air quality summary layout so callers reach them by field instead of
 * looking them up. One constructor takes every view including a ConstraintLayout barrier. The
 * other delegates with a null barrier for the layout without one. Each pollutant has three
 * parallel fields, a colour dot, a key label and a value, tied together by the same suffix.
 * getRoot hands the root ConstraintLayout to the ViewBinding interface.
 */
package binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import fenvaro.lib.weather.ui_helper.cos_view._DashBridgeView;

/**
 * Views of the air quality summary: the AQI gauge, its category and description, and a colour
 * dot, name and value for each of six pollutants. The card layout has a barrier; the main section
 * of the air quality page has none.
 */
public final class AirQualityViews implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * Null when built through the constructor without a barrier, so check it before use.
     */
    public final Barrier barrier;
    /**
     * The AQI gauge view.
     */
    public final _DashBridgeView dashView;
    /**
     * Colour dots, one per pollutant: Co, No2, O3, Pm10, Pm25 and So2.
     */
    public final AppCompatImageView ivColorCo, ivColorNo2, ivColorO3, ivColorPm10, ivColorPm25, ivColorSo2;
    /**
     * The AQI number, its category and the description text.
     */
    public final AppCompatTextView tvAqi, tvCategory, tvDescription;
    /**
     * Pollutant name labels, matched by suffix to the colour dots above and the values below.
     */
    public final AppCompatTextView keyCo, keyNo2, keyO3, keyPm10, keyPm25, keySo2;
    /**
     * Pollutant readings, one per key label with the same suffix.
     */
    public final AppCompatTextView valueCo, valueNo2, valueO3, valuePm10, valuePm25, valueSo2;

    /**
     * Stores each view exactly as given without checking it, so a null argument becomes a null
     * field.
     */
    public AirQualityViews(ConstraintLayout root, Barrier barrier, _DashBridgeView dashView,
            AppCompatImageView ivColorCo, AppCompatImageView ivColorNo2, AppCompatImageView ivColorO3,
            AppCompatImageView ivColorPm10, AppCompatImageView ivColorPm25, AppCompatImageView ivColorSo2,
            AppCompatTextView tvAqi, AppCompatTextView tvCategory, AppCompatTextView tvDescription,
            AppCompatTextView keyCo, AppCompatTextView keyNo2, AppCompatTextView keyO3,
            AppCompatTextView keyPm10, AppCompatTextView keyPm25, AppCompatTextView keySo2,
            AppCompatTextView valueCo, AppCompatTextView valueNo2, AppCompatTextView valueO3,
            AppCompatTextView valuePm10, AppCompatTextView valuePm25, AppCompatTextView valueSo2) {
        this.root = root;
        this.barrier = barrier;
        this.dashView = dashView;
        this.ivColorCo = ivColorCo;
        this.ivColorNo2 = ivColorNo2;
        this.ivColorO3 = ivColorO3;
        this.ivColorPm10 = ivColorPm10;
        this.ivColorPm25 = ivColorPm25;
        this.ivColorSo2 = ivColorSo2;
        this.tvAqi = tvAqi;
        this.tvCategory = tvCategory;
        this.tvDescription = tvDescription;
        this.keyCo = keyCo;
        this.keyNo2 = keyNo2;
        this.keyO3 = keyO3;
        this.keyPm10 = keyPm10;
        this.keyPm25 = keyPm25;
        this.keySo2 = keySo2;
        this.valueCo = valueCo;
        this.valueNo2 = valueNo2;
        this.valueO3 = valueO3;
        this.valuePm10 = valuePm10;
        this.valuePm25 = valuePm25;
        this.valueSo2 = valueSo2;
    }

    /** The main section of the air quality page, which has no barrier. */
    public AirQualityViews(ConstraintLayout root, _DashBridgeView dashView,
            AppCompatImageView ivColorCo, AppCompatImageView ivColorNo2, AppCompatImageView ivColorO3,
            AppCompatImageView ivColorPm10, AppCompatImageView ivColorPm25, AppCompatImageView ivColorSo2,
            AppCompatTextView tvAqi, AppCompatTextView tvCategory, AppCompatTextView tvDescription,
            AppCompatTextView keyCo, AppCompatTextView keyNo2, AppCompatTextView keyO3,
            AppCompatTextView keyPm10, AppCompatTextView keyPm25, AppCompatTextView keySo2,
            AppCompatTextView valueCo, AppCompatTextView valueNo2, AppCompatTextView valueO3,
            AppCompatTextView valuePm10, AppCompatTextView valuePm25, AppCompatTextView valueSo2) {
        // Delegates with a null barrier, so both constructors fill every other field the same way.
        this(root, null, dashView, ivColorCo, ivColorNo2, ivColorO3, ivColorPm10, ivColorPm25, ivColorSo2,
                tvAqi, tvCategory, tvDescription, keyCo, keyNo2, keyO3, keyPm10, keyPm25, keySo2,
                valueCo, valueNo2, valueO3, valuePm10, valuePm25, valueSo2);
    }

    /**
     * Returns the root layout, which holds all the other views.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
