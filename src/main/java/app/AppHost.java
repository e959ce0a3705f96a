package app;

/**
 * The app's side of the widget library as its theme code sees it: where events are logged.
 * AppWidgetIntentFactory is the one the app registers.
 */
public interface AppHost {
    void logRecordEvent(String category, String action, String label);
}
