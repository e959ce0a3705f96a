/*
 * Holds the radar map view's already-found children, so its code can reach each one without
 * looking it up by id. The constructor only stores the views it is given, and getRoot returns the
 * outer ConstraintLayout that contains them all. Two bars share the controls. divBtn holds the map
 * buttons and divSettings holds the layer choices and their close button. A layer listener
 * elsewhere hides divBtn and shows divSettings, so at any one time the code expects only one of
 * the two to be showing.
 */
package layoutbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import app.lottie.point.AdContainer;

/**
 * Views of the radar map view (_base_view_go_weather_map_widgets): its buttons, layer choices,
 * loading state and failure text.
 */
public final class RadarMapBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * A plain View behind the refresh icon; the constructor accepts it as any View type.
     */
    public final View btnBgRefresh;
    public final AppCompatImageView btnCloseSettings;
    public final AppCompatImageView btnFullscreen;
    public final AppCompatImageView btnLocate;
    public final AppCompatImageView btnRefresh;
    public final AppCompatImageView btnType;
    /**
     * Each layer choice is an AdContainer; all seven layer fields share this type, so their click
     * handling can treat them alike.
     */
    public final AdContainer btnTypeCloud;
    public final AdContainer btnTypeHum;
    public final AdContainer btnTypePressure;
    public final AdContainer btnTypeRain;
    public final AdContainer btnTypeSnow;
    public final AdContainer btnTypeTemp;
    public final AdContainer btnTypeWind;
    public final AppCompatImageView btnZoomIn;
    public final AppCompatImageView btnZoomOut;
    /**
     * The bar of map buttons that gives way when divSettings is shown.
     */
    public final ConstraintLayout divBtn;
    /**
     * The panel of layer choices that takes the place of divBtn.
     */
    public final ConstraintLayout divSettings;
    /**
     * A ConstraintLayout Group sets the visibility of all the views it references at once, so the
     * refresh parts can be shown or hidden together through this one field.
     */
    public final Group groupRefresh;
    public final AppCompatImageView ivThumb;
    /**
     * An image view, not an Android ProgressBar, so any spinning or animation has to come from the
     * code that uses it.
     */
    public final AppCompatImageView progressBar;
    /**
     * Text shown when loading fails.
     */
    public final AppCompatTextView tvFailed;

    public RadarMapBinding(@NonNull ConstraintLayout root,
            @NonNull View btnBgRefresh,
            @NonNull AppCompatImageView btnCloseSettings,
            @NonNull AppCompatImageView btnFullscreen,
            @NonNull AppCompatImageView btnLocate,
            @NonNull AppCompatImageView btnRefresh,
            @NonNull AppCompatImageView btnType,
            @NonNull AdContainer btnTypeCloud,
            @NonNull AdContainer btnTypeHum,
            @NonNull AdContainer btnTypePressure,
            @NonNull AdContainer btnTypeRain,
            @NonNull AdContainer btnTypeSnow,
            @NonNull AdContainer btnTypeTemp,
            @NonNull AdContainer btnTypeWind,
            @NonNull AppCompatImageView btnZoomIn,
            @NonNull AppCompatImageView btnZoomOut,
            @NonNull ConstraintLayout divBtn,
            @NonNull ConstraintLayout divSettings,
            @NonNull Group groupRefresh,
            @NonNull AppCompatImageView ivThumb,
            @NonNull AppCompatImageView progressBar,
            @NonNull AppCompatTextView tvFailed) {
        this.root = root;
        this.btnBgRefresh = btnBgRefresh;
        this.btnCloseSettings = btnCloseSettings;
        this.btnFullscreen = btnFullscreen;
        this.btnLocate = btnLocate;
        this.btnRefresh = btnRefresh;
        this.btnType = btnType;
        this.btnTypeCloud = btnTypeCloud;
        this.btnTypeHum = btnTypeHum;
        this.btnTypePressure = btnTypePressure;
        this.btnTypeRain = btnTypeRain;
        this.btnTypeSnow = btnTypeSnow;
        this.btnTypeTemp = btnTypeTemp;
        this.btnTypeWind = btnTypeWind;
        this.btnZoomIn = btnZoomIn;
        this.btnZoomOut = btnZoomOut;
        this.divBtn = divBtn;
        this.divSettings = divSettings;
        this.groupRefresh = groupRefresh;
        this.ivThumb = ivThumb;
        this.progressBar = progressBar;
        this.tvFailed = tvFailed;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the top ConstraintLayout, so attaching it to a window or list attaches every
        // field above.
        return root;
    }
}
