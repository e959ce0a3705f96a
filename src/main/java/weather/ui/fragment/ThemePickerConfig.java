/*
 * Supplies ThemeWidgetFragment with one theme category: the current theme from ThemePrefs, plus
 * the list and title that AlertConfig returns for -1. Applying a theme saves it and logs a "theme
 * change" event.
 */
package weather.ui.fragment;

import app.theme2.ThemeWidgetFragment;
import app.theme.ThemePrefs;
import app.weather.res.AlertConfig;

import utils.WeatherUtils;

import java.util.ArrayList;

public class ThemePickerConfig extends ThemeWidgetFragment {

    @Override
    public AlertConfig getCurrentTheme() { return ThemePrefs.getTheme(); }
    @Override
    public ArrayList<AlertConfig>[] getThemeLists() { return new ArrayList[]{ AlertConfig.getThemes(-1) }; }
    @Override
    public String[] getCategoryTitles() { return new String[]{ AlertConfig.getCategoryTitle(-1) }; }
    @Override
    public void applyTheme(AlertConfig config) { ThemePrefs.setTheme(config); WeatherUtils.logEvent("theme change"); }
}
