/*
 * Behaves as IntentStationActivity, except that after normal creation it sets the shared ads
 * helper's disableBackAd flag.
 */
package com.fenvaro.weather16_new.ui.activity;

import android.os.Bundle;

import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.fenvaro.weather.base.application.BaseApplication;

public class IntentStationNoBackAdActivity extends IntentStationActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdsHelper.getInstance(BaseApplication.instance).disableBackAd = true;
    }

}
