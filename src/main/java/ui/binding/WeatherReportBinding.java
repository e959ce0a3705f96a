/*
 * Wraps one CpJpWeatherReportPage view for the ViewBinding interface, and returns that page
 * directly as the binding root.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.fenvaro.jpweatherinfo.japan.report.CpJpWeatherReportPage;

import androidx.viewbinding.ViewBinding;

/** Binding view cho trang CpJpWeatherReportPage. */
public final class WeatherReportBinding implements ViewBinding {

    public final CpJpWeatherReportPage page;

    public WeatherReportBinding(@NonNull CpJpWeatherReportPage page) {
        this.page = page;
    }

    @Override
    @NonNull
    public View getRoot() {
        return page;
    }
}
