/*
 * Draws a six-hour precipitation chart. setNewData keeps the first six hourly forecasts, turns
 * their amounts into curve ratios and control values, and flags a rebuild. On the next onDraw, the
 * rebuild block lays out the plot, builds the line and fill paths and seeds rain drops; every
 * frame then draws the grid, labels, band icons, curve and drops. The animator runs while the view
 * is attached and invalidates on each update, so the drops fall continuously. getTendencyString
 * turns the same six hours into a short text forecast.
 */
package com.fenvaro.weather16_new.ui.widgets.rain;

import utils.WeatherUtils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import model.HourlyForecast;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import chart.CurvePoints;

import weather.forecast.radar.channel.R;

public class RainTendencyCurveView extends View {
    private static final int LINE_COLOR = 0xFF00DDFF;
    private static final int GRID_COLOR = 0x1FFFFFFF;
    private static final int LABEL_COLOR = 0xCCFFFFFF;
    private static final int FILL_COLOR = 0x7F00DDFF;

    public RainTendencyCurveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Gives each intensity band its own range, using the same 2.5 and 8.1 thresholds as the drop
     * counts in onDraw. setNewData passes min and max, so height receives 0 and plotHeight
     * receives the scaled maximum. In the top band the lower bound comes from that maximum: for
     * example, max 10.5 gives 10.5 - (10.5 - 8.1) * 3 = 3.3.
     */
    public final CurvePoints<HourlyForecast> curve =new CurvePoints<HourlyForecast>(){
        @Override
        public float normalize(float amount, float height, float plotHeight) {
            if (amount <= 2.5f) {
                // 小雨（雨量 <= 2.5）
                return super.normalize(amount, height, 7.5f);
            } else if (amount <= 8.1f) {
                // 中雨（雨量 2.5 ~ 8.1）
                return super.normalize(amount, -3.1000004f, 13.700001f);
            } else {
                // 大雨及暴雨（雨量 > 8.1）
                return super.normalize(amount, plotHeight - (plotHeight - 8.1f) * (float)3, plotHeight);
            }
        }
    };

    /**
     * Loaded on the first draw; animRainIcon is only rendered into dropBitmap during a rebuild,
     * and every drop reuses that bitmap.
     */
    public Drawable lightRainIcon, middleRainIcon, heavyRainIcon, animRainIcon;
    public Bitmap dropBitmap;

    /**
     * Set by setNewData, setTextSizeSp and size changes in onLayout, and cleared once onDraw has
     * recomputed layout, paths and drops, so ordinary frames reuse cached geometry.
     */
    public boolean needsRebuild = true;
    /**
     * Last laid-out size; onLayout compares against it, so a layout pass at the same size keeps
     * the cached paths and drop positions.
     */
    public int lastWidth = 0;
    public int lastHeight = 0;

    // 图表区域顶部，固定为 0
    private final float plotTop = 0;
    /**
     * Written in the rebuild block. In RTL, startX is the right end and endX the left end, so
     * horizontal steps derived from them are negative.
     */
    public float plotBottom = 0;
    public float startX = 0, endX = 0;
    public float rowHeight = 0;
    public float padding = 0;


    public final Path linePath = new Path();
    public final Path fillPath = new Path();


    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint dropPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * One animated drop: a fixed x in pixels and a phase in [0, 1) that offsets its fall, so drops
     * in the same hour don't move in step.
     */
    public static class RainDrop {
        public final float xPos;
        public final float phase;

        RainDrop(float xPos, float phase) {
            this.xPos = xPos;
            this.phase = phase;
        }
    }

