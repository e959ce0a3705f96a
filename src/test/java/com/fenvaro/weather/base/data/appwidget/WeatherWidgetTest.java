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
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvaro.weather16_new.ui.MainScreen;
import com.fenvaro.weather16_new.ui.activity.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.resources.IdRes;
import app.weather.res.ThemeConfig;
import model.City;
import server.WeatherServer;
import weather.forecast.radar.channel.R;

/** The host's update broadcast draws both widgets: with no city a message, then the saved city's weather. */
@RunWith(RobolectricTestRunner.class)
@Config(application = WidgetHostApplication.class)
public class WeatherWidgetTest {

    /**
     * The widgets draw views inflated from the application into a bitmap: keep those text views. The factory builds
     * them itself: the application's inflater and its clones (the host's RemoteViews) inflate on several threads, and
     * its createView shares the inflater's arguments between them.
     */
    public static List<TextView> recordDrawnTexts(Application app) {
        final List<TextView> texts = Collections.synchronizedList(new ArrayList<>());
        LayoutInflater.from(app).setFactory2(new LayoutInflater.Factory2() {
            @Override
            public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
                try {
                    Class<?> type = Class.forName(name.contains(".") ? name : "android.widget." + name);
                    if (!TextView.class.isAssignableFrom(type)) {
                        return null;
                    }
                    TextView view = (TextView) type.getConstructor(Context.class, AttributeSet.class).newInstance(context, attrs);
                    texts.add(view);
                    return view;
                } catch (ReflectiveOperationException e) {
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

    private static int viewCount(View view) {
        int count = 1;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                count += viewCount(((ViewGroup) view).getChildAt(i));
            }
        }
        return count;
    }

    /** Lets the widgets' drawing (on the theme executor's threads) finish. */
    public static void settleWidgets() {
        do {
            MainScreen.settle();
        } while (ThemeConfig.executor.pool.getActiveCount() > 0);
    }

    /** Each widget's views as the host holds them, counted. */
    private static String viewCounts(AppWidgetManager manager, int[] ids) {
        StringBuilder counts = new StringBuilder();
        for (int id : ids) {
            counts.append(viewCount(shadowOf(manager).getViewFor(id))).append(' ');
        }
        return counts.toString();
    }

    @Test
    public void updateBroadcastDrawsEachWidgetWithTheCitysWeather() {
        Application app = RuntimeEnvironment.getApplication();
        List<TextView> drawn = recordDrawnTexts(app);
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        Bundle size = new Bundle();
        size.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 320);
        size.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 180);
        int[] ids = {1, 2};
        manager.bindAppWidgetIdIfAllowed(ids[0], new ComponentName(app, WeatherWidget.class), size);
        manager.bindAppWidgetIdIfAllowed(ids[1], new ComponentName(app, WeatherWidget5x2.class), size);
        Intent update = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setComponent(new ComponentName(app, WeatherWidget.class)).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);

        // with no city yet, the whole face asks for one and a tap opens the app
        app.sendBroadcast(update);
        settleWidgets();
        View widget = shadowOf(manager).getViewFor(ids[0]);
        widget.measure(View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY));
        widget.layout(0, 0, 640, 360);
        View root = widget.findViewById(IdRes.wrv_remote_Root);
        assertEquals(640 * 360, root.getWidth() * root.getHeight());
        ArrayList<View> message = new ArrayList<>();
        widget.findViewsWithText(message, app.getString(R.string.Accu_TapToAddLocation), View.FIND_VIEWS_WITH_TEXT);
        assertTrue(message.get(0).getWidth() > 0 && message.get(0).getHeight() > 0);
        root.performClick();
        assertEquals(LaunchActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        City city = MainScreen.addCity("Lisbon");
        app.sendBroadcast(update);
        settleWidgets();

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
            // the live clock and the click areas lie over the picture
            assertTrue(((ViewGroup) shadowOf(manager).getViewFor(id).findViewById(IdRes.wrv_remote_Layers)).getChildCount() > 1);
        }

        // The host re-applies each redraw onto the views it has; two more leave as many views
        String first = viewCounts(manager, ids);
        for (int round = 0; round < 2; round++) {
            app.sendBroadcast(update);
            settleWidgets();
        }
        assertEquals(first, viewCounts(manager, ids));
    }
}
