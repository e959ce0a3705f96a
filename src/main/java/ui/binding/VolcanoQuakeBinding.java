package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.fenvaro.jpweatherinfo.japan.volcano.CpJpVolcanoEarthQuakeInfoPage;

import k1.a_2;

/** Binding view cho trang CpJpVolcanoEarthQuakeInfoPage. */
public final class VolcanoQuakeBinding implements a_2 {

    public final CpJpVolcanoEarthQuakeInfoPage page;

    public VolcanoQuakeBinding(@NonNull CpJpVolcanoEarthQuakeInfoPage page) {
        this.page = page;
    }

    /**
     * No wrapper layout exists here; the volcano and earthquake page itself is returned as the
     * root view.
     */
    @Override
    @NonNull
    public View b() {
        return page;
    }
}
