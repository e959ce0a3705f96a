package res;

import weather.forecast.radar.channel.R;

/**
 * Names the layout of the splash screen's terms panel by its R id.
 */
public final class ThemeInfo {
    private ThemeInfo() {
    }

    public static final int activity_launcher = R.layout.activity_launcher;
}
