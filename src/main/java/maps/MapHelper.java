/*
 * Keeps track of the markers and circles it has drawn on one GoogleMap so they can be replaced or
 * removed later. Markers are keyed by their exact latitude and longitude, so adding a second
 * marker at the same point first removes the first one. Circles are only collected, and clear
 * removes them all. getVisibleBounds uses the camera's zoom and the map view's pixel size, with no
 * projection call.
 */
package maps;

import android.util.Pair;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import fenvaro.lib.weather.ui_helper.google_map._GmsMapView;

/**
 * Draws the app's points on a Google map: markers keyed by their position, and circles. The
 * visible bounds are estimated from the camera's target and zoom.
 */
public class MapHelper {
    public final _GmsMapView mapView;
    public final GoogleMap map;
    /**
     * The key is an exact pair of doubles, so a marker is found again only with the very same
     * values.
     */
    public final HashMap<Pair<Double, Double>, Marker> markers = new HashMap<>();
    /**
     * Stored as Object and cast back to Circle when cleared, so only Circles may be added here.
     */
    public final List<Object> circles = new ArrayList<>();

    public MapHelper(_GmsMapView mapView, GoogleMap map) {
        this.mapView = mapView;
        this.map = map;
    }

    public Marker addMarker(double latitude, double longitude, int color, String text, String subtitle, String title) {
        // Same as a tagged marker with a null tag.
        return addTaggedMarker(latitude, longitude, color, text, subtitle, title, null);
    }

    /**
     * Adds (or replaces) the marker at this position; text is the marker's label, title and
     * subtitle its info window.
     */
    public Marker addTaggedMarker(double latitude, double longitude, int color, String text, String subtitle, String title, Object tag) {
        // Removing first keeps at most one marker per position in both the map and the table.
        removeMarker(latitude, longitude);
        Marker marker = map.addMarker(new MarkerOptions().position(new LatLng(latitude, longitude)).title(title).snippet(subtitle));
        // GoogleMap.addMarker can return null; such a marker is neither tagged nor stored, and
        // null is returned.
        if (marker != null) {
            marker.setTag(tag);
            markers.put(new Pair<>(latitude, longitude), marker);
        }
        return marker;
    }

    public void removeMarker(double latitude, double longitude) {
        // Pair's equality compares the boxed Doubles, so a key built from the same coordinates
        // finds the stored marker.
        Marker marker = markers.remove(new Pair<>(latitude, longitude));
        if (marker != null) {
            marker.remove();
        }
    }

    public void addCircle(double latitude, double longitude, int strokeColor, int fillColor, double radius) {
        circles.add(map.addCircle(new CircleOptions().center(new LatLng(latitude, longitude))
                .radius(radius).strokeColor(strokeColor).fillColor(fillColor).strokeWidth(1).clickable(false)));
    }

    public void clearMarkers() {
        for (Marker marker : markers.values()) {
            marker.remove();
        }
        // Emptied only after every marker is off the map, so none is left drawn without a key.
        markers.clear();
    }

    public void clear() {
        clearMarkers();
        // Circles are removed after the markers, and then the list is emptied.
        for (Object circle : circles) {
            ((Circle) circle).remove();
        }
        circles.clear();
    }

    public void moveTo(double latitude, double longitude, boolean animate) {
        if (animate) {
            // The animated move goes through animateCamera; the other branch jumps at once.
            map.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(latitude, longitude)));
        } else {
            map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(latitude, longitude)));
        }
    }

    /**
     * South-west and north-east corners of the shown area: at zoom z a 256 px tile spans 360/2^z
     * degrees of longitude.
     */
    public Pair<LatLng, LatLng> getVisibleBounds() {
        CameraPosition position = map.getCameraPosition();
        // At zoom 10, a view 1080 px wide gives 360 / 1024 × 1080 / 256 ≈ 1.48° of longitude.
        // Using max(1, …) keeps the span above zero before the view has been laid out.
        double lonSpan = 360.0 / Math.pow(2, position.zoom) * Math.max(1, mapView.getWidth()) / 256.0;
        double latSpan = 360.0 / Math.pow(2, position.zoom) * Math.max(1, mapView.getHeight()) / 256.0;
        // Latitudes are clamped to ±85°, and the same degrees per pixel is used for both axes.
        double south = Math.max(-85, position.target.latitude - latSpan / 2);
        double north = Math.min(85, position.target.latitude + latSpan / 2);
        return new Pair<>(new LatLng(south, position.target.longitude - lonSpan / 2),
                new LatLng(north, position.target.longitude + lonSpan / 2));
    }
}
