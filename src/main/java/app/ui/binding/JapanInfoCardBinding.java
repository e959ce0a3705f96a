package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.fenvaro.jpweatherinfo.japan.other.CpJpOtherWeatherInfoCard;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for a layout holding one info card plus a nested HolderTitleBinding binding, sectionInfo. The
 * section's views are reached through it.
 */
public final class JapanInfoCardBinding
implements ViewBinding {
    public final LinearLayout rootLayout;
    public final CpJpOtherWeatherInfoCard infoCard;
    public final HolderTitleBinding sectionInfo;

    public JapanInfoCardBinding(LinearLayout rootLayout, CpJpOtherWeatherInfoCard infoCard, HolderTitleBinding sectionInfo) {
        this.rootLayout = rootLayout;
        this.infoCard = infoCard;
        this.sectionInfo = sectionInfo;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
