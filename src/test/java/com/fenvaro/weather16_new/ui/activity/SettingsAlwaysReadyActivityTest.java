package com.fenvaro.weather16_new.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;

import com.fenvaro.weather16_new.ui.MainActivity;
import com.fenvaro.weather16_new.ui.MainScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.weather.ui.WeatherSettings;
import weather.forecast.radar.channel.R;

/** J12: the tips open the always-ready settings; an umbrella threshold dragged to 0% is kept and the umbrella tip then shows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h6000dp")
public class SettingsAlwaysReadyActivityTest {

    @Test
    public void umbrellaThresholdIsSavedAndRulesTheTip() {
        MainScreen.addCity("Lisbon");
        MainActivity main = MainScreen.open(null);
        ReadyDetailActivity tips = MainScreen.follow(main, main.findViewById(R.id.top_holder_umbrella_tip), ReadyDetailActivity.class);
        Intent tipsIntent = tips.getIntent();
        SettingsAlwaysReadyActivity settings = MainScreen.follow(tips, tips.findViewById(R.id.ll_title), SettingsAlwaysReadyActivity.class);

        SeekBar bar = settings.findViewById(R.id.ac_settings_always_ready_SeekBar_umbrella_settings);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(bar);
        bar.setProgress(0);
        drag.onStopTrackingTouch(bar);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0, WeatherSettings.getUmbrellaProbability());

        ReadyDetailActivity again = Robolectric.buildActivity(ReadyDetailActivity.class, tipsIntent).setup().get();
        assertEquals(View.VISIBLE, again.findViewById(R.id.include_umbrella).getVisibility());
    }
}
