/*
 * Holds a LinearLayout root, a CpAqiDetailPageLayout and an AdContainer as public final fields,
 * with getRoot returning the LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import app.lottie.point.AdContainer;

import com.fenvaro.common.component.uihelper.aqi.CpAqiDetailPageLayout;

public final class AqiDetailPageBinding implements ViewBinding {
    public final CpAqiDetailPageLayout aqiPage;
    public final AdContainer adContainer;
    public final LinearLayout root;

    /**
     * The container argument is kept as adContainer, and all three arguments are stored as given
     * with no null check.
     */
    public AqiDetailPageBinding(LinearLayout root, CpAqiDetailPageLayout aqiPage, AdContainer container) {
        this.root = root;
        this.aqiPage = aqiPage;
        this.adContainer = container;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
