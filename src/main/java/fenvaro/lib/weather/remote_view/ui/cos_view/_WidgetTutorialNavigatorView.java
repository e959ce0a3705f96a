/*
 * Draws a row of filled white dots for the pages, centred in a grid of at least twenty equal
 * slots. The dot at currentPage and the one after it get brighter or dimmer according to
 * pageOffset. All other dots stay at the base brightness.
 */
package fenvaro.lib.weather.remote_view.ui.cos_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import colors.ColorHelper;

import indicator.BaseIndicatorView;

/**
 * Widget tutorial indicator view
 */
public class _WidgetTutorialNavigatorView extends BaseIndicatorView {
    public _WidgetTutorialNavigatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public Paint dotPaint;

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing to draw when there are no pages.
        if (pageCount == 0) return;

        // The paint is created on the first draw and reused on later draws.
        if (dotPaint == null) {
            dotPaint = new Paint();
            dotPaint.setAntiAlias(true);
            dotPaint.setColor(0xffffffff);
            dotPaint.setStyle(Paint.Style.STROKE);
        }

        long time = System.nanoTime(), target = 20;
        int N = Math.max(pageCount, (int) target);
        // Makes slot count and page count share parity so the dots sit exactly centred, e.g. 5
        // pages: N becomes 21 and offset (21-5)/2 = 8, so dots fill slots 8 to 12.
        if (N % 2 != pageCount % 2) N++;
        float height = getHeight();
        float stepH = (float) getWidth() / N;
        // Each dot's diameter is the smaller of view height and slot width, so dots never overlap
        // or clip vertically.
        float circleSize = Math.min(height, stepH);
        int offset = (N - pageCount) / 2;
        dotPaint.setStrokeWidth(circleSize / 8f);
        for (int x = 0; x < pageCount; x++) {
            float centerX = stepH / 2f + (x + offset) * stepH;
            float centerY = height / 2f;
            float alpha = 0.2f;
            // The current dot gets 0.2 + 0.8*(1-pageOffset) and the next gets 0.2 +
            // 0.8*pageOffset, e.g. pageOffset 0.25 gives 0.8 and 0.4.
            if (currentPage == x || currentPage == x - 1) {
				// select/unselect animation
                alpha += 0.8f * (currentPage == x ? 1 - pageOffset : pageOffset);
            }
            dotPaint.setStyle(Paint.Style.FILL);
            // Alpha selects the mix between half-transparent and opaque white.
            dotPaint.setColor(ColorHelper.blend(0x7fffffff, 0xffffffff, alpha));
            canvas.drawCircle(centerX, centerY, circleSize / 2f, dotPaint);
        }
    }
}
