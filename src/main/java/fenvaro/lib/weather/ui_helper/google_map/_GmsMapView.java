/*
 * Hosts a Google Maps MapView that fills the whole layout, with a 64dp indeterminate spinner
 * centred on top of it. MapView needs its host's lifecycle passed to it. Each callback of
 * lifecycleHelper forwards to the matching MapView method, so whoever owns this view drives the
 * map through lifecycleHelper. setProgressBarDark only changes the spinner tint.
 */
package fenvaro.lib.weather.ui_helper.google_map;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.maps.MapView;

import fenvaro.lib.weather.ui_helper.utils._LifecycleHelper;

public class _GmsMapView extends ConstraintLayout {

    /**
     * Field initialisers run after the ConstraintLayout constructor, so getContext() already
     * returns the context passed in.
     */
    public final MapView mapView = new MapView(getContext());
    public final ProgressBar progressBar = new ProgressBar(getContext());

    public final _LifecycleHelper lifecycleHelper = new _LifecycleHelper(false, "GmsMapView") {
        @Override
        public void onCreate() {
            // A null saved state means no earlier map state is restored.
            mapView.onCreate(null);
        }

        @Override
        public void onDestroy() {
            mapView.onDestroy();
        }

        @Override
        public void onPause() {
            mapView.onPause();
        }

        @Override
        public void onResume() {
            mapView.onResume();
        }

        @Override
        public void onStart() {
            mapView.onStart();
        }

        @Override
        public void onStop() {
            mapView.onStop();
        }
    };

    public _GmsMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ConstraintLayout.LayoutParams paramsMap = generateDefaultLayoutParams();
        // A size of 0 with constraints on all four parent sides means match-constraints, so the
        // map fills the layout.
        paramsMap.width = 0;
        paramsMap.height = 0;
        paramsMap.topToTop = LayoutParams.PARENT_ID;
        paramsMap.startToStart = LayoutParams.PARENT_ID;
        paramsMap.endToEnd = LayoutParams.PARENT_ID;
        paramsMap.bottomToBottom = LayoutParams.PARENT_ID;
        addView(mapView, paramsMap);
        progressBar.setIndeterminate(true);
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(0xFFFFFFFF));
        ConstraintLayout.LayoutParams paramsBar = generateDefaultLayoutParams();
        // Constrained on all four sides at a fixed 64dp, which centres the spinner.
        paramsBar.width = paramsBar.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64,
                getResources().getDisplayMetrics());
        paramsBar.topToTop = LayoutParams.PARENT_ID;
        paramsBar.startToStart = LayoutParams.PARENT_ID;
        paramsBar.endToEnd = LayoutParams.PARENT_ID;
        paramsBar.bottomToBottom = LayoutParams.PARENT_ID;
        // Added after the map, so it is drawn above it.
        addView(progressBar, paramsBar);
    }

    public void setProgressBarDark(boolean dark) {
        // Orange when dark is true, white otherwise. White matches the tint set in the
        // constructor.
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(dark ? 0xFFFF8A00 : 0xFFFFFFFF));
    }

}
