/*
 * Holds the views of the radar card as given by the caller: an outer root and an inner layout, the
 * card title, the content frame and the radar web view layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvaro.common.component.uihelper.radarview.CpRadarWebviewLayout;

/** Binding of the radar card (base_layout_holder_main_radar). */
public final class RadarHolderBinding implements ViewBinding {
    public final LinearLayout root;
    /**
     * root and layout are both LinearLayouts kept as distinct fields; the constructor does not tie
     * one to the other.
     */
    public final LinearLayout layout;
    public final HolderTitleBinding holderTitle;
    /**
     * radarContent and radarLayout are stored separately without checks.
     */
    public final ConstraintLayout radarContent;
    public final CpRadarWebviewLayout radarLayout;

    public RadarHolderBinding(LinearLayout root, LinearLayout layout, HolderTitleBinding holderTitle,
                              ConstraintLayout radarContent, CpRadarWebviewLayout radarLayout) {
        this.root = root;
        this.layout = layout;
        this.holderTitle = holderTitle;
        this.radarContent = radarContent;
        this.radarLayout = radarLayout;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
