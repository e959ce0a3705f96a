/*
 * Turns a list of items into a smooth curve. Each item's rounded value becomes a point in
 * item-width units, with y scaled to 0..1 against a minimum and maximum that are either given or
 * found from the data. For more than two points, control points are built from midpoints.
 * createCachePath then scales everything to a per-item width and a height, joins the points, and
 * records the arc length reached at each point. The path methods rebuild that cached path when the
 * data or the size changes, then read it through one shared PathMeasure; subclasses only supply
 * getItemValue.
 */
package com.fenvaro.weather16_new.ui.widgets.curve;

import text.StringUtils;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.Log;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Keep
public abstract class CurveViewHelper<T> {
    private static final String TAG = CurveViewHelper.class.getSimpleName();
    /**
     * Items in plotting order; only the setItemList methods change it, by clearing and refilling
     * it.
     */
    private final ArrayList<T> mData = new ArrayList<>();
    private float mMax;
    private float mMin;
    /**
     * True when the range came from the caller, so notifyAllParams keeps mMax/mMin instead of
     * scanning the data; values outside that range then fall outside 0..1, e.g. range 10..20 and
     * value 25 give y = -0.5.
     */
    private boolean mOutsideMaxMin = false;

    /**
     * y在0-1之间，第一个点为(0.5,1-(开始值-mMin)/(mMax-mMin))，第n个点(n+0.5，1-(第n项数据的值-mMin)/(mMax-mMin))
     * 意义：每项占1个单位宽度，显示在0-1*n的区域，整个path需要n倍单项宽度
     */
    private float[] pointsLocation;

    /**
     * Two control points (four floats) for each interior data point: entries i*4..i*4+3 belong to
     * point i+1. Rebuilt only when there are more than two items.
     */
    private float[] controlPointsLocation;
    /**
     * Measures cachePath; the finally block of createCachePath recreates it on every build,
     * including early returns.
     */
    private PathMeasure cachePathMeasure;
    /**
     * Arc length along cachePath at which each data point sits, one entry per item; null until a
     * path with at least two points is built.
     */
    private float[] cachePointsLength;
    /**
     * Per-item width and height the cached path was built for; a call with other sizes rebuilds
     * it.
     */
    private float cacheWidth = 0;
    private float cacheHeight = 0;
    /**
     * Scaled curve; notifyAllParams sets it to null so the next path call rebuilds it from the new
     * points.
     */
    private Path cachePath;
    /**
     * Last fraction handled by getPathPos, with its result in oldPos; -1 marks this memo as
     * invalid after a rebuild.
     */
    private float oldSch = -1;//百分比
    private final float[] oldPos = new float[2];

    /**
     * @return 得到第index项数据四舍五入后的值（曲线上的显示值）
     */
    public float getValue(int index) {
        float value = getItemValue(mData.get(index));
        //四舍五入
        value = (float) Math.floor(value + 0.5f);
        return value;
    }

    public float getValueAtHeightPer(float per01) {
        return StringUtils.lerp(mMax, mMin, per01, mMin);
    }

    public boolean isEmpty() {
        return mData.isEmpty();
    }

    public void setItemList(List<T> itemList, float maxValue, float minValue) {
        // A reversed range is swapped rather than rejected, so (10, 20) and (20, 10) behave the
        // same.
        if (maxValue < minValue) {
            float temp = minValue;
            minValue = maxValue;
            maxValue = temp;
        }
        mOutsideMaxMin = true;
        mMax = maxValue;
        mMin = minValue;
        mData.clear();
        if (itemList != null) {
            mData.addAll(itemList);
        }
        notifyAllParams();
    }

    /**
     * 设置数据，最大最小值由数据计算
     */
    public void setItemList(List<T> itemList) {
        mOutsideMaxMin = false;
        mData.clear();
        if (itemList != null) {
            mData.addAll(itemList);
        }
        notifyAllParams();
    }

