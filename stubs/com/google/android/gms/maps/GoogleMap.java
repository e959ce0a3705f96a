// Stand-in for Google Play services Maps (not served by Maven Central): a map view shows nothing.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_TERRAIN = 3;

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition position = new CameraPosition(new LatLng(0, 0), 2);
    private float minZoom;
    private OnCameraIdleListener idleListener;
    OnMapClickListener clickListener;

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return position;
    }

    /** The camera moves at once and then reports idle on the main thread, as a map does after each move. */
    public void moveCamera(CameraUpdate update) {
        position = new CameraPosition(update.target, Math.max(minZoom, Float.isNaN(update.zoom) ? position.zoom : update.zoom));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (idleListener != null) idleListener.onCameraIdle();
        });
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void setMapType(int type) {
    }

    /** Holds from the next camera move on. */
    public void setMinZoomPreference(float zoom) {
        minZoom = zoom;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        idleListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    /** A tap dx, dy pixels from the view's centre: at zoom z a 256-pixel tile spans 360/2^z degrees. */
    void tap(float dx, float dy) {
        double degreesPerPixel = 360.0 / Math.pow(2, position.zoom) / 256.0;
        clickListener.onMapClick(new LatLng(position.target.latitude - dy * degreesPerPixel,
                position.target.longitude + dx * degreesPerPixel));
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
    }

    public Circle addCircle(CircleOptions options) {
        return new Circle();
    }

    public Marker addMarker(MarkerOptions options) {
        return new Marker(options.position);
    }
}
