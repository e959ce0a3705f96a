/*
 * Wraps one CpJpTyPhoonPage view for use through the ViewBinding interface, and returns that page
 * unchanged as the root.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.fenvaro.jpweatherinfo.japan.typhoon.CpJpTyPhoonPage;

import androidx.viewbinding.ViewBinding;

/** Binding view cho trang CpJpTyPhoonPage. */
public final class TyphoonBinding implements ViewBinding {

    public final CpJpTyPhoonPage page;

    public TyphoonBinding(@NonNull CpJpTyPhoonPage page) {
        this.page = page;
    }

    @Override
    @NonNull
    public View getRoot() {
        return page;
    }
}
