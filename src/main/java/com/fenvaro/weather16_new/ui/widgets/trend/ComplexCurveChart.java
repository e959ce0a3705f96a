/*
 * Builds a horizontally scrolling curve chart inside a parent view group, with a fixed Y-axis view
 * and a RecyclerView whose item views each draw part of a curve over the data held in a shared
 * CurveViewHelper. Both the axis view and every item view read that helper, and it turns items
 * into numbers through the subclass's toValue. The style setters convert sizes to pixels, update
 * the shared Paint objects and fields, then call refresh to redraw the axis and rebind all items.
 * Scrolling sends a 0..1 scroll fraction to attached items, and startAnimation sends a 0..1
 * progress fraction to them.
 */
package com.fenvaro.weather16_new.ui.widgets.trend;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.common.component.widgets.HRecyclerViewAtViewPager2;
import com.fenvaro.weather16_new.ui.widgets.curve.CurveViewHelper;

import app.ui.adapter.ClickableViewHolder;

import weather.forecast.radar.channel.R;

/**
 * Subclasses supply the item-to-value mapping, labels, value text and marker drawables; T is the
 * data item type stored in curveView.
 */
public abstract class ComplexCurveChart<T> {
    public final Context context;
    public final Resources resources;
    public final HRecyclerViewAtViewPager2 recyclerView;
    public final ComplexCurveChartAxisYView axisYView;
    public final Paint textPaint;
    public final Paint linePaint;
    public final Paint axisPaint;
    public final Paint highlightPaint;
    public final Paint dashedPaint;
    public final Paint fillPaint;
    public final Paint labelPaint;

