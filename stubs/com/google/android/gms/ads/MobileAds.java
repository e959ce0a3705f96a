// Stand-in for AdMob's MobileAds entry point: settings are accepted and nothing is loaded.
package com.google.android.gms.ads;

public class MobileAds {
    public static void setAppMuted(boolean muted) {
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }
}
