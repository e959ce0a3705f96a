package ui.map;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import fenvaro.lib.weather.ui_helper.google_map._GmsMapView;

/** Views of the map section of the air quality page: the map and its fullscreen and reset buttons. */
public final class DetailItemBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final AppCompatImageView btnFullscreen;
    public final AppCompatImageView btnReset;
    public final _GmsMapView gmsMapView;
    /** 9 for the air quality page's map section. */
    public final int variant;

    public DetailItemBinding(ConstraintLayout rootLayout, AppCompatImageView btnFullscreen, AppCompatImageView btnReset,
            _GmsMapView gmsMapView, int variant) {
        this.rootLayout = rootLayout;
        this.btnFullscreen = btnFullscreen;
        this.btnReset = btnReset;
        this.gmsMapView = gmsMapView;
        this.variant = variant;
    }

    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
