package com.fenvaro.weather16_new.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fenvaro.weather16_new.ui.MainActivity;

/**
 * Trampoline for notification taps: hands the tap's extras ("main_activity_intent_data") on to
 * MainActivity, which routes them, and closes itself.
 */
public class IntentStationActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, MainActivity.class);
        if (getIntent() != null && getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
