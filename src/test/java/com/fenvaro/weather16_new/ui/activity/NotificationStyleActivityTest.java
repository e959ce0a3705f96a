package com.fenvaro.weather16_new.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather16_new.ui.MainScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.theme.ThemePrefs;
import app.weather.res.AlertConfig;
import weather.forecast.radar.channel.R;

/** The settings' notification style row opens the style picker; a tapped style becomes the notification's theme. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h6000dp")
public class NotificationStyleActivityTest {

    @Test
    public void aTappedStyleIsTheNotificationsTheme() throws Exception {
        MainScreen.addCity("Lisbon");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        MainScreen.settle();
        settings.findViewById(R.id.settings_item_selector_notification_theme).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(NotificationStyleActivity.class.getName(), next.getComponent().getClassName());
        NotificationStyleActivity style = Robolectric.buildActivity(NotificationStyleActivity.class, next).setup().get();
        MainScreen.settle();
        assertEquals(AlertConfig.DEFAULT, ThemePrefs.getTheme());

        RecyclerView themes = style.findViewById(R.id.wrv_fragment_theme_RecyclerView);
        // the theme names keep the default dark text, on a light panel over the dark page
        assertEquals(Color.WHITE, ((ColorDrawable) style.findViewById(R.id.fragment_layout).getBackground()).getColor());
        View systemHourly = themes.getChildAt(4); // row 0 is the title
        Thread.sleep(600); // the list drops taps that come too quickly
        systemHourly.performClick();
        assertEquals(AlertConfig.fromName("wrv_notification_system_hourly"), ThemePrefs.getTheme());
    }
}
