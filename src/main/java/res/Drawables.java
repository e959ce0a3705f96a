package res;

import weather.forecast.radar.channel.R;

/**
 * Names the app's drawables by the R ids that aapt gives them.
 */
public final class Drawables {
    private Drawables() {
    }

    public static final int ic_base_notification_icon = R.drawable.ic_base_notification_icon;
    public static final int ic_base_umbrella = R.drawable.ic_base_umbrella;
    public static final int ic_library_sun_icon = R.drawable.ic_library_sun_icon;
    public static final int ic_warning = R.drawable.ic_warning;
}
