package res;

import weather.forecast.radar.channel.R;

/**
 * Names the app's colours by the R ids that aapt gives them.
 */
public final class Colors {
    private Colors() {
    }

    public static final int base_jp_detail_loading_color = R.color.base_jp_detail_loading_color;
    public static final int splashPrivacyTextColor = R.color.splashPrivacyTextColor;
}
