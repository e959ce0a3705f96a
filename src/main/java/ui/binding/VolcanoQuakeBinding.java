/*
 * Wraps one CpJpVolcanoEarthQuakeInfoPage view so it can be handled as a ViewBinding, and returns
 * that page itself from getRoot.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.fenvaro.jpweatherinfo.japan.volcano.CpJpVolcanoEarthQuakeInfoPage;

import androidx.viewbinding.ViewBinding;

/** Binding view cho trang CpJpVolcanoEarthQuakeInfoPage. */
public final class VolcanoQuakeBinding implements ViewBinding {

    public final CpJpVolcanoEarthQuakeInfoPage page;

    public VolcanoQuakeBinding(@NonNull CpJpVolcanoEarthQuakeInfoPage page) {
        this.page = page;
    }

    @Override
    @NonNull
    public View getRoot() {
        return page;
    }
}
