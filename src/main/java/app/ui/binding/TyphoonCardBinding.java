package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.fenvaro.jpweatherinfo.japan.typhoon.CpJpTyphoonCard;

import viewbinding.ViewBinding;

/**
 * Binding for a layout holding one typhoon card and a nested CardSection binding, sectionInfo. The
 * section's own views are reached through it.
 */
public final class TyphoonCardBinding
implements ViewBinding {
    public final LinearLayout rootLayout;
    public final CpJpTyphoonCard typhoonCard;
    public final CardSection sectionInfo;

    public TyphoonCardBinding(LinearLayout rootLayout, CpJpTyphoonCard typhoonCard, CardSection sectionInfo) {
        this.rootLayout = rootLayout;
        this.typhoonCard = typhoonCard;
        this.sectionInfo = sectionInfo;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
