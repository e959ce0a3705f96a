package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.fenvaro.jpweatherinfo.japan.volcano.CpJpVolcanoEarthQuakeInfoCard;

import viewbinding.ViewBinding;

/**
 * Binding for a layout holding one CpJpVolcanoEarthQuakeInfoCard plus a nested CardSection
 * binding, sectionInfo. The section's views are reached through it.
 */
public final class EarthquakeCardBinding
implements ViewBinding {
    public final LinearLayout rootLayout;
    public final CpJpVolcanoEarthQuakeInfoCard earthquakeCard;
    public final CardSection sectionInfo;

    public EarthquakeCardBinding(LinearLayout rootLayout, CpJpVolcanoEarthQuakeInfoCard earthquakeCard, CardSection sectionInfo) {
        this.rootLayout = rootLayout;
        this.earthquakeCard = earthquakeCard;
        this.sectionInfo = sectionInfo;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
