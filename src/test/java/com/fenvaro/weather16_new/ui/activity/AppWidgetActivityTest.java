package com.fenvaro.weather16_new.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;

import com.fenvaro.weather16_new.ui.MainActivity;
import com.fenvaro.weather16_new.ui.MainScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import weather.forecast.radar.channel.R;

/** The toolbar's widget icon opens the widget gallery, whose rows ask the launcher to pin that widget. */
@RunWith(RobolectricTestRunner.class)
public class AppWidgetActivityTest {

    @Test
    public void widgetIconOpensTheGalleryThatPinsAWidget() {
        MainScreen.addCity("Lisbon");
        MainActivity main = MainScreen.open(null);
        MainScreen.assertShown(main.binding.includeToolbar.icon6);
        AppWidgetActivity gallery = MainScreen.follow(main, main.binding.includeToolbar.icon6, AppWidgetActivity.class);

        AppWidgetManager widgets = AppWidgetManager.getInstance(gallery);
        shadowOf(widgets).setRequestPinAppWidgetSupported(true);
        gallery.findViewById(R.id.tv_add_widget_5x2).performClick();
        assertNull(ShadowToast.getLatestToast());
        // a launcher that cannot pin: the user is told to add it from the home screen
        shadowOf(widgets).setRequestPinAppWidgetSupported(false);
        gallery.findViewById(R.id.tv_add_widget_auto).performClick();
        assertEquals(gallery.getString(R.string.widget_add_from_home_screen), ShadowToast.getTextOfLatestToast());
    }
}
