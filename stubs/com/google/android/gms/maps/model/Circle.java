// Stand-in for Google Play services Maps (not served by Maven Central): a map view shows nothing.
package com.google.android.gms.maps.model;

public final class Circle {
    public void remove() {
    }
}
