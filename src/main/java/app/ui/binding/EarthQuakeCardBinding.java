/*
 * Bundles a LinearLayout root, a CpEarthQuakeCardLayout and its HolderTitleBinding title as public
 * final fields, with getRoot returning the LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.fenvaro.common.component.uihelper.earth.CpEarthQuakeCardLayout;

public final class EarthQuakeCardBinding implements ViewBinding {
    public final CpEarthQuakeCardLayout cardLayout;
    public final HolderTitleBinding holderTitle;
    public final LinearLayout root;

    /**
     * cdlQuake is stored as cardLayout and cdlQuakeTitleLayout as holderTitle.
     */
    public EarthQuakeCardBinding(LinearLayout root, CpEarthQuakeCardLayout cdlQuake, HolderTitleBinding cdlQuakeTitleLayout) {
        this.root = root;
        this.cardLayout = cdlQuake;
        this.holderTitle = cdlQuakeTitleLayout;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
