/*
 * Full-screen host activity that draws its content behind a transparent status bar and fills the
 * fragment_layout container of the empty layout with a new SelectCityMapFragment.
 */
package com.fenvaro.common.component.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import mapselect.SelectCityMapFragment;

import weather.forecast.radar.channel.R;

public class SelectCityFromGoogleMapActivity extends AppCompatActivity {

    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // LAYOUT_STABLE together with LAYOUT_FULLSCREEN lets the layout extend under the status
        // bar, which the next line makes transparent so the fragment shows through it.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        setContentView(R.layout.activity_common_empty_layout);

        SelectCityMapFragment fragment = new SelectCityMapFragment();
        try {
            // The transaction is skipped on a destroyed activity, and any Throwable from the block
            // is only printed, which leaves the container empty.
            if (!isDestroyed()) {
                FragmentManager manager = getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.replace(R.id.fragment_layout, fragment);
                transaction.commit();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
