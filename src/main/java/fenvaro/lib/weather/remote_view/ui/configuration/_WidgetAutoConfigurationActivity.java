/*
 * Configuration screen that changes WidgetConfigActivity only by reporting widget type 1 for the
 * widget it configures.
 */
package fenvaro.lib.weather.remote_view.ui.configuration;

import widget.config.WidgetConfigActivity;

/**
 * Auto widget configuration activity
 */
public class _WidgetAutoConfigurationActivity extends WidgetConfigActivity {
    @Override
    public int getWidgetType() {
        return 1;
    }
}
