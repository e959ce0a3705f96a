/*
 * Drives several independent animations from one 0-to-1 ValueAnimator, each target active only in
 * its own start..end window in milliseconds of a shared timeline. addTarget records a target's
 * window and stretches the animator's duration to the latest end. On each frame the update
 * listener turns the overall fraction back into elapsed time and maps it to each target's local
 * fraction, optionally through that target's interpolator. Nothing here starts the animator; that
 * goes through the public animator field.
 */
package fenvaro.lib.weather.ui_helper.utils;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashSet;

/**
 * @description 在 animation.duration 时间间隔内，对view的进行独立的动画，且有start，end范围
 */
public class FractionAnimator {
    /**
     * Iteration order is unspecified, so targets updated in one frame must not depend on each
     * other's order.
     */
    public final HashSet<AnimationTarget> targets = new HashSet<>();
    public final ValueAnimator animator;
    public int duration = 0;

    public FractionAnimator() {
        this.animator = ValueAnimator.ofFloat(0, 1);
        this.animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                var t = animation.getAnimatedFraction() * animation.getDuration();
                for (var animationTarget : targets) {
                    float trueFraction;
                    // A target holds 0 before its start and 1 after its end. With start 100, end
                    // 300 and t = 200 it gets (200-100)/(300-100) = 0.5. The division is reached
                    // only when start < t < end, so its divisor is positive.
                    if (t <= animationTarget.start)
                        trueFraction = 0f;
                    else if (t >= animationTarget.end)
                        trueFraction = 1f;
                    else {
                        trueFraction = (t - animationTarget.start) / (animationTarget.end - animationTarget.start);
                    }
                    if (animationTarget.interpolator != null)
                        trueFraction = animationTarget.interpolator.getInterpolation(trueFraction);
                    animationTarget.setFraction(trueFraction);
                }
            }
        });
    }

    public void addTarget(@NonNull AnimationTarget target,
                          int start, int end,
                          @Nullable TimeInterpolator interpolator) {
        targets.add(target);
        target.start = start;
        target.end = end;
        target.interpolator = interpolator;
        // Duration is the largest end ever passed in and never shrinks, so re-adding a target with
        // a shorter window does not shorten the run.
        duration = Math.max(end, duration);
        animator.setDuration(duration);
    }

    public abstract static class AnimationTarget {
        public int start, end;
        public TimeInterpolator interpolator;

        public abstract void setFraction(float trueFraction);
    }
}
