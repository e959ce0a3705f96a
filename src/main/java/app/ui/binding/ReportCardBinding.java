package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.fenvaro.jpweatherinfo.japan.report.CpJpWeatherReportCard;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for a layout holding one report card plus a nested HolderTitleBinding binding, sectionInfo. The
 * section's own views are reached through it.
 */
public final class ReportCardBinding
implements ViewBinding {
    public final LinearLayout rootLayout;
    public final CpJpWeatherReportCard reportCard;
    public final HolderTitleBinding sectionInfo;

    public ReportCardBinding(LinearLayout rootLayout, CpJpWeatherReportCard reportCard, HolderTitleBinding sectionInfo) {
        this.rootLayout = rootLayout;
        this.reportCard = reportCard;
        this.sectionInfo = sectionInfo;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
