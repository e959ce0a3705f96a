/*
 * Follows the main screen to the tips and then to the always-ready settings, switching to
 * 400x2000dp after the main screen is open. It checks each of the five switches against its label,
 * found by ids built from a name. It then drags the umbrella seek bar to 0 through its listener
 * and rebuilds the tips from their saved intent. Last, it turns the umbrella switch off and
 * expects its options to hide.
 */
package com.fenvaro.weather16_new.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fenvaro.weather16_new.ui.MainActivity;
import com.fenvaro.weather16_new.ui.MainScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.weather.ui.WeatherSettings;
import weather.forecast.radar.channel.R;

/** The tips open the always-ready settings; an umbrella threshold dragged to 0% is kept and the umbrella tip then shows; on a 400x2000dp screen each switch has its label beside it, and the umbrella switch hides its options. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h6000dp")
public class SettingsAlwaysReadyActivityTest {

    @Test
    public void umbrellaThresholdIsSavedAndRulesTheTip() {
        MainScreen.addCity("Lisbon");
        MainActivity main = MainScreen.open(null);
        RuntimeEnvironment.setQualifiers("w400dp-h2000dp");
        ReadyDetailActivity tips = MainScreen.follow(main, main.findViewById(R.id.top_holder_umbrella_tip), ReadyDetailActivity.class);
        // The tips' intent is kept so a fresh tips activity can be built later, after the
        // threshold has changed.
        Intent tipsIntent = tips.getIntent();
        SettingsAlwaysReadyActivity settings = MainScreen.follow(tips, tips.findViewById(R.id.ll_title), SettingsAlwaysReadyActivity.class);

        MainScreen.assertShown(settings.findViewById(R.id.iv_back));
        String[] names = {"coat", "umbrella", "rain", "snow", "frozen"};
        for (String name : names) {
            // Ids are built from the name, so "coat" looks up
            // ac_settings_always_ready_SwitchCompat_coat_switch and
            // ac_settings_always_ready_tv_coat_switch.
            View toggle = settings.findViewById(settings.getResources().getIdentifier("ac_settings_always_ready_SwitchCompat_" + name + "_switch", "id", settings.getPackageName()));
            TextView label = settings.findViewById(settings.getResources().getIdentifier("ac_settings_always_ready_tv_" + name + "_switch", "id", settings.getPackageName()));
            int[] at = new int[2], labelAt = new int[2];
            toggle.getLocationInWindow(at);
            label.getLocationInWindow(labelAt);
            // The label must end left of its switch, with vertical centres within 1 px, and the
            // switch's top must lie inside the window.
            assertTrue(name, label.getText().length() > 0 && toggle.getHeight() > 0 && labelAt[0] + label.getWidth() <= at[0]
                    && Math.abs(labelAt[1] + label.getHeight() / 2 - at[1] - toggle.getHeight() / 2) <= 1 && at[1] < settings.getWindow().getDecorView().getHeight());
        }

        SeekBar bar = settings.findViewById(R.id.ac_settings_always_ready_SeekBar_umbrella_settings);
        // setProgress alone does not send start or stop tracking, so the listener's callbacks are
        // called around it, as a finger's drag would.
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(bar);
        bar.setProgress(0);
        drag.onStopTrackingTouch(bar);
        // One second of looper time lets any delayed save run before the stored value is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0, WeatherSettings.getUmbrellaProbability());

        // A new tips activity reads the saved 0% threshold during setup, so the umbrella row must
        // show.
        ReadyDetailActivity again = Robolectric.buildActivity(ReadyDetailActivity.class, tipsIntent).setup().get();
        assertEquals(View.VISIBLE, again.findViewById(R.id.include_umbrella).getVisibility());
        // With the umbrella switch off, the rain switch among its options must no longer be shown.
        settings.findViewById(R.id.ac_settings_always_ready_SwitchCompat_umbrella_switch).performClick();
        assertFalse(settings.findViewById(R.id.ac_settings_always_ready_SwitchCompat_rain_switch).isShown());
    }
}
