package fenvaro.lib.weather.remote_view.app_widgets;

/**
 * Provider base of the 5x2 weather widget in the chosen style; BaseWidget5x2Styles2 draws it.
 */
public class BaseWidget5x2Styles extends BaseWidget {
}
