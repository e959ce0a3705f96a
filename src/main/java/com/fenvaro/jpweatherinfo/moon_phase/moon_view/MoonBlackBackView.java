/*
 * Draws the black shadow that sits over the moon image, so the uncovered part shows the current
 * phase. It first interpolates a day in the cycle from prevDayOfMonth, curDayOfMonth and
 * animProgress, then paints black half discs and black or erased ellipses.
 * MoonPhaseLayout.setMoonTime fills in the days, cycle length, direction flags and lastTime before
 * each redraw. On each draw the view also tilts the moon image through the layout bridge and
 * rescales the moon container in interactive mode. Through the day-change listener's activity, it
 * also rewrites the date/time label and refreshes the moon info.
 */
package com.fenvaro.jpweatherinfo.moon_phase.moon_view;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import app.moon.MoonPhaseCalculator;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.moon.listener.TimeLabelUpdater;

import com.fenvaro.jpweatherinfo.moon_phase.MoonPhaseActivity;

import java.util.Calendar;

public class MoonBlackBackView extends View {

    /**
     * Day the animation starts from. setMoonTime copies the previous curDayOfMonth here, and both
     * values are moon age plus an hour fraction.
     */
    public float prevDayOfMonth; //0-29.46, decimal values
    public float curDayOfMonth = 0;
    /**
     * setMoonTime overwrites this with 29.5 or 30.5. onDraw uses it to wrap the animated day and
     * to size the waning half.
     */
    public float monthLength = 29; // moon phase cycle time
    /**
     * Zero means no time has been set yet, which makes the next setMoonTime start without
     * interpolation.
     */
    public long lastTime; // in millis
    /**
     * Shared by every hourFraction call, and each call overwrites its time.
     */
    public Calendar calendar = Calendar.getInstance(); // for hours & minutes of time
    public MoonPhaseCalculator moonCalculator = new MoonPhaseCalculator();
    /**
     * Expected to be a LayoutRotateBridge, because onDraw casts it to reach the owning layout.
     */
    public RotateListener listener;
    public boolean needBlurMask;

    public final Paint fillPaint = new Paint();
    public final Paint strokePaint = new Paint();
    public PorterDuffXfermode clearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    public BlurMaskFilter blurFilter = new BlurMaskFilter(50, BlurMaskFilter.Blur.NORMAL);

    /**
     * Start of the waning half: days from 15 up to this value leave the disc uncovered, and later
     * days are measured from it.
     */
    public float phaseThreshold = 16;
    
    // 动画进度控制变量
    public float animProgress = 1.0f; // 动画进度，1.0表示动画完成
    /**
     * setMoonTime sets these when the day wraps across the cycle end, so onDraw interpolates
     * through the boundary instead of sweeping across the whole cycle.
     */
    public boolean isForward = false; // 是否正在向前滑动
    public boolean isBackward = false; // 是否正在向后滑动

    public MoonBlackBackView(Context context, AttributeSet attrs) {
        super(context, attrs);

        fillPaint.setStrokeWidth(6);
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(Color.BLACK);

        strokePaint.setMaskFilter(blurFilter);
        strokePaint.setColor(Color.BLACK);
        // Below Android P the blurred edge stroke is 1 px wide; from P on it is 50 px, the same as
        // the blur radius.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.P){
            strokePaint.setStrokeWidth(1);
        }else {
            strokePaint.setStrokeWidth(50);
        }
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Returns the hour of day as a fraction of a day, ignoring minutes, or 0 when isNeedFraction
     * is false; 18:40 gives 18/24 = 0.75. From 23:55 to 23:59 the hour counts as 0, so the result
     * is 0 rather than 23/24.
     */
    public final float hourFraction(long timeMillis, boolean isNeedFraction) {
        float f = 0;
        if (isNeedFraction) {
            calendar.setTimeInMillis(timeMillis);
            int hh = calendar.get(Calendar.HOUR_OF_DAY);
            int mm = calendar.get(Calendar.MINUTE);
            if (hh >= 23 && mm >= 55) {
                hh = 0; // near midnight make zero
            }
            f = hh / 24f;
        }
        return f;
    }

    public float getCurDayOfMonth() {
        return curDayOfMonth;
    }

