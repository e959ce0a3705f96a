/*
 * Reacts to the detail web view's load result by hiding the detail spinner. Only the onLoadError
 * path also makes the web view visible. ReportWebViewClient calls onLoadError for a page that
 * finished with no counted error.
 */
package app.report;

import androidx.core.widget.ContentLoadingProgressBar;

import app.webview2.SafeWebView;

import com.fenvaro.jpweatherinfo.japan.report.CpJpWeatherReportPage;

public class ReportLoadListener implements SafeWebView.LoadResultListener {
    public final CpJpWeatherReportPage page;

    public ReportLoadListener(CpJpWeatherReportPage page)
    {
        super();
        this.page = page;
        return;
    }

    @Override
    public void onLoadError()
    {
        ((ContentLoadingProgressBar) this.page.binding.detailProgress).setVisibility(8);
        this.page.webView.setVisibility(0);
        return;
    }

    @Override
    public void onLoadSuccess()
    {
        ((ContentLoadingProgressBar) this.page.binding.detailProgress).setVisibility(8);
        return;
    }
}
