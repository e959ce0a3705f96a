package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.fenvaro.jpweatherinfo.japan.volcano.CpJpVolcanoEarthQuakeInfoCard;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for a layout holding one CpJpVolcanoEarthQuakeInfoCard plus a nested HolderTitleBinding
 * binding, sectionInfo. The section's views are reached through it.
 */
public final class EarthquakeCardBinding
implements ViewBinding {
    public final LinearLayout rootLayout;
    public final CpJpVolcanoEarthQuakeInfoCard earthquakeCard;
    public final HolderTitleBinding sectionInfo;

    public EarthquakeCardBinding(LinearLayout rootLayout, CpJpVolcanoEarthQuakeInfoCard earthquakeCard, HolderTitleBinding sectionInfo) {
        this.rootLayout = rootLayout;
        this.earthquakeCard = earthquakeCard;
        this.sectionInfo = sectionInfo;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
