/*
 * Gives each subclass one linear 0 to 1 animator that repeats without end, and a random particle
 * cloud filled once at construction. The host's refresh calls update, which starts the animator
 * only while the effect is enabled and animation is on, and cancels it otherwise. draw hands the
 * animator's current value to drawEffect.
 */
package com.fenvaro.weather16_new.ui.weather_bg;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.view.animation.LinearInterpolator;

import java.util.Random;

import ui.weather.effect.EffectAnimatorListener;

/**
 * An effect driven by a repeating 0..1 animator. particles holds 300 (x, y, z) triples in 0..1.
 */
public abstract class BaseWeatherEffect extends WeatherEffectView.Effect {
    public final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    public final float[] particles = new float[900];

    public BaseWeatherEffect(Context context) {
        Random random = new Random();
        for (int i = 0; i < particles.length; i++) {
            particles[i] = random.nextFloat();
        }
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
    }

    public abstract boolean applyWeather(int weatherCode, boolean isFlipping);

    public abstract void drawEffect(Canvas canvas, float progress);

    @Override
    public void attach(WeatherEffectView view) {
        super.attach(view);
        // The update listener is added here rather than in the constructor because it needs the
        // host view; each call to attach adds one more listener.
        animator.addUpdateListener(new EffectAnimatorListener(view));
    }

    @Override
    public boolean isEnabled(int code, boolean isDay) {
        return applyWeather(code, isDay);
    }

    @Override
    public void update() {
        if (enabled && WeatherEffectView.isAnimated) {
            // The isStarted check keeps repeated refreshes from restarting a running cycle at 0.
            if (!animator.isStarted()) {
                animator.start();
            }
        } else {
            stop();
        }
    }

    @Override
    public void stop() {
        animator.cancel();
    }

    @Override
    public void draw(Canvas canvas) {
        drawEffect(canvas, (Float) animator.getAnimatedValue());
    }
}
