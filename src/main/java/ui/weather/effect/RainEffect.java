/*
 * Draws falling rain streaks using the inherited particles array and animator. applyWeather sets
 * the colour, lightMode and a 1000 ms duration for the codes it handles, and returns whether it
 * handled the code. drawEffect moves each streak down by the progress gained since the last frame
 * and recycles streaks that pass the bottom. Each streak uses a triple in particles whose x and y
 * are multiplied by the canvas width and height, so they act as fractions of the canvas.
 */
package ui.weather.effect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;

import androidx.annotation.NonNull;

import com.fenvaro.weather16_new.ui.weather_bg.BaseWeatherEffect;

import text.StringUtils;

import java.util.Random;

/**
 * Hiệu ứng mưa (RainEffect) — vẽ các vệt mưa thẳng đứng.
 */
public class RainEffect extends BaseWeatherEffect {

    /**
     * Paint flag 1 is Paint.ANTI_ALIAS_FLAG.
     */
    public final Paint paint = new Paint(1);
    public final Random random = new Random();

    // true: ít hạt mưa hơn và vệt ngắn hơn một nửa.
    public boolean lightMode = true;

    /**
     * Streak lengths in pixels for 50 dp and 100 dp; drawEffect interpolates between them by
     * particle index.
     */
    public final float minLength, maxLength;
    public float lastProgress;

    public RainEffect(@NonNull Context context) {
        super(context);
        final float strokeWidth =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics());
        minLength = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, context.getResources().getDisplayMetrics());
        maxLength = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, context.getResources().getDisplayMetrics());
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);
    }

    @Override
    public boolean applyWeather(int weatherCode, boolean isFlipping) {
        // The colour is set before the switch, so it changes even for codes that return false.
        int lightCode = 0xFFF3F3F3;
        paint.setColor(lightCode);
        // Codes 6 and 10 turn lightMode on and code 7 turns it off; any other code leaves
        // lightMode and the duration untouched and returns false.
        switch (weatherCode) {
            case 6:
            case 10:
                lightMode = true;
                animator.setDuration(1000L);
                return true;
            case 7:
                lightMode = false;
                animator.setDuration(1000L);
                return true;
        }
        return false;
    }

    @Override
    public void drawEffect(@NonNull Canvas canvas, float progress) {
        System.nanoTime();
        // A progress value lower than last frame's is treated as a wrap past 1, so 1 is added
        // back. For example, last 0.95 and now 0.02 gives 0.07. The cap of 0.1 stops a long gap
        // between frames from moving streaks far in one step.
        final float deltaProgress;
        if (progress < lastProgress)
            deltaProgress = Math.min((progress + 1 - lastProgress), 0.1f);
        else
            deltaProgress = Math.min((progress - lastProgress), 0.1f);
        lastProgress = progress;
        // 90 streaks in lightMode and 180 otherwise; the min with 300 caps the loop at 300
        // particle triples.
        final int rainCount = Math.min(300, lightMode ? 90 : 180);
        final int save = canvas.save();
        for (int i = 0; i < rainCount; i++) {
            final float rainX = particles[i * 3] * canvas.getWidth();
            final float rainY = particles[i * 3 + 1] * canvas.getHeight() * 1f;
            // Length grows linearly with the index. In heavy mode with 180 streaks, i = 0 gets
            // minLength and i = 179 gets maxLength; lightMode halves both ends.
            final float rainLength = ((maxLength - minLength) * i / (rainCount - 1) + minLength) / (lightMode ? 2 : 1);
            // Alpha comes from StringUtils.scaleOffset over the index and is then multiplied by
            // 0.1.
            paint.setAlpha((int) (StringUtils.scaleOffset(i, 127, rainCount - 1, 127) * 0.1f));
            canvas.drawLine(
                    rainX,
                    rainY,
                    rainX,
                    rainY - rainLength,
                    this.paint
            );
            // Fall speed runs from just over 0.5 up to 1.0 times deltaProgress, so higher-index
            // streaks, which are also longer, fall faster.
            particles[i * 3 + 1] += (0.5f * (i + 1) / rainCount + 0.5f) * deltaProgress;
            // A streak that passes the bottom restarts at the top with a new random x.
            if (particles[i * 3 + 1] > 1) {
                particles[i * 3 + 1] = 0;
                particles[i * 3] = random.nextFloat();
            }
        }
        canvas.restoreToCount(save);
    }
}
