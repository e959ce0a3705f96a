package res;

import weather.forecast.radar.channel.R;

/**
 * Names the app's styles by the R ids that aapt gives them.
 */
public final class StyleIds {
    private StyleIds() {
    }

    public static final int AppTheme_FullScreenDialogFragment_Anim = R.style.AppTheme_FullScreenDialogFragment_Anim;
    public static final int DialogFullScreen = R.style.DialogFullScreen;
}
