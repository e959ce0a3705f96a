// Stand-in for Google Play services' LocationServices (com.google.android.gms.location): hands out
// a fused client that never has a fix, so the app falls back to Android's LocationManager.
package com.google.android.gms.location;

import android.content.Context;

public class LocationServices {
    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
