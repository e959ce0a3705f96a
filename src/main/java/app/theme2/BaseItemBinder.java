package app.theme2;

/**
 * Binds a theme row of ThemeWidgetFragment's list; ThemeItemBinder is the one it uses.
 */
public abstract class BaseItemBinder {
}