    public long getLastTime() {
        return lastTime;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        int cx = w / 2; // center x
        RectF mainRect = new RectF();

        mainRect.left   = 0;
        mainRect.top    = 0;
        mainRect.right  = w;
        mainRect.bottom = h;

        // Reset here because an earlier draw may have left the CLEAR mode and a lower alpha on
        // fillPaint.
        fillPaint.setXfermode(null); // set src & xfer mode - draw black or transparent
        fillPaint.setAlpha(255);
        // Drawing into an offscreen layer makes the CLEAR ovals erase only this view's black
        // pixels, not what lies beneath; restoreToCount at the end composites the layer.
        int result = canvas.saveLayer(mainRect, fillPaint);
        canvas.save();

         // 计算目标日期
        float targetDayOfMonth;
        float moonThreshold = phaseThreshold;
        float daysDiff = 0;
        
        // Forward wrap, with monthLength 29.5: prev 28 and cur 1 give daysDiff 2.5. Progress 0.5
        // then yields 29.25, and progress 1 yields 30.5, which wraps to 1.
        if(isForward){
            // 需要主动将滑动到29跳向0的情况纳入考虑
            daysDiff = monthLength - prevDayOfMonth + curDayOfMonth;
            targetDayOfMonth = prevDayOfMonth + daysDiff * animProgress;
            if(targetDayOfMonth > monthLength){
                targetDayOfMonth = targetDayOfMonth - monthLength;
            }
        }else if(isBackward){
            // Backward wrap: prev 1, cur 28 and monthLength 29.5 give daysDiff 2.5; progress 1
            // yields -1.5, which wraps to 28.
            daysDiff = prevDayOfMonth + monthLength - curDayOfMonth;
            targetDayOfMonth = prevDayOfMonth - daysDiff * animProgress;
            if(targetDayOfMonth < 0){
                targetDayOfMonth = targetDayOfMonth + monthLength;
            }
        }else{
            daysDiff = curDayOfMonth - prevDayOfMonth;
            targetDayOfMonth = prevDayOfMonth + daysDiff * animProgress;
        }


        // 根据目标日期计算旋转角度
        float rotation;
        // The tilt rises from 15 degrees to 22.5 at day 7.5 and returns to 15 at day 15. It then
        // dips to 7.5 midway through the waning half and is back at 15 at the cycle end; day 3
        // gives 15 + 0.2 * 15 = 18.
        if(targetDayOfMonth < 15){
            float moonAlpha = targetDayOfMonth/15;
            if(moonAlpha < 0.5f){
                rotation = 15 + moonAlpha * 15;
            }else{
                rotation = 15 + (1 - moonAlpha) * 15;
            }
        }else{
            float moonAlpha = (targetDayOfMonth - 15)/(monthLength - 15);
            if(moonAlpha < 0.5f){
                rotation = 15 - moonAlpha * 15;
            }else{
                rotation = 15 - (1 - moonAlpha) * 15;
            }
        }

        // The pivot uses the half width cx for both coordinates.
        canvas.rotate(rotation, cx, cx);
        fillPaint.setAlpha(245);
        fillPaint.setMaskFilter(null);

        // Turns the moon image by the same angle as the shadow.
        if(null != listener) {
            // rotate the moon image and, when interactive, rescale it with the phase
            LayoutRotateBridge bridge = (LayoutRotateBridge) listener;
            ((ImageView) bridge.layout.binding.moonImage).setRotation(rotation);
            MoonPhaseLayout layout = bridge.layout;
            if (layout.interactive) {
                // curDay must be written before scaleOfMoon, which reads it. Day 7.5 with
                // baseScale 1 gives a container scale of 1 + 0.05 = 1.05.
                layout.curDay = targetDayOfMonth;
                float currentScale = MoonPhaseLayout.scaleOfMoon(layout) + layout.baseScale;
                ((ConstraintLayout) bridge.layout.binding.moonContainer).setScaleX(currentScale);
                ((ConstraintLayout) bridge.layout.binding.moonContainer).setScaleY(currentScale);
            }
            MoonPhaseLayout.DayChangeListener dayChangeListener = layout.dayChangeListener;
            if (dayChangeListener != null) {
                // 获取当前日期和月球相位数据
                long currentTime = ((MoonBlackBackView) layout.binding.blackView).getLastTime();
                TimeLabelUpdater updater = (TimeLabelUpdater) dayChangeListener;
                long zonedTime = MoonPhaseCalculator.toZoneMinute(currentTime, MoonPhaseActivity.zone);
                MoonPhaseActivity activity = updater.activity;
                String timeText = null;
                boolean changed;
                // While auto-advancing, the label is rewritten only when the formatted time text
                // differs from the last one written.
                if (activity.binding.moonLayout.isAutoAdvancing) {
                    timeText = activity.timeFormat.format(zonedTime);
                    changed = timeText != null && !timeText.equals(updater.lastLabel);
                    if (changed) {
                        updater.lastLabel = timeText;
                    }
                } else {
                    // without auto advance, refresh at most every 10 minutes of moon time
                    changed = Math.abs(updater.lastUpdateTime - currentTime) >= 600000L;
                    if (changed) {
                        timeText = updater.activity.timeFormat.format(zonedTime);
                    }
                }
                // Both modes end here: lastUpdateTime is reset, date and time are set on two
                // lines, and the moon info is refreshed for currentTime.
                if (changed) {
                    updater.lastUpdateTime = currentTime;
                    String dateText = updater.activity.dateFormat.format(zonedTime);
                    updater.activity.binding.dayText.setText(dateText + "\n" + timeText);
                    updater.activity.refreshMoonInfo(currentTime);
                }
            }
        }
        // Days 1 to 1.5 cover the whole disc at alpha 240. Days from 15 up to phaseThreshold skip
        // all drawing, so the layer stays empty and the disc stays uncovered.
        if (targetDayOfMonth >= 1 && targetDayOfMonth <= 1.5) {// whole disc covered
            fillPaint.setAlpha(240);
            canvas.drawArc(mainRect, 0, 360, true, fillPaint);
        } else if (!(targetDayOfMonth >= 15 && targetDayOfMonth < moonThreshold)) {// draw black side
            // The waxing half blackens the left half disc and the waning half the right one, with
            // the rect's left edge moved 2 px.
            if (targetDayOfMonth <= 15) {
                mainRect.left = mainRect.left + 2;
                canvas.drawArc(mainRect, 90, 180, true, fillPaint);
            } else if (targetDayOfMonth >= moonThreshold) {
                mainRect.left = mainRect.left - 2;
                canvas.drawArc(mainRect, 270, 180, true, fillPaint);
            }

            float fr = 0f; //fraction
            float daysShown;
            // The waxing fraction runs over 13.5 days starting at day 1.5; the waning fraction
            // runs from phaseThreshold to monthLength. Days below 1.5 give a negative fraction,
            // which is clamped to 0.
            if (targetDayOfMonth < 15) {
                daysShown = 13.5f;
            } else {
                daysShown = monthLength - moonThreshold;
            }

            // set animation fraction value
            if (targetDayOfMonth < 15)
                fr = ((targetDayOfMonth - 1.5f) * 1f / daysShown);
            else if (targetDayOfMonth >= moonThreshold)
                fr = ((targetDayOfMonth - moonThreshold) * 1f / daysShown);

            if (fr < 0) fr = 0;
            // With monthLength 29.5 and threshold 16, daysShown is 13.5 and mx is 22.75.
            float mx = (moonThreshold + daysShown / 2f); // half point of threshold & max day

            float dx = 0;
            // dx is the half-width of the terminator ellipse. Fraction 0 or 1 gives the full half
            // width and 0.5 gives zero width; fraction 0.25 on a 400 px view gives dx = 0.25 * 400
            // = 100.
            if (fr == 0) { // fraction 0: full half width
                dx = cx;
            } else {
                if (fr <= 0.5f){
                    dx = 0.5f - fr;
                }else {
                    dx = fr - 0.5f;
                }
                dx *= w;
            }
            
            if(dx >cx){
                dx = cx;
            }
            // Beyond 0.75 cx the blurred stroke fades linearly: dx = 0.875 cx gives alpha (0.125 *
            // 4 * 255) = 127, and dx = cx gives 0.
            float threshold = 0.75f * cx;
            if(dx > threshold){
                int alpha = (int) ((1- (dx / cx)) *4 * 255);
                strokePaint.setAlpha(alpha);
            }else {
                strokePaint.setAlpha(255);
            }

            mainRect = new RectF();
            mainRect.left   = cx - dx;
            mainRect.top    = 0;
            mainRect.right  = cx + dx;
            mainRect.bottom = h;

            // Up to day 8.25 (fraction 0.5) the right half of the ellipse is added in black,
            // leaving a lit crescent on the right. A zero-width rect is stroked as a vertical line
            // instead of an arc.
            if (targetDayOfMonth <= 8.25) {  //0 ~ 8.25
                canvas.drawArc(mainRect, 270, 180, true, fillPaint);
                if (needBlurMask) {
                    if (mainRect.left == mainRect.right) {
                        canvas.drawLine(cx, 0, cx, h, strokePaint);
                    } else {
                        canvas.drawArc(mainRect, 270, 180, false, strokePaint);
                    }
                }
            } else if (targetDayOfMonth < 15) {  //target day < 15 clear
                // From 8.25 to 15 the ellipse is erased out of the black left half, widening the
                // lit area into a gibbous shape.
                fillPaint.setXfermode(clearMode);
                canvas.drawOval(mainRect, fillPaint);
                if (needBlurMask) {
                    canvas.drawArc(mainRect, 90, 180, false, strokePaint);
                }
            }else if (targetDayOfMonth <= mx || fr <= 0.5f) { // clear up to the half point
                fillPaint.setXfermode(clearMode);
                canvas.drawOval(mainRect, fillPaint);
                if (needBlurMask) {
                    if (mainRect.left == mainRect.right) {
                        canvas.drawLine(cx, 0, cx, h, strokePaint);
                    } else {
                        canvas.drawArc(mainRect, 270, 180, false, strokePaint);
                    }
                }
            } else {
                canvas.drawArc(mainRect, 90, 180, true, fillPaint);
                if (needBlurMask) {
                    canvas.drawArc(mainRect, 90, 180, false, strokePaint);
                }
            }
        }

        // Pops the rotation first, then the layer.
        canvas.restore();
        canvas.restoreToCount(result);
    }

    /**
     * onDraw casts this listener to LayoutRotateBridge, so any other implementation fails on the
     * next draw.
     */
    public void setIRotateListener(RotateListener l) {
        this.listener = l;
    }

    public void setNeedBlurMask(boolean isNeedBlurMask) {
        this.needBlurMask = isNeedBlurMask;
    }

    /**
     * Marker interface with no methods; the only implementation shown is LayoutRotateBridge.
     */
    public interface RotateListener {
    }
}
