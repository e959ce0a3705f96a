// Stand-in for Google Play services' LocationRequest (com.google.android.gms.location): holds the
// request settings the app sets; the stand-in client ignores them.
package com.google.android.gms.location;

public class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;
    private int priority = PRIORITY_BALANCED_POWER_ACCURACY;
    private boolean waitForAccurateLocation;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public int getPriority() {
        return priority;
    }

    public LocationRequest setWaitForAccurateLocation(boolean wait) {
        this.waitForAccurateLocation = wait;
        return this;
    }

    public boolean isWaitForAccurateLocation() {
        return waitForAccurateLocation;
    }
}