    private void notifyAllParams() {
        // Clearing the path forces createCachePath on the next path call, which also resets the
        // getPathPos memo.
        cachePath = null;
        int size = mData.size();
        float[] values = new float[size];
        for (int i = 0; i < mData.size(); i++) {
            values[i] = getValue(i);
            // With a caller range the loop only collects rounded values; otherwise the first value
            // seeds both max and min.
            if (!mOutsideMaxMin) {
                if (i == 0) {
                    mMin = mMax = values[i];
                } else {
                    if (mMax < values[i]) {
                        mMax = values[i];
                    }
                    if (mMin > values[i]) {
                        mMin = values[i];
                    }
                }
            }
        }
        // A flat series, or equal caller bounds, would divide by zero below; widening by one on
        // each side centres it, e.g. all values 7 give range 6..8 and y = 0.5.
        if (mMax == mMin) {
            mMax = mMax + 1;
            mMin = mMin - 1;
        }

        if (mData.size() == 0) {
            pointsLocation = new float[0];
            return;
        }
        Log.d(TAG, "notifyAllParams:values=" + Arrays.toString(values));
        Log.d(TAG, "notifyAllParams:max,min=" + mMax + "," + mMin);
        float[] points = new float[2 * size];
        for (int i = 0; i < size; i++) {
            float value = values[i];//曲线上的真实值
            //y在0-1之间，第一个点为(0.5,1-(开始值-mMin)/(mMax-mMin))，第n个点(n+0.5，1-(第n项数据的值-mMin)/(mMax-mMin))
            points[i * 2] = (i + 0.5f) * 1;
            // x is the item's centre in item units; y is 0 at mMax and 1 at mMin. Example: values
            // 10, 20, 15 give points (0.5,1), (1.5,0), (2.5,0.5).
            points[i * 2 + 1] = (1 - (value - mMin) / (mMax - mMin)) * 1;
        }
        // One or two points need no control points: createCachePath draws a single straight line
        // for two and nothing for one.
        if (mData.size() <= 2) {
            pointsLocation = points;
            return;
        }

        //中点
        float[] midPointsLocation = new float[(size - 1) * 2];
        for (int i = 0; i < size - 1; i++) {
            float x1 = points[i * 2];
            float y1 = points[i * 2 + 1];
            float x2 = points[(i + 1) * 2];
            float y2 = points[(i + 1) * 2 + 1];
            midPointsLocation[i * 2] = (x1 + x2) / 2;
            midPointsLocation[i * 2 + 1] = (y1 + y2) / 2;
        }
        //中点的中点
        float[] midMidPointsLocation = new float[(size - 2) * 2];
        for (int i = 0; i < size - 2; i++) {
            float x1 = midPointsLocation[i * 2];
            float y1 = midPointsLocation[i * 2 + 1];
            float x2 = midPointsLocation[(i + 1) * 2];
            float y2 = midPointsLocation[(i + 1) * 2 + 1];
            midMidPointsLocation[i * 2] = (x1 + x2) / 2;
            midMidPointsLocation[i * 2 + 1] = (y1 + y2) / 2;
        }
        float[] curControls = new float[midMidPointsLocation.length * 2];
        //计算曲线的固定控制点
        for (int i = 0; i < size - 2; i++) {
            //第i个中点的中点
            float midX1 = midMidPointsLocation[i * 2];
            float midY1 = midMidPointsLocation[i * 2 + 1];
            //第i+1个点
            float pointX = points[(i + 1) * 2];
            float pointY = points[(i + 1) * 2 + 1];
            //第i个和第i+1个中点
            float x1 = midPointsLocation[i * 2];
            float y1 = midPointsLocation[i * 2 + 1];
            float x2 = midPointsLocation[(i + 1) * 2];
            float y2 = midPointsLocation[(i + 1) * 2 + 1];
            //把两个中点按(第i+1个点-中点的中点)平移，得到控制点
            float dx = pointX - midX1;
            float dy = pointY - midY1;

            //把控制点存起来
            curControls[(i * 2 * 2)] = x1 + dx;
            curControls[(i * 2 * 2) + 1] = y1 + dy;
            curControls[(i * 2 * 2) + 2] = x2 + dx;
            curControls[(i * 2 * 2) + 3] = y2 + dy;
        }
        pointsLocation = points;
        controlPointsLocation = curControls;
    }

