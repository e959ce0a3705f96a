package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.fenvaro.jpweatherinfo.japan.typhoon.CpJpTyphoonCard;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for a layout holding one typhoon card and a nested HolderTitleBinding binding, sectionInfo. The
 * section's own views are reached through it.
 */
public final class TyphoonCardBinding
implements ViewBinding {
    public final LinearLayout rootLayout;
    public final CpJpTyphoonCard typhoonCard;
    public final HolderTitleBinding sectionInfo;

    public TyphoonCardBinding(LinearLayout rootLayout, CpJpTyphoonCard typhoonCard, HolderTitleBinding sectionInfo) {
        this.rootLayout = rootLayout;
        this.typhoonCard = typhoonCard;
        this.sectionInfo = sectionInfo;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
