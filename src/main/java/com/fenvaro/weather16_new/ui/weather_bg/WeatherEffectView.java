package com.fenvaro.weather16_new.ui.weather_bg;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import ui.weather.effect.RainEffect;
import ui.weather.effect.SnowEffect;
import ui.weather.effect.SunEffect;

/**
 * Draws the animated weather layer (stars, rain, snow) over the main background. MainBackground
 * enables the effects that match the scene and calls refresh.
 */
public class WeatherEffectView extends View {
    /**
     * The animation setting; when off, no effect runs.
     */
    public static boolean isAnimated = true;

    public final List<Effect> effects = new ArrayList<>();
    public boolean hasEffect;

    public WeatherEffectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        effects.add(new SunEffect(context));
        effects.add(new RainEffect(context));
        effects.add(new SnowEffect(context));
        for (Effect effect : effects) {
            effect.attach(this);
        }
    }

    public static void setIsAnimated(boolean animated) {
        isAnimated = animated;
    }

    /**
     * Starts the enabled effects and stops the others, then redraws.
     */
    public void refresh() {
        for (Effect effect : effects) {
            effect.update();
        }
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasEffect || !isAnimated) {
            return;
        }
        for (Effect effect : effects) {
            if (effect.enabled) {
                effect.draw(canvas);
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        for (Effect effect : effects) {
            effect.stop();
        }
    }

    /**
     * One weather layer. isEnabled says whether it shows for a scene code and day flag.
     */
    public abstract static class Effect {
        public boolean enabled;
        public WeatherEffectView view;

        public void attach(WeatherEffectView view) {
            this.view = view;
        }

        public abstract boolean isEnabled(int code, boolean isDay);

        public abstract void update();

        public abstract void stop();

        public abstract void draw(Canvas canvas);
    }
}
