/*
 * Wraps a single CpJpOtherWeatherInfoPage view so it can be used through the ViewBinding
 * interface; that page is both the only field and the root returned by getRoot.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.fenvaro.jpweatherinfo.japan.other.CpJpOtherWeatherInfoPage;

import androidx.viewbinding.ViewBinding;

/** Binding view cho trang CpJpOtherWeatherInfoPage. */
public final class OtherWeatherBinding implements ViewBinding {

    public final CpJpOtherWeatherInfoPage page;

    public OtherWeatherBinding(@NonNull CpJpOtherWeatherInfoPage page) {
        this.page = page;
    }

    @Override
    @NonNull
    public View getRoot() {
        return page;
    }
}
