package fenvaro.lib.weather.remote_view.app_widgets;

/**
 * Provider base of the auto-sizing weather widget; BaseWidgetAuto2 draws it.
 */
public class BaseWidgetAuto extends BaseWidget {
}
