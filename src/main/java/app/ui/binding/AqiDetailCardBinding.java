/*
 * Bundles a ConstraintLayout root, a CpAqiDetailCardLayout and a HolderTitleBinding for the card
 * title as public final fields, and getRoot hands back the ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvaro.common.component.uihelper.aqi.CpAqiDetailCardLayout;

public final class AqiDetailCardBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final CpAqiDetailCardLayout cardLayout;
    public final HolderTitleBinding holderTitle;

    /**
     * aqiCardLayout is stored as cardLayout and cardTitle as holderTitle.
     */
    public AqiDetailCardBinding(ConstraintLayout root, CpAqiDetailCardLayout aqiCardLayout, HolderTitleBinding cardTitle) {
        this.root = root;
        this.cardLayout = aqiCardLayout;
        this.holderTitle = cardTitle;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
