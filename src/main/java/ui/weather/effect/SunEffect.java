/*
 * Draws rotating, twinkling star drawables across the upper half of the canvas, below the status
 * bar, but only after applyWeather has loaded the drawable for code 2. The constructor squares
 * each particle's y fraction, which pulls values between 0 and 1 towards 0 and so towards the top.
 * drawEffect fades each star in and out over the 5 s animator cycle, using that same y value as
 * the star's phase.
 */
package ui.weather.effect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.fenvaro.weather16_new.ui.weather_bg.BaseWeatherEffect;

import utils.WeatherUtils;

import weather.forecast.radar.channel.R;

/** Hiệu ứng Sunny: sao lấp lánh và xoay trên nền trời đêm quang. */
public class SunEffect extends BaseWeatherEffect {
    public final Context context;


    /**
     * Status bar height from the platform dimen when it is found, otherwise 25 dp; every star is
     * shifted down by this amount.
     */
    public final float topOffset;

    public final float starSize;
    public Drawable starDrawable;

    public SunEffect(@NonNull Context context) {
        super(context);
        this.context = context;
        animator.setDuration(5000L);
        starSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources().getDisplayMetrics());
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            topOffset = context.getResources().getDimensionPixelSize(resourceId);
        } else {
            topOffset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, context.getResources().getDisplayMetrics());
        }

        // Runs once at construction over 300 triples of the inherited particles array; drawEffect
        // reads only the first 25.
        for (int i = 0; i < 300; i++) {
            particles[i * 3 + 1] *= particles[i * 3 + 1];
        }
    }

    @Override
    public boolean applyWeather(int weatherCode, boolean isFlipping) {
        switch (weatherCode) {
            case 2:
                // The drawable is loaded once and reused for as long as code 2 keeps being
                // applied.
                if (starDrawable == null) {
                    starDrawable = ContextCompat.getDrawable(context, R.drawable.fg_main_sunny_night_star);
                }
                return true;
        }
        // Any other code drops the drawable, which makes drawEffect return at once and draw
        // nothing.
        starDrawable = null;
        return false;
    }

    @Override
    public void drawEffect(@NonNull Canvas canvas, float progress) {
        if (starDrawable == null) return;
        System.nanoTime();
        final int starCount = Math.min(300, 25);
        final float starPadding = 0.5f * starSize;
        for (int i = 0; i < starCount; i++) {
            final float starX = particles[i * 3] * canvas.getWidth();
            // The y fraction times half the canvas height keeps stars in the upper half, and
            // topOffset then moves them below the status bar.
            final float starY = particles[i * 3 + 1] * canvas.getHeight() / 2 + topOffset;
            final float angle = 2 * 360f * particles[i * 3 + 1];
            final int save = canvas.save();
            // Size runs from just over starPadding at i = 0 up to 2 × starPadding, which equals
            // starSize, for the last star.
            final float size = starPadding + starPadding * (i + 1) / starCount;
            // The phase plus progress is wrapped into 0..1, then (1 − a)·a·3 gives 0 at both ends
            // and peaks at 0.75 when a = 0.5. For example, a = 0.2 gives 0.48, which is alpha 122.
            float starAlpha = particles[i * 3 + 1] + progress;
            if (starAlpha > 1f) starAlpha -= 1f;
            starAlpha = (1 - starAlpha) * starAlpha * 3;
            starDrawable.setAlpha((int) (starAlpha * 255));
            final int rotateSave = canvas.save();
            canvas.rotate(angle, starX, starY);
            WeatherUtils.drawCentered(canvas, starDrawable, starX, starY, size, size);
            canvas.restoreToCount(rotateSave);
            canvas.restoreToCount(save);
        }
    }
}
