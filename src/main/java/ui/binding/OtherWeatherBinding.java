package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.fenvaro.jpweatherinfo.japan.other.CpJpOtherWeatherInfoPage;

import k1.a_2;

/** Binding view cho trang CpJpOtherWeatherInfoPage. */
public final class OtherWeatherBinding implements a_2 {

    public final CpJpOtherWeatherInfoPage page;

    public OtherWeatherBinding(@NonNull CpJpOtherWeatherInfoPage page) {
        this.page = page;
    }

    /**
     * The page itself is the root view, so b() returns it unchanged.
     */
    @Override
    @NonNull
    public View b() {
        return page;
    }
}
