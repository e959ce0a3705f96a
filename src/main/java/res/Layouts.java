package res;

import weather.forecast.radar.channel.R;

/**
 * Names the app's layouts by the R ids that aapt gives them.
 */
public final class Layouts {
    private Layouts() {
    }

    public static final int base_cp_activity_library_sun_info = R.layout.base_cp_activity_library_sun_info;
    public static final int base_cp_other_country_typhoon_layout = R.layout.base_cp_other_country_typhoon_layout;
    public static final int base_cp_weather_photograph_card_style2 = R.layout.base_cp_weather_photograph_card_style2;
}
