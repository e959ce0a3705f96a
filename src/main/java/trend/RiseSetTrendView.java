/*
 * Plots a body's height over one local day as a 49-point line from 00:00 at the left edge to 24:00
 * at the right. It also draws a horizon line at 60% of the view's height and marks the current
 * time with a dot and the subclass's icon. Subclasses supply the icon and colour the paints in
 * initPaints. setRiseSetTime stores the zone and the times, then redraws. height chooses between a
 * curve through the real rise and set and a fixed wave for polar days, polar nights or missing
 * times, and dayFraction maps each time to 0..1 in timeZone.
 */
package trend;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Draws a body's path over one day: a curve across the view from midnight to midnight that is
 * above the horizon line between rise and set, with the body's icon at the current time.
 */
public abstract class RiseSetTrendView extends View {
    public boolean polarDay;
    public boolean polarNight;
    public final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public TimeZone timeZone = TimeZone.getDefault();
    public long riseTime = -1;
    public long setTime = -1;
    public long currentTime = System.currentTimeMillis();
    private final Path path = new Path();

    public RiseSetTrendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeWidth(dp(1.5f));
        circlePaint.setStyle(Paint.Style.FILL);
        // This runs after the base style and stroke width are set, so a subclass can override
        // them. It runs during construction, before the subclass's own field initialisers.
        initPaints(pathPaint, circlePaint);
    }

    public abstract int getIconDrawableResId();

    public abstract void initPaints(Paint pathPaint, Paint circlePaint);

    public void setRiseSetTime(TimeZone zone, long rise, long set, long now) {
        timeZone = zone;
        riseTime = rise;
        setTime = set;
        currentTime = now;
        invalidate();
    }

    /** Part of the day (0 to 1) at the time in the view's zone. */
    private float dayFraction(long time) {
        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.setTimeInMillis(time);
        // Seconds are dropped, so 06:30:59 gives (6*60+30)/1440 ≈ 0.271.
        return (calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)) / 1440f;
    }

    /** Height of the path above the horizon at a part of the day, -1 to 1. */
    private float height(float t) {
        // -1 marks an unset time. Without usable times the curve is a cosine peaking at noon, held
        // at 0.1..0.9 by day or at -0.9..-0.1 for a polar night, so it never crosses the horizon.
        if (polarDay || polarNight || riseTime <= 0 || setTime <= 0) {
            float level = polarNight ? -0.5f : 0.5f;
            return level + 0.4f * (float) Math.cos(2 * Math.PI * (t - 0.5f));
        }
        float rise = dayFraction(riseTime);
        float set = dayFraction(setTime);
        // A set earlier in the day than the rise, such as a rise at 18:00 and a set at 06:00, is
        // moved to the next day, so that set - rise is the time above the horizon.
        if (set < rise) {
            set += 1;
        }
        float middle = (rise + set) / 2;
        double half = Math.PI * (set - rise);
        // Subtracting cos(half) makes the height 0 exactly at rise and set, and dividing by 1 +
        // |cos(half)| keeps the result within -1..1. Example: rise 0.25 and set 0.75 give middle
        // 0.5 and half π/2, whose cosine is 0, so the height is 1 at noon and 0 at 06:00 and
        // 18:00.
        return (float) ((Math.cos(2 * Math.PI * (t - middle)) - Math.cos(half)) / (1 + Math.abs(Math.cos(half))));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float horizon = getHeight() * 0.6f;
        float amplitude = getHeight() * 0.35f;
        path.reset();
        // There are 49 samples, one every half hour; the last, t = 1, reaches the right edge.
        for (int i = 0; i <= 48; i++) {
            float t = i / 48f;
            // Screen y grows downward, so a positive height is subtracted. With a horizon at 0.6
            // and an amplitude of 0.35 of the view's height, the curve spans 25% to 95% of it.
            float y = horizon - amplitude * height(t);
            if (i == 0) {
                path.moveTo(0, y);
            } else {
                path.lineTo(width * t, y);
            }
        }
        canvas.drawPath(path, pathPaint);
        canvas.drawLine(0, horizon, width, horizon, pathPaint);
        float now = dayFraction(currentTime);
        float x = width * now;
        float y = horizon - amplitude * height(now);
        canvas.drawCircle(x, y, dp(4), circlePaint);
        // The icon is fetched on every draw and centred on the dot in a 20 dp square.
        Drawable icon = getContext().getDrawable(getIconDrawableResId());
        if (icon != null) {
            int half = (int) dp(10);
            icon.setBounds((int) x - half, (int) y - half, (int) x + half, (int) y + half);
            icon.draw(canvas);
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