    public final ArrayList<RainDrop> drops = new ArrayList<>();
    public final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);

    /*======================== 分析文字 ========================*/

    public float textSizePx = 12f;          // 刻度文字大小（按 dp 换算），setTextSizeSp 可随时修改

    /**
     * 判断给定小时是否有雨需要播报
     *
     * @param p 小时预报数据
     * @return true 表示有雨
     */
    public final boolean isRainyHour(HourlyForecast p) {
        // An hour counts as rainy with any precipitation, or with a rain probability of at least
        // 50 even when no amount is given.
        return WeatherUtils.getPrecipitation(p) > 0 || p.rainProbability >= 50;
    }

    /**
     * 获取未来 6 小时降雨趋势的描述字符串
     *
     * @return 格式化后的降雨预报文本
     */
    public String getTendencyString(){
        // Entries beyond the list length stay false, so a short list reads as dry hours and an
        // empty list yields the no-rain text.
        boolean[] rain = new boolean[6];
        ArrayList<HourlyForecast> curvePoints = curve.curvePoints;
        for (int i = 0; i < 6 && i < curvePoints.size(); i++) {
            rain[i] = isRainyHour(curvePoints.get(i));
        }
        if (rain[0]) {
            // 第一个小时有雨
            boolean allRainy = true;
            // Zero means no dry hour found yet, which works because the scan starts at hour 1. For
            // example, [rain, rain, dry, dry, dry, dry] gives stopIdx 2 and the stop text, while
            // [rain, dry, rain, dry, dry, dry] finds rain after the gap and gives the keep text.
            int stopIdx = 0;
            boolean hasRainAfterGap = false;

            for (int i = 1; i < 6; i++) {
                if (!rain[i]) {
                    if (stopIdx == 0) stopIdx = i; // 第一个干燥小时
                    allRainy = false;
                } else {
                    if (stopIdx != 0) hasRainAfterGap = true; // 出现间隔后的雨
                }
            }
            if (allRainy) {
                // 6小时全雨
                return getResources().getString(R.string.app_base_rain_keep_6h);
            } else if (hasRainAfterGap) {
                // 间隔后仍有雨，按“继续下雨”播报（与当前全雨行为一致）
                return getResources().getString(R.string.app_base_rain_keep_6h);
            } else {
                // 雨只有连续一块，停雨点在stopIdx小时后
                return getResources().getString(R.string.app_base_rain_stop_in_6h).replace("6",""+stopIdx);
            }
        } else {// 第一个小时无雨 → 严格寻找起雨点
            // String.replace substitutes every "6" in the resource text with the hour index, so
            // the wording should hold that digit only where the hour belongs. For example, [dry,
            // dry, rain, ...] returns at i = 2.
            for (int i = 1; i < 6; i++) {
                if (rain[i]) {
                    return getResources().getString(R.string.app_base_rain_start_in_6h).replace("6",""+i);
                }
            }
            // 全程无雨
            return  getResources().getString(R.string.app_base_rain_no_rain);
        }
    }
    /**
     * 获取降雨趋势描述字符串
     *
     * <p>如果末尾是“。”或“.”，则去掉最后一位
     *
     * @return 格式化后的降雨预报文本
     */
    public String getTendencyStringAfterDeal(){
        // Strips exactly one trailing full stop, either "。" or "."; other strings and null pass
        // through unchanged.
        String s = getTendencyString();
        if ((s!=null&&s.length()>=1)&&(s.endsWith("。")||s.endsWith("."))){
            return  s.substring(0,s.length()-1);
        }else return s;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        // Each attach adds one listener, and onDetachedFromWindow removes them all, so reattaching
        // does not stack duplicate invalidations.
        animator.addUpdateListener(animation -> invalidate());
        animator.start();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        animator.cancel();
        animator.removeAllUpdateListeners();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (lightRainIcon == null) {
            lightRainIcon = getResources().getDrawable(R.drawable.base_ic_rain_light, null);
            middleRainIcon = getResources().getDrawable(R.drawable.base_ic_rain_middle, null);
            heavyRainIcon = getResources().getDrawable(R.drawable.base_ic_rain_heavy, null);
            animRainIcon = getResources().getDrawable(R.drawable.base_ic_rain_anim, null);
        }

        if (needsRebuild) {
            boolean isRTL = getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            DisplayMetrics dp = getResources().getDisplayMetrics();

            gridPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dp));
            gridPaint.setStyle(Paint.Style.STROKE);
            gridPaint.setColor(GRID_COLOR);

            labelPaint.setColor(LABEL_COLOR);
            labelPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, textSizePx, dp));

            linePaint.setColor(LINE_COLOR);
            linePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5f, dp));
            linePaint.setStyle(Paint.Style.STROKE);

            fillPaint.setColor(FILL_COLOR);
            fillPaint.setStyle(Paint.Style.FILL);

            // Reserves two text descents at the bottom and the label's (negative) ascent above
            // them, so the plot ends above the axis labels.
            float labelBottomY = getHeight() - labelPaint.descent() * 2;
            plotBottom = labelBottomY + labelPaint.ascent();
            // For example, a 300 px plot gives a third of 100, padding 10 and rowHeight 80: the
            // icons are 80 px squares, and the icon column before the curve is 100 px wide.
            rowHeight = (plotBottom - plotTop) / 3;
            padding = rowHeight / (float) 10;
            rowHeight = rowHeight - padding * 2;
            startX = (isRTL
                    ? getWidth() - rowHeight - padding * 2
                    : rowHeight + padding * 2);
            endX = (isRTL
                    ? padding
                    : getWidth() - padding);

            linePath.reset();
            fillPath.reset();
            if (curve.ratios.length != 0) {
                // Six points span five steps, so hour k sits at startX + k * stepX. A single ratio
                // draws nothing, and two ratios draw a straight segment.
                float stepX = (endX - startX) / (float) 5;
                float plotHeight = plotBottom - plotTop;
                if (curve.ratios.length != 1) {
                    float prevX = startX;
                    float prevY = plotTop + curve.ratios[0] * plotHeight;
                    linePath.moveTo(prevX, prevY);
                    if (curve.ratios.length == 2) {
                        float x0 = startX + stepX;
                        float y0 = plotTop + curve.ratios[1] * plotHeight;
                        linePath.lineTo(x0, y0);
                        fillPath.addPath(linePath);
                        fillPath.lineTo(x0, plotBottom);
                        fillPath.lineTo(startX, plotBottom);
                        fillPath.close();
                    } else {
                        int idx = 1;
                        for (; idx < curve.ratios.length && idx < 6; idx++) {
                            float x = startX + ((float) idx) * stepX;
                            float y = plotTop + curve.ratios[idx] * plotHeight;
                            // Both cubic controls sit at the horizontal midpoint, one at the
                            // previous y and one at the new y. Each segment's y therefore stays
                            // between its two data values and is flat at every point.
                            float Cx = x - stepX / (float) 2;
                            linePath.cubicTo(Cx, prevY, Cx, y, x, y);
                            prevX = x;
                            prevY = y;

                        }
                        // The fill copies the line and closes down along plotBottom back to
                        // startX, shading the area under the curve.
                        fillPath.addPath(linePath);
                        fillPath.lineTo(prevX, plotBottom);
                        fillPath.lineTo(startX, plotBottom);
                        fillPath.close();
                    }
                }
            }
            drops.clear();

            // The drop sprite is one eighteenth of the plot height wide, with a fixed 7.3/5.7
            // height-to-width ratio, and is redrawn on each rebuild so it scales with the view.
            float minRain = (plotBottom - plotTop) / 18;
            Bitmap bitmap = Bitmap.createBitmap((int) minRain, (int) (minRain / (float) 5.7 * (float) 7.3), Bitmap.Config.ARGB_8888);
            dropBitmap = bitmap;
            Canvas dropCanvas = new Canvas(dropBitmap);
            animRainIcon.setBounds(0, 0, dropBitmap.getWidth(), dropBitmap.getHeight());
            animRainIcon.draw(dropCanvas);

            float slotWidth = (endX - startX) / 5f;
            Random rand = new Random();
            for (int hour = 0; hour < curve.curvePoints.size() && hour < 6; hour++) {
                double amount = WeatherUtils.getPrecipitation(curve.curvePoints.get(hour));
                // Drops per hour follow the curve's bands: none when dry, 2 up to 2.5, 3 up to
                // 8.1, otherwise 5.
                int count = amount == 0 ? 0 : (amount <= 2.5 ? 2 : (amount <= 8.1 ? 3 : 5));
                float baseX = startX + hour * slotWidth;
                for (int j = 0; j < count; j++) {
                    float rx;
                    // With three or five drops, the first sits exactly on the hour. The rest
                    // alternate right (even j) and left (odd j) by up to half a slot, mirrored in
                    // RTL because slotWidth is negative; with two drops, j=0 goes right and j=1
                    // goes left.
                    if (j == 0 && count > 2) {
                        rx = baseX;
                    } else {
                        float sign = (j % 2 == 0) ? 0.5f : -0.5f;
                        rx = baseX + rand.nextFloat() * sign * slotWidth;
                    }
                    // Accepts positions inside the span in either direction, so drops falling
                    // before hour 0 or past hour 5 are dropped.
                    if ((rx >= startX && rx <= endX) || (rx <= startX && rx >= endX)) {
                        float phase = rand.nextFloat();
                        drops.add(new RainDrop(rx, phase));
                    }
                }
            }

            needsRebuild = false;
        }

        boolean isRTL = getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        canvas.drawPath(fillPath, fillPaint);
        gridPaint.setColor(GRID_COLOR);
        // The top line is lowered by its stroke width so the stroke, centred on its y, isn't
        // clipped at the view's top edge.
        canvas.drawLine(startX, plotTop + gridPaint.getStrokeWidth(), endX, plotTop + gridPaint.getStrokeWidth(), gridPaint);
        canvas.drawLine(startX, plotBottom, endX, plotBottom, gridPaint);
        float oneThirdY = plotTop + (plotBottom - plotTop) / 3f * 2f;
        canvas.drawLine(startX, oneThirdY, endX, oneThirdY, gridPaint);
        float twoThirdY = plotTop + (plotBottom - plotTop) / 3f;
        canvas.drawLine(startX, twoThirdY, endX, twoThirdY, gridPaint);

        // Labels sit one descent above the bottom, inside the two descents reserved at layout.
        // Alignment flips with direction so "now" and "6h" stay inside the span.
        float labelBottomY = getHeight() - labelPaint.descent();
        labelPaint.setTextAlign(isRTL ? Paint.Align.RIGHT : Paint.Align.LEFT);
        canvas.drawText("now", startX, labelBottomY, labelPaint);
        labelPaint.setTextAlign(isRTL ? Paint.Align.LEFT : Paint.Align.RIGHT);
        canvas.drawText("6h", endX, labelBottomY, labelPaint);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText("2h", (endX - startX) / 3f + startX, labelBottomY, labelPaint);
        canvas.drawText("4h", (endX - startX) / 3f * 2f + startX, labelBottomY, labelPaint);

        float center = isRTL
                ? getWidth() - padding - rowHeight / 2f
                : padding + rowHeight / 2f;
        // Sixths place the icons at the centres of the three grid bands: light at 5/6, middle at
        // 3/6 and heavy at 1/6 from the top.
        float yStep = (plotBottom - plotTop) / 6f;
        WeatherUtils.drawDrawable(canvas, lightRainIcon,    center, plotTop + yStep * 5f, rowHeight, rowHeight);
        WeatherUtils.drawDrawable(canvas, middleRainIcon,   center, plotTop + yStep * 3f, rowHeight, rowHeight);
        WeatherUtils.drawDrawable(canvas, heavyRainIcon,    center, plotTop + yStep * 1f, rowHeight, rowHeight);

        canvas.drawPath(linePath, linePaint);

        for (RainDrop drop : drops) {
            // Phase plus the animator fraction wraps back into [0, 1]; for example, 0.7 + 0.5 =
            // 1.2 becomes 0.2.
            float progress = drop.phase + animator.getAnimatedFraction();
            if (progress > 1f) {
                progress -= 1f;
            }
            // A drop falls from one sprite height above plotTop at progress 0 to one above
            // plotBottom at 1, fading from alpha 254 to 80. At 0.2, alpha is 254 - 34.8, truncated
            // to 219.
            float yAnim = (plotBottom - plotTop) * progress + (plotTop - dropBitmap.getHeight());
            int alpha = (int) (progress * -174f + 254f);
            dropPaint.setAlpha(Math.min(alpha, 255));
            float left = drop.xPos - dropBitmap.getWidth() / 2f;
            float top = yAnim - dropBitmap.getHeight() / 2f;
            canvas.drawBitmap(dropBitmap, left, top, dropPaint);
        }
    }


    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int w = right - left, h = bottom - top;
        if (lastWidth != w || lastHeight != h) {
            lastWidth = w;
            lastHeight = h;
            needsRebuild = true;
        }
    }

    /**
     * Uses only the first six forecasts. The scale maximum is their largest precipitation, floored
     * at 10 and then raised by 5%: a peak of 4 gives 10.5, and a peak of 20 gives 21.
     */
    public void setNewData(List<HourlyForecast> pointList) {
        final int NUM_POINTS = 6;
        ArrayList<HourlyForecast> pointList6 = new ArrayList<>(NUM_POINTS);
        double maxRainfall = 0;
        for (int i = 0; i < NUM_POINTS && i < pointList.size(); i++) {
            pointList6.add(pointList.get(i));
            if (maxRainfall < WeatherUtils.getPrecipitation(pointList.get(i))) {
                maxRainfall = WeatherUtils.getPrecipitation(pointList.get(i));
            }
        }
        if (maxRainfall < 10) {
            maxRainfall = 10;
        }
        maxRainfall = maxRainfall * 1.05;
        curve.maxValue = maxRainfall;
        curve.minValue = 0;
        curve.curvePoints.clear();
        curve.curvePoints.addAll(pointList6);
        curve.values = new double[curve.curvePoints.size()];
        for (int i = 0; i < curve.curvePoints.size(); i++) {
            curve.values[i] = WeatherUtils.getPrecipitation(curve.curvePoints.get(i));
        }
        int length = curve.values.length;
        curve.ratios = new float[length];
        // Reset so that with two or fewer points controlPoints is null rather than left over from
        // earlier data.
        curve.controlPoints = null;
        if (length != 0) {
            float max = (float) curve.maxValue;
            float min = (float) curve.minValue;
            // 归一化后翻转，0 对应图表顶部
            for (int i = 0; i < curve.ratios.length; i++) {
                curve.ratios[i] = 1.0f - curve.normalize((float) curve.values[i], min, max);
            }
            float[] ratios = curve.ratios;
            if (ratios.length > 2) {
                // 相邻点的中点
                float[] mids = new float[ratios.length - 1];
                for (int i = 0; i < ratios.length - 1; i++) {
                    mids[i] = (ratios[i] + ratios[i + 1]) / 2f;
                }
                // 相邻中点的中点
                float[] midsOfMids = new float[mids.length - 1];
                for (int i = 0; i < midsOfMids.length; i++) {
                    midsOfMids[i] = (mids[i] + mids[i + 1]) / 2f;
                }
                // Point k's incoming and outgoing control values go at 2k and 2k+1. The loop fills
                // interior points, and the end pairs are set after it.
                curve.controlPoints = new float[ratios.length * 2];
                for (int i = 0; i < midsOfMids.length; i++) {
                    int next = i + 1;
                    float before;
                    float after;
                    if (ratios[next] >= ratios[i] && ratios[next] >= ratios[i + 2]
                            || ratios[next] <= ratios[i] && ratios[next] <= ratios[i + 2]) {
                        // 极值点：两侧控制点与该点持平
                        before = ratios[next];
                        after = before;
                    } else {
                        // 平移中点使其经过该点，并限制在 [0, 1] 内
                        float shift = ratios[next] - midsOfMids[i];
                        // The shift makes the two mids average exactly to the point's value, and
                        // each clamp moves both values in opposite directions, keeping that
                        // average. For example, ratios 0.2, 0.5, 0.9 give mids 0.35 and 0.7,
                        // midsOfMids 0.525, shift -0.025, and controls 0.325 and 0.675.
                        float shiftedBefore = mids[i] + shift;
                        float shiftedAfter = mids[next] + shift;
                        float afterFix = 0f;
                        float beforeFix;
                        if (shiftedBefore < 0f) {
                            beforeFix = 0f - shiftedBefore;
                        } else if (shiftedBefore > 1f) {
                            beforeFix = 1f - shiftedBefore;
                        } else {
                            beforeFix = 0f;
                        }
                        float fixedBefore = shiftedBefore + beforeFix;
                        float fixedAfter = shiftedAfter - beforeFix;
                        if (fixedAfter < 0f) {
                            afterFix = 0f - fixedAfter;
                        } else if (fixedAfter > 1f) {
                            afterFix = 1f - fixedAfter;
                        }
                        after = fixedAfter + afterFix;
                        before = fixedBefore - afterFix;
                    }
                    float[] controlPoints = curve.controlPoints;
                    int offset = i * 2 + 2;
                    controlPoints[offset] = before;
                    controlPoints[offset + 1] = after;
                }
                float[] controlPoints = curve.controlPoints;
                // The first point's outgoing value copies point 1's incoming one, and the last
                // point's incoming value copies the previous point's outgoing one.
                controlPoints[0] = ratios[0];
                controlPoints[1] = controlPoints[2];
                controlPoints[controlPoints.length - 1] = ratios[ratios.length - 1];
                controlPoints[controlPoints.length - 2] = controlPoints[controlPoints.length - 3];
            }
        }
        // Geometry is rebuilt on the next draw rather than here, so several updates before one
        // frame cost a single rebuild.
        needsRebuild = true;
        invalidate();
    }



    /**
     * 动态设置刻度文字大小
     *
     * @param sp 字号（按 dp 换算为像素）
     */
    public void setTextSizeSp(float sp) {
        // Takes effect at the next draw's rebuild, which also recomputes plotBottom because the
        // label height changes the plot area.
        textSizePx = sp;
        needsRebuild = true;
        invalidate();        // 重绘生效
    }
}