    public T get(int i) {
        return mData.get(i);
    }

    public int size() {
        return mData.size();
    }

    /**
     * 获取一段
     *
     * @param position >=0，第几项
     */
    public void applyItemPath(Path path, float width, float height, int position, float[] posStart, float[] posEnd) {
        // The caller's path is cleared first, so an early return leaves it empty.
        path.reset();
        if (mData.size() < 2) {
            return;
        }
        if (position < 0 || position >= mData.size() || width <= 0 || height <= 0) {
            return;
        }
        // width here is one item's width, because x coordinates are in item units; the cache key
        // is shared with applyTotalPath, which stores width / size.
        if (cachePath == null || width != cacheWidth || height != cacheHeight) {
            createCachePath(width, height);//数据变化的时候再create一下
        }
        if (cachePointsLength == null) {
            return;
        }
        // The piece runs from the previous point to the next one, clamped at the ends: with five
        // items, position 0 spans points 0..1 and position 2 spans 1..3.
        int indexStart = position - 1;
        if (indexStart < 0) {
            indexStart = 0;
        }
        int indexEnd = position + 1;
        if (indexEnd >= cachePointsLength.length) {
            indexEnd = cachePointsLength.length - 1;
        }
        try {
            // posStart and posEnd receive the coordinates of the piece's two ends on the scaled
            // curve.
            cachePathMeasure.getSegment(cachePointsLength[indexStart], cachePointsLength[indexEnd], path, true);
            if (posStart != null) {
                cachePathMeasure.getPosTan(cachePointsLength[indexStart], posStart, null);
            }
            if (posEnd != null) {
                cachePathMeasure.getPosTan(cachePointsLength[indexEnd], posEnd, null);
            }
        } catch (Exception e) {
            if (position == 0) {
                ArrayIndexOutOfBoundsException t = new ArrayIndexOutOfBoundsException("applyItemPath:" + "cachePointsLength.length=" + cachePointsLength.length + ", position=" + position + ", indexStart=" + indexStart + ", indexEnd" + indexEnd);
                try {
                    t.initCause(e);
                } catch (Throwable ignored) {
                }
            }
        }
    }

    /**
     * 获取全程的path
     */
    public void applyTotalPath(Path path, float width, float height) {
        path.reset();
        if (mData.size() < 2) {
            return;
        }

        // Unlike the other path methods, this one takes the total width and divides it, e.g. 300
        // wide with 6 items builds the cache for 50 per item.
        float itemWidth = width / mData.size();
        if (itemWidth <= 0 || height <= 0) {
            return;
        }
        if (cachePath == null || itemWidth != cacheWidth || height != cacheHeight) {
            createCachePath(itemWidth, height);//数据变化的时候再create一下
        }

        // cachePathMeasure exists here because a non-null cachePath only comes from
        // createCachePath, whose finally block sets it.
        cachePathMeasure.getSegment(0, cachePathMeasure.getLength(), path, true);
    }

    /**
     * 获取第position个点在显示高度中的y坐标
     *
     * @param height 总显示高度
     */
    public float getPointHeight(float height, int position) {
        if (height <= 0) {
            return 0;
        }
        if (position < 0 || position >= mData.size()) {
            return 0;
        }
        // Scales the stored y by height, so with caller-given bounds the result can fall outside
        // 0..height.
        return pointsLocation[position * 2 + 1] * height;
    }

