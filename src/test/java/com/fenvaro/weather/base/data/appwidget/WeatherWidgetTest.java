package com.fenvaro.weather.base.data.appwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvaro.weather16_new.ui.MainScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.resources.IdRes;
import model.City;
import server.WeatherServer;

/** J23: the host's update broadcast draws both widgets with the saved city's weather. */
@RunWith(RobolectricTestRunner.class)
@Config(application = WidgetHostApplication.class)
public class WeatherWidgetTest {

    /** The widgets draw views inflated from the application into a bitmap: keep those text views. */
    public static List<TextView> recordDrawnTexts(Application app) {
        final List<TextView> texts = Collections.synchronizedList(new ArrayList<>());
        final LayoutInflater inflater = LayoutInflater.from(app);
        inflater.setFactory2(new LayoutInflater.Factory2() {
            @Override
            public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
                try {
                    View view = name.contains(".") ? inflater.createView(context, name, null, attrs)
                            : inflater.createView(context, name, name.equals("View") ? "android.view." : "android.widget.", attrs);
                    if (view instanceof TextView) {
                        texts.add((TextView) view);
                    }
                    return view;
                } catch (ClassNotFoundException e) {
                    return null;
                }
            }

            @Override
            public View onCreateView(String name, Context context, AttributeSet attrs) {
                return onCreateView(null, name, context, attrs);
            }
        });
        return texts;
    }

    public static List<String> textsOf(List<TextView> views, int id) {
        List<String> texts = new ArrayList<>();
        synchronized (views) {
            for (TextView view : views) {
                // (a view still being bound by a later redraw is empty)
                if (view.getId() == id && view.getText().length() > 0) {
                    texts.add(view.getText().toString());
                }
            }
        }
        return texts;
    }

    @Test
    public void updateBroadcastDrawsEachWidgetWithTheCitysWeather() {
        Application app = RuntimeEnvironment.getApplication();
        List<TextView> drawn = recordDrawnTexts(app);
        City city = MainScreen.addCity("Lisbon");
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        Bundle size = new Bundle();
        size.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 320);
        size.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 180);
        int[] ids = {1, 2};
        manager.bindAppWidgetIdIfAllowed(ids[0], new ComponentName(app, WeatherWidget.class), size);
        manager.bindAppWidgetIdIfAllowed(ids[1], new ComponentName(app, WeatherWidget5x2.class), size);

        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setComponent(new ComponentName(app, WeatherWidget.class)).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids));
        MainScreen.settle();

        // the current hour is the first one the server gives
        long hour = (System.currentTimeMillis() / 3600000L + 1) * 3600000L;
        String temperature = Math.round(WeatherServer.temperature(new WeatherServer.Place(city.latitude, city.longitude), hour)) + "°";
        List<String> temperatures = textsOf(drawn, IdRes.wrv_main_tv_temp);
        assertTrue(temperatures.size() >= 2);
        assertEquals(Collections.nCopies(temperatures.size(), temperature), temperatures);
        assertTrue(textsOf(drawn, IdRes.wrv_main_tv_location).contains(city.cityName));
        for (int id : ids) {
            ImageView picture = shadowOf(manager).getViewFor(id).findViewById(IdRes.wrv_remote_ImageView);
            Bitmap bitmap = ((BitmapDrawable) picture.getDrawable()).getBitmap();
            assertTrue(bitmap.getWidth() > 1 && bitmap.getHeight() > 1);
        }
    }
}
