package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.fenvaro.jpweatherinfo.japan.typhoon.CpJpTyPhoonPage;

import k1.a_2;

/** Binding view cho trang CpJpTyPhoonPage. */
public final class TyphoonBinding implements a_2 {

    public final CpJpTyPhoonPage page;

    public TyphoonBinding(@NonNull CpJpTyPhoonPage page) {
        this.page = page;
    }

    /**
     * The typhoon page is its own root, so it is returned as is.
     */
    @Override
    @NonNull
    public View b() {
        return page;
    }
}