    /**
     * Point radius in pixels, converted from dp in setPointStyle.
     */
    public float pointRadius;
    /**
     * Item name text size in pixels, converted from sp in setLineAndTextStyle.
     */
    public float itemTextSize;
    public float axisMargin;
    public float arrowInset;
    public int itemTextColor;
    public int firstItemTextColor;
    /**
     * Gradient stops and colours; setGradient keeps both null unless they are a matching pair of
     * at least two entries.
     */
    public float[] positions;
    public int[] colors;
    public boolean enableFill;
    /**
     * Created on the first startAnimation call and reused afterwards.
     */
    public ValueAnimator animator;
    /**
     * Shared data source; the adapter, the axis view and every item view all read this one
     * instance.
     */
    public final CurveViewHelper<T> curveView;
    /**
     * The item count follows curveView.size(). Every item view shares curveView and the paints
     * built in the constructor.
     */
    public final RecyclerView.Adapter<ClickableViewHolder> adapter = new RecyclerView.Adapter<ClickableViewHolder>() {

        @Override
        public int getItemCount() {
            return getItemCount2();
        }

        @NonNull
        @Override
        public ClickableViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The Paint objects are passed by reference, so later paint changes reach existing
            // views, while pointRadius, axisMargin, arrowInset, positions, colors and enableFill
            // are passed as the field values current when this holder is created.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.base_layout_complex_curve_chart_item, parent, false);
            ClickableViewHolder holder = new ClickableViewHolder(view);
            ComplexCurveChartItemView item = holder.findView(R.id.layout_curve_ComplexCurveChartItemView);
            item.setCurveViewHelper(curveView);
            item.setPaint(linePaint, textPaint, axisPaint, highlightPaint, dashedPaint, fillPaint, labelPaint,
                    pointRadius, axisMargin, arrowInset, positions, colors, enableFill);
            item.setGetTextInCursorCallback(textInCursorCallback);
            AppCompatTextView tvItemName = holder.findView(R.id.layout_curve_tv_item_name);
            // Uses pixel units because itemTextSize has already been converted from sp.
            tvItemName.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemTextSize);
            tvItemName.setTextColor(itemTextColor);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull ClickableViewHolder holder, int position) {
            ComplexCurveChartItemView item = holder.findView(R.id.layout_curve_ComplexCurveChartItemView);
            item.setPosition(position);
            // Rebound views are drawn at full progress, so a recycled view never keeps a partial
            // animation state.
            item.setAnimSch(1);
            AppCompatTextView tvItemName = holder.findView(R.id.layout_curve_tv_item_name);
            tvItemName.setText(formatLabel(getItem(position)));
            // Both branches set a colour, because a recycled holder that once showed position 0
            // must lose the first-item colour.
            tvItemName.setTextColor(position == 0 ? firstItemTextColor : itemTextColor);
            android.util.Log.d("notifySchChange", "onBindViewHolder: position=" + position);
        }

    };

    /**
     * Clamps the position into range: with 5 items, position 7 becomes 4 and -2 becomes 0; with no
     * items both clamps end at 0, and the result depends on curveView.get.
     */
    public T getItem(int position) {
        if (position >= curveView.size()) position = curveView.size() - 1;
        if (position < 0) position = 0;
        return curveView.get(position);
    }

    /**
     * Order matters: resources and the paints must exist, and axisYView and the adapter must be
     * wired, before the style setters run, because each setter converts units through resources
     * and ends with refresh.
     */
    public ComplexCurveChart(ViewGroup parent) {
        context = parent.getContext();
        resources = context.getResources();

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);

        axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        axisPaint.setStyle(Paint.Style.STROKE);

        highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        axisPaint.setStyle(Paint.Style.STROKE);
        highlightPaint.setStrokeCap(Paint.Cap.ROUND);

        dashedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dashedPaint.setStyle(Paint.Style.STROKE);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);

        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setTextAlign(Paint.Align.CENTER);

        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.base_layout_complex_curve_chart, parent, false);
        parent.addView(rootView);
        // Both value hooks route through toValue, so the helper turns items into numbers only by
        // the subclass's mapping.
        curveView = new CurveViewHelper<T>() {
            @Override
            public float getValue(int position) {
                T item = get(position);
                return toValue(item);
            }

            @Override
            public float getItemValue(@NonNull T item) {
                return ComplexCurveChart.this.toValue(item);
            }
        };
        axisYView = rootView.findViewById(R.id.layout_curve_ComplexCurveChartAxisYView);
        axisYView.setCurveViewHelper(curveView);
        recyclerView = rootView.findViewById(R.id.layout_curve_RecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(parent.getContext(), RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                             @Override
                                             public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                                                 // Example: offset 300, range 1300, extent 300 gives
                                                 // 300 / (1300 - 300) = 0.3, or 0.7 in RTL; when the
                                                 // content fits (range <= extent) the fraction is 0.
                                                 int p = recyclerView.computeHorizontalScrollOffset();
                                                 int r = recyclerView.computeHorizontalScrollRange();
                                                 int ex = recyclerView.computeHorizontalScrollExtent();
                                                 // Scroll progress from 0 to 1, mirrored for right-to-left layouts
                                                 float percent = (ex == 0 || r <= ex ? 0f : 1.0f * p / (r - ex + 0.0f));
                                                 if (recyclerView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                                                     percent = 1 - percent;
                                                 }
                                                 // Walks every adapter position, but only positions
                                                 // with an attached holder are updated; detached ones
                                                 // are skipped.
                                                 for (int i = 0; i < adapter.getItemCount(); i++) {
                                                     ClickableViewHolder vh = (ClickableViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
                                                     if (vh == null) continue;
                                                     ComplexCurveChartItemView item = vh.findView(R.id.layout_curve_ComplexCurveChartItemView);
                                                     item.setParentScrollSch(percent);
                                                     android.util.Log.d("notifySchChange", "notifySchChange: p=" + vh.getAdapterPosition() + ",percent=" + percent + ", re=" + p + "," + r + "," + ex);
                                                 }
                                             }
                                         }

        );

        // Default styles; an int colour of -1 is opaque white and 0 is fully transparent.
        setLineAndTextStyle(1, -1, 12, -1, 0xffffa800, 12, 0xff616161);
        setAxisStyle(1, 0xff2582ff, 3, 0xff2582ff, 1, 0xff4a4a4a);
        setPointStyle(4, 12, 0xffffa800, -1, true);
        // Set after setPointStyle's refresh, but holders read these fields only when created, so
        // the values are in place before the first item view is built.
        axisMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, resources.getDisplayMetrics());
        arrowInset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, resources.getDisplayMetrics());
        setGradient(null, null);
    }

    /**
     * Each call restarts the 750 ms decelerating sweep from 0, pushing the eased fraction to every
     * attached item view on each frame.
     */
    public void startAnimation() {
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0, 1);
            animator.setDuration(750);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    float sch = valueAnimator.getAnimatedFraction();
                    for (int i = 0; i < adapter.getItemCount(); i++) {
                        ClickableViewHolder vh = (ClickableViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
                        if (vh == null) continue;
                        ComplexCurveChartItemView item = vh.findView(R.id.layout_curve_ComplexCurveChartItemView);
                        item.setAnimSch(sch);
                    }
                }
            });
        }
        // Cancelling first makes a second call during a running animation restart it rather than
        // leave it running.
        animator.cancel();
        animator.start();
    }

    /**
     * Pushes the current paints and point radius to the axis view at full progress, then rebinds
     * all items so they redraw with the shared paints.
     */
    public final void refresh() {
        axisYView.setPaint(linePaint, textPaint, axisPaint, labelPaint, pointRadius);
        axisYView.setAnimSch(1);
        adapter.notifyDataSetChanged();
    }

    /**
     * lineWidth is given in dp and both text sizes in sp; all three are converted to pixels before
     * use.
     */
    public void setLineAndTextStyle(float lineWidth, int lineColor, float itemTextSize, int itemTextColor, int firstItemTextColor, float textSize, int textColor) {
        lineWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, lineWidth, resources.getDisplayMetrics());
        this.itemTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, itemTextSize, resources.getDisplayMetrics());
        this.itemTextColor = itemTextColor;
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, resources.getDisplayMetrics());
        this.firstItemTextColor = firstItemTextColor;
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setColor(lineColor);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        refresh();
    }

    /**
     * labelTextSize is in sp; showCursor sets enableFill, which holders receive only when they are
     * created.
     */
    public void setPointStyle(float radius, float labelTextSize, int labelBackgroundColor, int labelTextColor, boolean showCursor) {
        this.pointRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radius, resources.getDisplayMetrics());
        labelTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, labelTextSize, resources.getDisplayMetrics());
        fillPaint.setColor(labelBackgroundColor);
        labelPaint.setTextSize(labelTextSize);
        labelPaint.setColor(labelTextColor);
        labelPaint.setFakeBoldText(true);
        this.enableFill = showCursor;
        refresh();
    }

    /**
     * Example: positions {0, 1} with colors {red, blue} is kept; a single stop, mismatched lengths
     * or a null array clears both fields. Accepted arrays are stored by reference.
     */
    public void setGradient(float[] positions, int[] colors) {
        if (positions == null || colors == null || positions.length != colors.length || positions.length <= 1) {
            this.positions = null;
            this.colors = null;
        } else {
            this.positions = positions;
            this.colors = colors;
        }
        refresh();
    }

    /**
     * All three widths are given in dp and converted to pixels before being set on their paints.
     */
    public void setAxisStyle(float axisLineWidth, int axisLineColor, float highlightLineWidth, int highlightLineColor, float dashedLineWidth, int dashedLineColor) {
        axisLineWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, axisLineWidth, resources.getDisplayMetrics());
        highlightLineWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, highlightLineWidth, resources.getDisplayMetrics());
        dashedLineWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dashedLineWidth, resources.getDisplayMetrics());
        axisPaint.setStrokeWidth(axisLineWidth);
        axisPaint.setColor(axisLineColor);
        highlightPaint.setStrokeWidth(highlightLineWidth);
        highlightPaint.setColor(highlightLineColor);
        dashedPaint.setStrokeWidth(dashedLineWidth);
        dashedPaint.setColor(dashedLineColor);
        // Dash and gap lengths both equal the highlight width in pixels, so a 3 dp highlight at
        // density 2 gives 6 px dashes with 6 px gaps.
        DashPathEffect effect = new DashPathEffect(new float[]{highlightLineWidth, highlightLineWidth}, 0);
        dashedPaint.setPathEffect(effect);
        refresh();
    }

    /**
     * Passed to each item view when its holder is created; it holds a reference back to this
     * chart.
     */
    public final ComplexCurveChartItemView.TextInCursorCallback textInCursorCallback = new ItemCallback(this);

    /** Lets an item view reach the chart's colour, marker and label text for a value. */
    public static class ItemCallback implements ComplexCurveChartItemView.TextInCursorCallback {
        public final ComplexCurveChart<?> outer;

        public ItemCallback(ComplexCurveChart<?> outer) {
            this.outer = outer;
        }
    }

    /**
     * Matches curveView.size(), so the adapter shows one item per stored data item.
     */
    public int getItemCount2() {
        return curveView.size();
    }

    public int getPositionAt(float xInView) {
        return -1;
    }

    /**
     * Subclass hook that gives a drawable for a point in view coordinates.
     */
    public abstract Drawable getMarkerDrawable(float xInView, float yInView);

    /**
     * Subclass hook that formats a value; sch is passed along for the subclass to use.
     */
    public abstract String formatValue(float v, float sch);

    /**
     * Gives the text for each item's name label during binding.
     */
    public abstract String formatLabel(T item);

    /**
     * The single mapping from item to plotted number, used by both of curveView's value methods.
     */
    public abstract float toValue(T item);
}
