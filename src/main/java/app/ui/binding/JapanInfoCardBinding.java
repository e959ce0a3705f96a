package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.fenvaro.jpweatherinfo.japan.other.CpJpOtherWeatherInfoCard;

import viewbinding.ViewBinding;

/**
 * Binding for a layout holding one info card plus a nested CardSection binding, sectionInfo. The
 * section's views are reached through it.
 */
public final class JapanInfoCardBinding
implements ViewBinding {
    public final LinearLayout rootLayout;
    public final CpJpOtherWeatherInfoCard infoCard;
    public final CardSection sectionInfo;

    public JapanInfoCardBinding(LinearLayout rootLayout, CpJpOtherWeatherInfoCard infoCard, CardSection sectionInfo) {
        this.rootLayout = rootLayout;
        this.infoCard = infoCard;
        this.sectionInfo = sectionInfo;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
