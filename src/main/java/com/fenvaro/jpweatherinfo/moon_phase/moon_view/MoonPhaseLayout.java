/*
 * Hosts the moon image, its container and the black shadow view, and turns a timestamp into phase
 * state on that shadow view. setMoonTime clamps the time, derives moon age plus an hour fraction,
 * and detects wraps across the cycle boundary. It then picks the cycle length, stores lastTime,
 * and redraws at once or through a one-second animation. In interactive mode, a one-finger
 * horizontal drag maps to a time offset of 15 days per view width. A two-finger pinch sets a
 * container scale clamped to 0.6–1.5, and baseScale carries that zoom into the phase-based scaling
 * the shadow view applies while drawing. A handler task advances time two hours per run; a
 * touch-down cancels it, and the upper time limit clears its flag.
 */
package com.fenvaro.jpweatherinfo.moon_phase.moon_view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import app.moon.MoonPhaseCalculator;
import androidx.constraintlayout.widget.ConstraintLayout;

import databinding.MoonViewBinding;
import app.moon.anim.MoonBackViewAnimatorListener;
import app.moon.listener.TimeLabelUpdater;
import weather.forecast.radar.channel.R;
import util.ViewUtils;

public class MoonPhaseLayout extends ConstraintLayout {

    public MoonViewBinding binding;
    public DayChangeListener dayChangeListener;
    /**
     * Set by each setMoonTime call; it enables touch handling and the phase-based rescaling in
     * MoonBlackBackView.onDraw.
     */
    public boolean interactive = false;
    /**
     * User zoom offset added on top of scaleOfMoon; it is recomputed when a pointer lifts.
     */
    public float baseScale = 1f;
    /**
     * Latest animated day. MoonBlackBackView.onDraw writes it in interactive mode, and
     * getScaleOfMoon reads it.
     */
    public float curDay = 1;

    /**
     * Marker interface. onDraw and onTouchEvent cast the stored listener to TimeLabelUpdater, so
     * it must be that type.
     */
    public interface DayChangeListener {
    }

    public MoonPhaseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        // 加载布局
        View root = LayoutInflater.from(getContext()).inflate(R.layout.custom_view_moon_phase, this, false);
        // Inflated with attachToRoot false, so the root is added explicitly here.
        addView(root);
        
