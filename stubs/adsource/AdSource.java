// Stand-in for the promotion framework's ad-source type (one ad network). No network is
// reached: init does nothing and no ad is ever held, so getAd returns null.
package adsource;

import android.content.Context;

import ad.Ad;

public abstract class AdSource {

    public void init(Context context) {
    }

    public Ad getAd(int type) {
        return null;
    }
}
