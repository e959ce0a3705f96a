// Stand-in for Google Play services' FusedLocationProviderClient (com.google.android.gms.location):
// every request is answered with an empty LocationResult, i.e. the fused provider reports no fix.
package com.google.android.gms.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;

public class FusedLocationProviderClient {
    public FusedLocationProviderClient(Context context) {
    }

    public void requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        new Handler(looper == null ? Looper.getMainLooper() : looper)
                .post(() -> callback.onLocationResult(LocationResult.create(Collections.emptyList())));
    }

    public void removeLocationUpdates(LocationCallback callback) {
    }
}
