package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.fenvaro.jpweatherinfo.japan.report.CpJpWeatherReportPage;

import k1.a_2;

/** Binding view cho trang CpJpWeatherReportPage. */
public final class WeatherReportBinding implements a_2 {

    public final CpJpWeatherReportPage page;

    public WeatherReportBinding(@NonNull CpJpWeatherReportPage page) {
        this.page = page;
    }

    /**
     * The report page serves as this binding's root view and is returned directly.
     */
    @Override
    @NonNull
    public View b() {
        return page;
    }
}