        // 初始化ViewBinding
        int id = R.id.div_moon;
        // id always holds the view currently being looked up, so the exception below names the
        // first missing one.
        ConstraintLayout moonContainer = (ConstraintLayout) ViewUtils.findChildViewById(root, id);
        if (moonContainer != null) {
            id = R.id.iv_moon;
            ImageView moonImage = (ImageView) ViewUtils.findChildViewById(root, id);
            if (moonImage != null) {
                id = R.id.view_moon_black;
                MoonBlackBackView blackView = (MoonBlackBackView) ViewUtils.findChildViewById(root, id);
                if (blackView != null) {
                    // Builds the binding once all three children exist, then registers the
                    // LayoutRotateBridge that onDraw casts to reach this layout.
                    binding = new MoonViewBinding((ConstraintLayout) root, moonContainer, moonImage, blackView);
                    // Without attributes the blur flag keeps its false default; with attributes it
                    // defaults to true.
                    if(attrs != null){
                        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MoonPhaseLayout);
                        boolean isNeedBlurMask = typedArray.getBoolean(R.styleable.MoonPhaseLayout_is_need_blur_mask, true);
                        ((MoonBlackBackView) binding.blackView).setNeedBlurMask(isNeedBlurMask);
                        typedArray.recycle();
                    }
                    ((MoonBlackBackView) binding.blackView).setIRotateListener(new LayoutRotateBridge(this));
                    return;
                }
            }
        }
        // Reached only when one of the three children is missing.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static float scaleOfMoon(MoonPhaseLayout layout) {
        return layout.getScaleOfMoon();
    }

    /**
     * Extra scale driven by the phase. It grows linearly from 0 at day 0 to 0.1 at day 15, then
     * shrinks; day 22.5 gives (2 - 1.5) * 0.1 = 0.05.
     */
    private float getScaleOfMoon() {
        //根据月球相位调整尺寸
        return curDay <= 15 ? curDay * 0.1f/15 : (2 - curDay/15) * 0.1f;
    }

    /**
     * 设置月球显示时间
     * @param time 时间戳(毫秒)，单位：毫秒
     * @param isInteractive 是否处于交互模式
     * @param withAnim 是否显示动画
     */
    public void setMoonTime(long time, boolean isInteractive, boolean withAnim) {
        interactive = isInteractive;
        // Time is clamped to the range 0 to 2492985600000; reaching the upper limit also clears
        // isAutoAdvancing.
        if(time > 2492985600000L){ // 时间上限
            if(isAutoAdvancing){
                isAutoAdvancing = false;
            }
            time = 2492985600000L;
        }else if(time < 0){
            time = 0;
        }

        MoonBlackBackView blackView = (MoonBlackBackView) binding.blackView;
        // On the first call, prev and cur both get age plus hour fraction, so nothing is
        // interpolated.
        if (blackView.lastTime == 0L) {
            float day = blackView.curDayOfMonth = blackView.moonCalculator.getMoonAge(time, null);
            blackView.prevDayOfMonth = blackView.curDayOfMonth = blackView.hourFraction(time, true) + day;
        } else {
            blackView.prevDayOfMonth = blackView.curDayOfMonth;
            blackView.curDayOfMonth = blackView.moonCalculator.getMoonAge(time, null);
            float fraction = blackView.hourFraction(time, true);
            float day = blackView.curDayOfMonth + fraction;
            // When time moves forward, a smaller day is accepted only if it differs by at least
            // one day, which is a new cycle; otherwise the previous day stays. For example, prev
            // 10.75 with new 10.5 keeps 10.75, while prev 29.4 with new 0.2 accepts 0.2. Backward
            // moves mirror this rule.
            float prevDay = blackView.prevDayOfMonth;
            // keep the previous day unless the new one moved in the time direction or by a whole day
            if (time > blackView.lastTime) {
                if (day > prevDay || Math.abs(day - prevDay) >= 1) {
                    blackView.curDayOfMonth = day;
                } else {
                    blackView.curDayOfMonth = prevDay;
                }
            } else {
                if (day < prevDay || Math.abs(day - prevDay) >= 1) {
                    blackView.curDayOfMonth = day;
                } else {
                    blackView.curDayOfMonth = prevDay;
                }
            }
            // The flags mark just those wraps: 29.4 to 0.2 with a later time sets isForward.
            float curDayOfMonth = blackView.curDayOfMonth;
            blackView.isForward = curDayOfMonth < prevDay && time > blackView.lastTime;
            blackView.isBackward = curDayOfMonth > prevDay && time < blackView.lastTime;
        }
        MoonPhaseCalculator calculator = blackView.moonCalculator;
        float monthLength;
        // monthLength is 30.5 when the age, taken (30 - age(time)) days later, equals 30. Otherwise it is
        // 29.5.
        if (calculator.getMoonAge((30 - calculator.getMoonAge(time, null)) * 86400000L + time, null) == 30) {
            monthLength = 30.5f;
        } else {
            monthLength = 29.5f;
        }
        blackView.monthLength = monthLength;
        if (monthLength == 30) {
            blackView.phaseThreshold = 16;
        } else {
            blackView.phaseThreshold = 16;
        }
        // Updated only after the comparisons above, because they need the previous lastTime.
        blackView.lastTime = time;
        // Resetting progress to 0 makes the first frame show prevDayOfMonth. The animator then
        // runs from 0 to 1 over 1000 ms through MoonBackViewAnimatorListener.
        if (withAnim) {
            blackView.animProgress = 0;
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(1000);
            animator.addUpdateListener(new MoonBackViewAnimatorListener(blackView));
            animator.start();
        } else {
            // Without animation the target day is drawn at the next redraw.
            blackView.animProgress = 1;
            blackView.invalidate();
        }

        // In non-interactive mode the container gets a 5 dp margin on every side, converted with
        // the system display metrics.
        if (!interactive){
            int pxMar = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, Resources.getSystem().getDisplayMetrics());
            ConstraintLayout.LayoutParams layoutParams = (LayoutParams) ((ConstraintLayout) binding.moonContainer).getLayoutParams();
            layoutParams.setMargins(pxMar,pxMar,pxMar,pxMar);
        }
    }

    public double startPinchDistance, currentPinchDistance;
    public long dragStartTime;
    public float touchDownX, lastTouchX;

    // 计算两点间距离，判断双指时才有效
    public final double pinchDistance(MotionEvent event){
        double distance = 0;
        // Pointers at (0,0) and (30,40) give 50; any other pointer count gives 0.
        if(event.getPointerCount() == 2){
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            distance = Math.sqrt((x * x + y * y));
        }
        return distance;
    }

    public final Handler handler = new Handler();
    public boolean isAutoAdvancing = false;
    public final Runnable autoAdvanceTask = new Runnable() {
        @Override
        public void run() {
            // Each run moves the moon time 7,200,000 ms (two hours) ahead, without animation and
            // in interactive mode.
            long time = getMoonLastTime() + 1 * 3600 * 1000 * 2;
            setMoonTime(time, true, false);
        }
    };

    /**
     * Callbacks are removed only while the flag is set.
     */
    public void stopAutoAdvance(){
        if(isAutoAdvancing){
            isAutoAdvancing = false;
            handler.removeCallbacks(autoAdvanceTask);
        }
    }

    public MoonBlackBackView getBlackBackgroundView(){
        return (MoonBlackBackView) binding.blackView;
    }

    public long getMoonLastTime(){
        return ((MoonBlackBackView) binding.blackView).getLastTime();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Non-interactive layouts hand every event straight to the superclass.
        if (interactive) {
            switch (event.getActionMasked()) {
                // Returning true keeps the rest of the gesture coming to this view. dragStartTime
                // > 0 then serves as the drag flag for later moves.
                case MotionEvent.ACTION_DOWN:
                    stopAutoAdvance();
                    // 保存初始触摸位置和时间
                    touchDownX = event.getX();
                    lastTouchX = event.getX();
                    dragStartTime = getMoonLastTime();
                    return true; // 表示已处理单击事件
                case MotionEvent.ACTION_POINTER_DOWN:
                    if (event.getPointerCount() >= 2) {
                        startPinchDistance = pinchDistance(event);
                        dragStartTime = 0; // 双指缩放时不处理滑动事件
                    }
                    break;
                // Keeps the pinched scale minus the current phase part, so later phase rescaling
                // in onDraw preserves the zoom; scaleX 1.2 at day 15 gives baseScale 1.1.
                case MotionEvent.ACTION_POINTER_UP:
                    // 多指触摸释放，重置缩放基础值
                    baseScale = ((ConstraintLayout) binding.moonContainer).getScaleX() - getScaleOfMoon();
                    currentPinchDistance = 0;
                    startPinchDistance = 0;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (event.getPointerCount() >= 2) {
                        currentPinchDistance = pinchDistance(event);
                        // Distance changes under 30 px are ignored as jitter.
                        if(Math.abs(currentPinchDistance - startPinchDistance) < 30){
                            return super.onTouchEvent(event);
                        }
                        if (startPinchDistance != 0) {
                            // The step is half the relative change, doubled when shrinking: 200 to
                            // 300 px gives +0.25, and 200 to 100 gives -0.5. The zero check above
                            // avoids dividing by zero after a reset.
                            double scale = 0.5 * ((currentPinchDistance - startPinchDistance) / startPinchDistance);
                            if(currentPinchDistance < startPinchDistance){
                                scale = scale * 2;
                            }
                            // 限制缩放范围在0.6到1.5之间
                            scale = baseScale + getScaleOfMoon() + scale;
                            if (scale > 1.5) {
                                scale = 1.5;
                            } else if (scale < 0.6f) {
                                scale = 0.6f;
                            }
                            ((ConstraintLayout) binding.moonContainer).setScaleX((float) scale);
                            ((ConstraintLayout) binding.moonContainer).setScaleY((float) scale);
                        }
                    } else if(event.getPointerCount() == 1 && dragStartTime > 0) {
                        // 处理单指滑动事件
                        float currentX = event.getX();
                        // deltaX is measured from the last accepted position and must exceed 5 px.
                        // The time offset uses the total drag from touch-down, so repeated steps
                        // do not add up rounding drift.
                        float deltaX = lastTouchX - currentX;
                        
                        // 判断是否为有效的滑动距离（避免因微小抖动触发）
                        if(Math.abs(deltaX) > 5 && getWidth() > 0) {
                            // 计算从初始位置移动的距离（便于计算总体滑动）
                            float totalDeltaX = currentX - touchDownX;
                            
                            // Dragging right moves time back: on a 1000 px view, 200 px right is 3
                            // days, or 259,200,000 ms earlier than dragStartTime.
                            float moonRotationRatio = totalDeltaX / getWidth();
                            // 一个视图宽度的滑动对应15天
                            float dayDiff = moonRotationRatio * 15f;
                            
                            // 计算新的日期（基于拖动开始时的时间）
                            long newTimeInMillis = dragStartTime - (long) (dayDiff * 86400000d); // 毫秒
                            
                            // 设置新的月球时间
                            setMoonTime(newTimeInMillis, true, false);
                            
                            // 更新上次触摸位置
                            lastTouchX = currentX;
                            // The star expansion speed follows the per-step drag, clamped to ±10
                            // and positive for leftward moves.
                            if(null != dayChangeListener){
                                if(deltaX > 10){
                                    deltaX = 10;
                                }else if(deltaX < -10){
                                    deltaX = -10;
                                }
                                ((TimeLabelUpdater) dayChangeListener).activity.binding.starsView.setExpandSpeed(deltaX);
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // 重置拖动状态，为下一次操作做准备
                    dragStartTime = 0;
                    // Once the drag has ended, the stars stop expanding.
                    if(null != dayChangeListener){
                        ((TimeLabelUpdater) dayChangeListener).activity.binding.starsView.setExpandSpeed(0f);
                    }
                    break;
            }
        }
        return super.onTouchEvent(event);
    }
    /**
     * Picks the full or the small moon drawable as the image background.
     */
    public void setBackground(boolean isFull){
        if (isFull){
            ((ImageView) binding.moonImage).setBackgroundResource(R.drawable.ic_full_moon);
        }else {
            ((ImageView) binding.moonImage).setBackgroundResource(R.drawable.ic_full_moon_small);
        }
    }

    /**
     * The listener must be a TimeLabelUpdater, because onDraw and onTouchEvent cast it.
     */
    public void setMoonDayChangeListener(DayChangeListener changeListener){

        this.dayChangeListener = changeListener;

    }

}
