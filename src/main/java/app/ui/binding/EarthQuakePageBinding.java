/*
 * Keeps a LinearLayout root, a CpEarthQuakePageLayout and an AdContainer as public final fields,
 * and getRoot returns the LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import app.lottie.point.AdContainer;

import com.fenvaro.common.component.uihelper.earth.CpEarthQuakePageLayout;

public final class EarthQuakePageBinding implements ViewBinding {
    public final CpEarthQuakePageLayout earthQuakePage;
    public final AdContainer adContainer;
    public final LinearLayout root;

    /**
     * earthQuakePageLayout becomes earthQuakePage and container becomes adContainer; nothing is
     * checked for null.
     */
    public EarthQuakePageBinding(LinearLayout root, CpEarthQuakePageLayout earthQuakePageLayout, AdContainer container) {
        this.root = root;
        this.earthQuakePage = earthQuakePageLayout;
        this.adContainer = container;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