    /**
     * 获取百分比处的位置
     */
    public void getPathPos(float sch, float[] pos, float width, float height) {
        if (pos == null) {
            return;
        }
        if (mData.size() < 2) {
            return;
        }
        if (width <= 0 || height <= 0) {
            return;
        }
        if (cachePath == null || width != cacheWidth || height != cacheHeight) {
            createCachePath(width, height);//数据变化的时候再create一下
            oldSch = -1;
        }
        // The same fraction on an unchanged path returns the remembered position without measuring
        // again.
        if (oldSch == sch) {
            pos[0] = oldPos[0];
            pos[1] = oldPos[1];
            return;
        }
        if (cachePointsLength == null) {
            return;
        }
        // sch is a fraction of the point count, not of arc length: it picks the gap between point
        // indexText and indexText+1, then moves through that gap's arc lengths. Example: 5 points
        // and sch 0.6 give indexText 2 and slot 0.5..0.75, so the position is 0.4 of the way from
        // the length at point 2 to the length at point 3.
        int indexText = (int) ((cachePointsLength.length - 1) * sch);
        float length;
        // An sch of 1 or more lands on the last point.
        if (indexText >= cachePointsLength.length - 1) {
            length = cachePointsLength[cachePointsLength.length - 1];
            cachePathMeasure.getPosTan(length, pos, null);
        } else {
            float floor = (float) indexText;
            float sStart = (float) (0 + floor) / (cachePointsLength.length - 1);
            float sEnd = (floor + 1) / (cachePointsLength.length - 1);
            length = StringUtils.lerp(cachePointsLength[indexText + 1], cachePointsLength[indexText],
                    (sch - sStart) / (sEnd - sStart), cachePointsLength[indexText]);
            cachePathMeasure.getPosTan(length, pos, null);
        }
        oldSch = sch;
        oldPos[0] = pos[0];
        oldPos[1] = pos[1];
    }

    /**
     * 创建缓存的path
     */
    private void createCachePath(float width, float height) {
        // Sizes are stored and the old lengths cleared before any early return, so a build that
        // fails still counts as cached for these sizes and leaves cachePointsLength null.
        cacheWidth = width;
        cacheHeight = height;
        cachePath = new Path();
        oldSch = -1;
        cachePointsLength = null;
        try {
            if (mData.size() < 2) {
                return;
            }
            if (width <= 0 || height <= 0) {
                return;
            }
            if (mData.size() == 2) {
                cachePath.moveTo(pointsLocation[0] * width, pointsLocation[1] * height);
                cachePath.lineTo(pointsLocation[2] * width, pointsLocation[3] * height);

                PathMeasure measure = new PathMeasure();
                measure.setPath(cachePath, false);
                cachePointsLength = new float[]{0, measure.getLength()};
                return;
            }
            float[] points = pointsLocation;
            float[] cps = controlPointsLocation;
            if (points == null || cps == null) {
                return;
            }
            int pointSize = points.length / 2;
            int cpSize = cps.length / 2;
            cachePointsLength = new float[pointSize];
            PathMeasure measure = new PathMeasure();
            // Each length is measured before the segment starting at that point is added, so
            // cachePointsLength[i] is the arc length up to point i and the last entry is the full
            // length.
            for (int i = 0; i < points.length / 2; i++) {
                measure.setPath(cachePath, false);
                cachePointsLength[i] = measure.getLength();
                // The first and last segments are quadratics using the single neighbouring
                // control; each middle segment is a cubic from the second control of point i to
                // the first control of point i+1.
                if (i == 0) {
                    cachePath.moveTo(points[i * 2] * width, points[i * 2 + 1] * height);
                    cachePath.quadTo(cps[i * 2] * width, cps[i * 2 + 1] * height, points[(i + 1) * 2] * width, points[(i + 1) * 2 + 1] * height);
                } else if (i < pointSize - 2) {
                    cachePath.cubicTo(cps[(i * 2 - 1) * 2] * width, cps[(i * 2 - 1) * 2 + 1] * height, cps[i * 2 * 2] * width, cps[i * 2 * 2 + 1] * height, points[(i + 1) * 2] * width, points[(i + 1) * 2 + 1] * height);
                } else if (i == pointSize - 2) {
                    cachePath.quadTo(cps[(cpSize - 1) * 2] * width, cps[(cpSize - 1) * 2 + 1] * height, points[(i + 1) * 2] * width, points[(i + 1) * 2 + 1] * height);
                }
            }
        } finally {
            // Runs even on early returns, so the measure always matches the current cachePath,
            // which may be empty.
            cachePathMeasure = new PathMeasure();
            cachePathMeasure.setPath(cachePath, false);
            Log.d(TAG, "createCachePath: cachePointsLength=" + Arrays.toString(cachePointsLength));
        }
    }

    /**
     * 得到某项数据的值
     */
    public abstract float getItemValue(T item);

}
