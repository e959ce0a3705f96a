/*
 * Checks that the widget service's change-location command moves a bound widget from its first
 * city to the next saved one. The test saves Lisbon through the main screen and refreshes Oslo's
 * weather. It then binds widget id 3 with a size bundle, draws it and expects Lisbon in the
 * location text. Next it starts the service with the change-location intent for that id and
 * expects the newest drawn location text to be Oslo.
 */
package fenvaro.lib.weather.remote_view.services;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.fenvaro.weather.base.data.appwidget.WeatherWidget;
import com.fenvaro.weather.base.data.appwidget.WeatherWidgetTest;
import com.fenvaro.weather.base.data.appwidget.WidgetHostApplication;
import com.fenvaro.weather16_new.ui.MainScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.res.CityRefreshTask;
import app.res.WeatherDataManager;
import app.resources.IdRes;
import app.widget2.BaseWidget;
import model.City;
import widget.WidgetUpdateHandler;

/** The widget update service's change-location command moves the widget on to the next city. */
@RunWith(RobolectricTestRunner.class)
@Config(application = WidgetHostApplication.class)
public class WeatherWidgetServiceTest {

    @Test
    public void changeLocationShowsTheNextCity() {
        Application app = RuntimeEnvironment.getApplication();
        // Recording starts before any widget is drawn, so the list gathers every drawn text from
        // the first update on, and last() picks the newest.
        List<TextView> drawn = WeatherWidgetTest.recordDrawnTexts(app);
        City lisbon = MainScreen.addCity("Lisbon");
        @SuppressWarnings("unchecked")
        City oslo = ((ArrayList<City>) WeatherDataManager.CitySearcher.searchCityByName(false, "Oslo", "en")).get(0);
        // run() is called directly on the test thread rather than through a thread or executor.
        new CityRefreshTask(oslo, false, new WeatherDataManager.LoadTask(oslo, null)).run();
        Bundle size = new Bundle();
        size.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 250);
        size.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 110);
        // The bundle gives only a minimum width of 250 and a maximum height of 110 as size options
        // for this widget.
        AppWidgetManager.getInstance(app).bindAppWidgetIdIfAllowed(3, new ComponentName(app, WeatherWidget.class), size);
        BaseWidget.updateWidget(3);
        WeatherWidgetTest.settleWidgets();
        assertEquals(lisbon.cityName, last(WeatherWidgetTest.textsOf(drawn, IdRes.wrv_main_tv_location)));

        // The intent names the service class explicitly and carries id 3, the same id bound above,
        // so the command targets that widget.
        Intent tap = new Intent(WidgetUpdateHandler.ACTION_CHANGE_LOCATION).setClass(app, WeatherWidgetService.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 3);
        Robolectric.buildService(WeatherWidgetService.class, tap).create().startCommand(0, 1);
        WeatherWidgetTest.settleWidgets();

        assertEquals(oslo.cityName, last(WeatherWidgetTest.textsOf(drawn, IdRes.wrv_main_tv_location)));
    }

    /**
     * Returns the newest entry; an empty list throws, since the index would be -1.
     */
    static String last(List<String> texts) {
        return texts.get(texts.size() - 1);
    }
}
