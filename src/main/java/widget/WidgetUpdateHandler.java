/*
 * Finds the widget named by the intent's app-widget id and dispatches on the action. The location
 * action advances the saved city or starts the app's main intents. The refresh action shows the
 * updating state, and any other action schedules a redraw of that one widget. A missing or unknown
 * id redraws every widget instead.
 */
package widget;

import android.appwidget.AppWidgetManager;
import android.content.Intent;

import app.widget2.BaseWidget;
import app.widget3.AppWidgetIntentFactory;
import app.weather.res.ThemeConfig;

/**
 * Carries out a widget's function intent: switch to the next city (or open the app when there is
 * no other city), or refresh its data. Any other intent redraws every widget.
 */
public final class WidgetUpdateHandler {

    public static final String ACTION_CHANGE_LOCATION =
            "fenvaro.app.weather.remote_view.app_widgets.BaseWidget.ACTION_CHANGE_LOCATION";
    public static final String ACTION_REFRESH_DATA =
            "fenvaro.app.weather.remote_view.app_widgets.BaseWidget.ACTION_REFRESH_DATA";

    private WidgetUpdateHandler() {
    }

    public static void handleIntent(Intent intent) {
        // -1 stands for no id: a null intent and an intent without the extra both land on it, and
        // updateAll then covers every widget.
        int appWidgetId = intent == null ? -1
                : intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        BaseWidget widget = appWidgetId == -1 ? null : BaseWidget.findByAppWidgetId(appWidgetId);
        if (widget == null) {
            BaseWidget.updateAll();
            return;
        }
        // intent is non-null here, because a null intent gives -1 and returns above.
        if (ACTION_CHANGE_LOCATION.equals(intent.getAction())) {
            AppWidgetIntentFactory factory = (AppWidgetIntentFactory) ThemeConfig.callback;
            int cityId = BaseWidget.getCityId(appWidgetId);
            int nextCityId = factory.getNextCityId(cityId);
            // Moves on only for a positive id that differs from the current one; e.g. a next id of
            // 0, or one equal to the current id 7, starts the main intents instead of saving and
            // redrawing.
            if (nextCityId > 0 && nextCityId != cityId) {
                BaseWidget.saveCityId(appWidgetId, nextCityId);
                widget.scheduleUpdate(appWidgetId, false);
            } else {
                ThemeConfig.application.startActivities(factory.getMainIntents());
            }
        } else if (ACTION_REFRESH_DATA.equals(intent.getAction())) {
            widget.showUpdating(appWidgetId, null);
        } else {
            widget.scheduleUpdate(appWidgetId, true);
        }
    }
}
