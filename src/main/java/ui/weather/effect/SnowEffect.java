/*
 * Draws drifting, spinning snowflakes, each made of three lines rotated in 60° steps, using the
 * inherited particles array and animator. The constructor fixes a 12 s animator duration and the
 * pixel sizes; applyWeather only switches snowing off for codes 8 and 9. drawEffect advances each
 * flake by the progress gained since the last frame and respawns flakes that leave the bottom or
 * right edge. Each flake uses three floats: x and y as canvas fractions and a rotation offset.
 */
package ui.weather.effect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;

import androidx.annotation.NonNull;

import com.fenvaro.weather16_new.ui.weather_bg.BaseWeatherEffect;

import java.util.Random;

public class SnowEffect extends BaseWeatherEffect {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Random random = new Random();

    public final float strokeWidth, gap, step;
    public float lastProgress;

    /**
     * Starts true; applyWeather sets it to false for codes 8 and 9 and never sets it back to true.
     */
    public boolean snowing = true;

    public SnowEffect(@NonNull Context context) {
        super(context);
        animator.setDuration(12000L);
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, context.getResources().getDisplayMetrics());
        gap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, context.getResources().getDisplayMetrics());
        step = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics());
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.SQUARE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(0xffffffff);
    }

    @Override
    public boolean applyWeather(int weatherCode, boolean isFlipping) {
        // Any other code returns false without touching snowing, so its last value stays in
        // effect.
        switch (weatherCode) {
            case 8:
            case 9:
                snowing = false;
                return true;
        }
        return false;
    }

    @Override
    public void drawEffect(@NonNull final Canvas canvas, final float progress) {
        System.nanoTime();
        final float deltaProgress;
        // With snowing off, deltaProgress is doubled and twice as many flakes (60 instead of 30)
        // are drawn.
        final int factor = snowing ? 1 : 2;
        // The wrap and the 0.1 cap are applied before the factor. For example, last 0.98 and now
        // 0.03 gives 0.05, which becomes 0.1 when snowing is false.
        if (progress < lastProgress)
            deltaProgress = Math.min(progress + 1 - lastProgress, 0.1f) * factor;
        else
            deltaProgress = Math.min(progress - lastProgress, 0.1f) * factor;
        lastProgress = progress;
        final int snowCount = Math.min(300, snowing ? 30 : 60);
        for (int i = 0; i < snowCount; i++) {
            final float snowX = particles[i * 3] * canvas.getWidth();
            final float snowY = particles[i * 3 + 1] * canvas.getHeight();
            // Each flake turns once per unit of progress, offset by its third particle value, so
            // flakes spin out of phase with each other.
            final float angle = 360f * (particles[i * 3 + 2] + progress);
            final int save = canvas.save();
            canvas.rotate(angle, snowX, snowY);
            // Arm half-length, alpha and stroke width all grow linearly with the index. i = 0 gets
            // step, alpha 12 and 0.3 × strokeWidth; the last index gets gap, alpha 38 and the full
            // strokeWidth.
            final float currentStep = (gap - step) * i / (snowCount - 1) + step;
            paint.setAlpha((int) ((0.05f + 0.1f * i / (snowCount - 1)) * 255));
            paint.setStrokeWidth((0.3f + 0.7f * i / (snowCount - 1)) * strokeWidth);
            canvas.drawLine(snowX + currentStep, snowY, snowX - currentStep, snowY, paint);
            // Two more 60° turns draw the other two arms around the same centre; restoreToCount
            // then undoes all the rotations before the next flake.
            canvas.rotate(60f, snowX, snowY);
            canvas.drawLine(snowX + currentStep, snowY, snowX - currentStep, snowY, paint);
            canvas.rotate(60f, snowX, snowY);
            canvas.drawLine(snowX + currentStep, snowY, snowX - currentStep, snowY, paint);
            canvas.restoreToCount(save);
            particles[i * 3 + 1] += deltaProgress * (0.5f + 0.5f * (i + 1) / snowCount);
            // Flakes also drift right, lower indices faster, by a factor falling from 0.5 towards
            // 0.25, times deltaProgress divided by 4.
            particles[i * 3] += ((0.25f + 0.25f * (snowCount - i) / snowCount) * deltaProgress / 4);
            if (particles[i * 3 + 1] > 1 || particles[i * 3] > 1) {
                // The new x is drawn from -0.2 to 1.0. A negative value is moved to the left edge
                // and its magnitude becomes y, so some flakes re-enter part-way down the left side
                // rather than at the top; for example, -0.1 becomes x 0 and y 0.1.
                particles[i * 3] = random.nextFloat() * 1.2f - 0.2f;
                if (particles[i * 3] < 0f) {
                    particles[i * 3 + 1] = -particles[i * 3];
                    particles[i * 3] = 0f;
                } else {
                    particles[i * 3 + 1] = 0f;
                }
            }
        }
    }
}
