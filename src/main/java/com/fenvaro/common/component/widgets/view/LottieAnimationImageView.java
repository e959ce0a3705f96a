/*
 * A Lottie animation view that logs and skips any error thrown while drawing a frame. It can tint
 * every layer with one color, and it loads a JSON animation that loops with hardware rendering.
 */
package com.fenvaro.common.component.widgets.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.RenderMode;
import com.airbnb.lottie.SimpleColorFilter;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;

public class LottieAnimationImageView extends LottieAnimationView {

    public LottieAnimationImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Catching Throwable means a frame that fails to render is printed and dropped instead of
        // crashing the app.
        try {
            super.onDraw(canvas);
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    @Override
    public void setComposition(LottieComposition composition) {
        super.setComposition(composition);

    }

    public void setImageColor(int color) {
        SimpleColorFilter simpleColorFilter = new SimpleColorFilter(color);
        // "**" matches every layer of the animation
        KeyPath keyPath = new KeyPath("**");
        LottieValueCallback<ColorFilter> colorCallback = new LottieValueCallback<>(simpleColorFilter);
        ColorFilter colorFilter = LottieProperty.COLOR_FILTER;
        // The callback supplies the same SimpleColorFilter to every layer that the wildcard path
        // matches.
        addValueCallback(keyPath, colorFilter, colorCallback);
    }
    public void setJsonAnimBean(String jsonPath) {
        setImageAssetsFolder("");
        setAnimation(jsonPath);
        // Lottie treats -1 as an infinite repeat count, so the animation loops until it is
        // stopped.
        setRepeatCount(-1);

        setRenderMode(RenderMode.HARDWARE);
    }
}
