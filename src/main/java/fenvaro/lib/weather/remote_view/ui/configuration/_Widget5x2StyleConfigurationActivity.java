/*
 * Configuration screen that changes WidgetConfigActivity only by reporting widget type 2 for the
 * widget it configures.
 */
package fenvaro.lib.weather.remote_view.ui.configuration;

import widget.config.WidgetConfigActivity;

/**
 * 5x2 weather widget configuration activity
 */
public class _Widget5x2StyleConfigurationActivity extends WidgetConfigActivity {
    @Override
    public int getWidgetType() {
        return 2;
    }
}
