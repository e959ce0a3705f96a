/*
 * Draws a white star field that drifts sideways. On the first draw after the view is larger than
 * 10 pixels each way, it scatters 320 steady stars and 40 twinkling ones at random positions.
 * After that, every onDraw shifts each star left by its inset plus expandSpeed, wraps it around
 * the edges and paints it as a circle. Twinkling stars take their alpha from the alpha field, and
 * all others are drawn fully opaque.
 */
package com.fenvaro.jpweatherinfo.moon_phase.stars;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.ui.stars.StarParticle;

public class StarsTwinkledView extends View {
    public List<StarParticle> list;
    public Paint paint = new Paint();
    public ValueAnimator animator = ValueAnimator.ofFloat(0F, 1F);
    /**
     * Twinkle phase in the range 0 to 1, mapped through sin(alpha * PI): 0.5 gives full alpha 255,
     * while 0 and 1 give 0.
     */
    public float alpha = 1F;
    public Random random = new Random();
    public long time = 0;
    /**
     * Extra horizontal step added to every star's inset on each draw; positive values move stars
     * left and negative ones move them right.
     */
    public float expandSpeed;

    public StarsTwinkledView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setColor(Color.WHITE);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
            animator.end();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (list == null) {
            int width = getWidth();
            int height = getHeight();
            // Waits for a real layout: a width or height of 0 would make nextInt throw, and the
            // list is built only once, so it must not be built for a tiny size.
            if (width <= 10 || height <= 10) {
                return;
            }
            list = new ArrayList<>();

            int width_ = width;
            int height_ = height;

            Random random = new Random();
            int staticCount = 320;

            for (int i = 0; i < staticCount; i++) {
                int x = random.nextInt(width_);
                int y = random.nextInt(height_);
                // nextInt(5) yields sizes 0 to 4, later used as the stroke width.
                int size = random.nextInt(5);
                list.add(new StarParticle(x, y, 0, size));
            }

            int animationCount = 40;
            int maxSize = 5;
            int minSize = 2;
            for (int i = 0; i < animationCount; i++) {
                int x = random.nextInt(width_);
                int y = random.nextInt(height_);
                // Size is nextInt(3) + 2, so twinkling stars get 2, 3 or 4.
                list.add(new StarParticle(x, y, 1, random.nextInt(maxSize - minSize) + minSize));
            }
        }

        if (list == null) {
            return;
        }

        for (StarParticle starParticle : list) {
            paint.setStrokeWidth(starParticle.size);
            // A star that passed the left edge on the previous draw re-enters 0 to 19 pixels
            // beyond the right edge; with width 400 and a step of 2, x = 1 becomes -1, then
            // 400..419 minus 2 on the next draw.
            if (starParticle.x < 0) {
                starParticle.x = getWidth() + random.nextInt(20);
            }
            starParticle.x -= starParticle.inset + expandSpeed;
            // Mirror case for rightward motion: once x passes width + 10 it restarts between -10
            // and 14.
            if (starParticle.inset + expandSpeed < 0 && starParticle.x > getWidth() + 10) {
                starParticle.x = random.nextInt(25) - 10;
            }
            // Stars whose width field is 1 twinkle; every other star is drawn at alpha 255.
            if (starParticle.width == 1) {
                int alpha = (int) (Math.sin(this.alpha * Math.PI) * 255);
                paint.setAlpha(alpha);
                canvas.drawCircle(starParticle.x, starParticle.y, starParticle.radius, paint);
            } else {
                paint.setAlpha(255);
                canvas.drawCircle(starParticle.x, starParticle.y, starParticle.radius, paint);
            }

        }
    }

    public void setExpandSpeed(float speed) {
        this.expandSpeed = speed;
    }
}
