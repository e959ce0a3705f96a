package res;

import weather.forecast.radar.channel.R;

/**
 * Names the app's animations by the R ids that aapt gives them.
 */
public final class Anims {
    private Anims() {
    }

    public static final int anim_translate = R.anim.anim_translate;
}
