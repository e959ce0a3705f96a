/*
 * Holds typed references to the views of the JMA map layout: the root, its action buttons, a
 * loading overlay, the settings panel and six layer rows. The outer binding only stores what its
 * constructor is given. The nested LayerButton can also look up its own three children by id, and
 * it fails at once if one is absent. Both classes implement ViewBinding, so getRoot hands back the
 * top view.
 */
package jmabinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import fenvaro.lib.weather.ui_helper.cos_view._MarqueeTextView;

import weather.forecast.radar.channel.R;

/**
 * Views of the JMA map view (_base_view_jma_map_web_widgets): its buttons, and the layer panel
 * with one row per map layer.
 */
public final class JmaMapBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView btnCloseSettings;
    public final AppCompatImageView btnFullscreen;
    public final ConstraintLayout btnLoading;
    public final AppCompatImageView btnRefresh;
    public final AppCompatImageView btnType;
    /**
     * Six LayerButton fields, one per map layer, each wrapping its own row's icon, title and
     * selection mark.
     */
    public final LayerButton btnTypeEarthquake;
    public final LayerButton btnTypeHimawari;
    public final LayerButton btnTypeTide;
    public final LayerButton btnTypeTyphoon;
    public final LayerButton btnTypeVolcano;
    public final LayerButton btnTypeWarning;
    public final ConstraintLayout divBtn;
    public final ConstraintLayout divSettings;

    /**
     * Takes views that have already been found and checks nothing; the NonNull annotations are not
     * enforced at run time.
     */
    public JmaMapBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView btnCloseSettings,
            @NonNull AppCompatImageView btnFullscreen, @NonNull ConstraintLayout btnLoading,
            @NonNull AppCompatImageView btnRefresh, @NonNull AppCompatImageView btnType,
            @NonNull LayerButton btnTypeEarthquake, @NonNull LayerButton btnTypeHimawari,
            @NonNull LayerButton btnTypeTide, @NonNull LayerButton btnTypeTyphoon,
            @NonNull LayerButton btnTypeVolcano, @NonNull LayerButton btnTypeWarning,
            @NonNull ConstraintLayout divBtn, @NonNull ConstraintLayout divSettings) {
        this.root = root;
        this.btnCloseSettings = btnCloseSettings;
        this.btnFullscreen = btnFullscreen;
        this.btnLoading = btnLoading;
        this.btnRefresh = btnRefresh;
        this.btnType = btnType;
        this.btnTypeEarthquake = btnTypeEarthquake;
        this.btnTypeHimawari = btnTypeHimawari;
        this.btnTypeTide = btnTypeTide;
        this.btnTypeTyphoon = btnTypeTyphoon;
        this.btnTypeVolcano = btnTypeVolcano;
        this.btnTypeWarning = btnTypeWarning;
        this.divBtn = divBtn;
        this.divSettings = divSettings;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * One layer row: icon, title and the mark of the layer shown.
     */
    public static final class LayerButton implements ViewBinding {
        public final ViewGroup root;
        public final AppCompatImageView icon;
        public final _MarqueeTextView title;
        public final View selectedMark;

        /**
         * Does no null checks; bind is the path that makes sure all three children exist.
         */
        public LayerButton(ViewGroup root, AppCompatImageView icon, _MarqueeTextView title, View selectedMark) {
            this.root = root;
            this.icon = icon;
            this.title = title;
            this.selectedMark = selectedMark;
        }

        /** Binds a layer row; throws naming the first child id it lacks. */
        public static LayerButton bind(View rootView) {
            // Order matters: views[0], views[1] and views[2] are cast below as the icon, the title
            // and the mark, so this id array and those casts must stay aligned.
            int[] ids = {R.id.detail_item_iv_icon, R.id.detail_item_tv_title, R.id.selected_indicator};
            View[] views = new View[ids.length];
            for (int i = 0; i < ids.length; i++) {
                views[i] = rootView.findViewById(ids[i]);
                // Stops at the first missing id, so only that one is named even if others are
                // missing too; getResourceName gives the id's full package:type/name form.
                if (views[i] == null) {
                    throw new NullPointerException("Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(ids[i])));
                }
            }
            // Casts the root to ViewGroup and each child to its exact type. A view of another type
            // throws ClassCastException here rather than the NullPointerException above.
            return new LayerButton((ViewGroup) rootView, (AppCompatImageView) views[0],
                    (_MarqueeTextView) views[1], views[2]);
        }

        @Override
        @NonNull
        public View getRoot() {
            return root;
        }
    }
}
