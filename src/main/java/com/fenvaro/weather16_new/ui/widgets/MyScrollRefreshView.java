/*
 * Adds pull-to-refresh on top of nested scrolling. When a touch drag on recyclerView reaches the
 * top and keeps pulling, the unused scroll is consumed and the list is translated down, with more
 * resistance the further it goes. On release, a pull past half the maximum fires the listener, and
 * dragAnimator is started from the current offset back to 0. recyclerView and dragAnimator must
 * both be assigned before any nested scroll reaches this view.
 */
package com.fenvaro.weather16_new.ui.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import k7.PullRefreshLayout;

public class MyScrollRefreshView extends PullRefreshLayout {
    public RefreshListener refreshListener;
    public ValueAnimator dragAnimator;
    public RecyclerView recyclerView;
    public int dragOffset = 0;
    /**
     * Cleared when a refresh fires. Nothing in this class sets it back to true.
     */
    public boolean refreshEnabled = true;

    public MyScrollRefreshView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public final PullRefreshLayout.NestedScrollListener nestedScrollListener = new NestedScrollListener() {
        @Override
        public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, int[] consumed) {
            // A negative dyUnconsumed means the list could not scroll further toward its top.
            // Fling (non-touch) scrolls are ignored.
            if (target == recyclerView && dyUnconsumed < 0) {
                // dealing with down direction scrolling gesture
                if (type == ViewCompat.TYPE_NON_TOUCH) {
                    return;
                }
                int maxDragDistance = getMaxDragDistanceOf(MyScrollRefreshView.this);
                if (dragOffset < maxDragDistance) {
                    // The step is clamped so the offset stops at the maximum. For example, with
                    // max 200, offset 190 and dyUnconsumed -30, dragDelta becomes -10. The
                    // interpolator at 0.95 is about 0.0044, and int truncation leaves dragOffset
                    // at 190.
                    int dragDelta = dragOffset - dyUnconsumed > maxDragDistance ? dragOffset - maxDragDistance : dyUnconsumed;
                    // The whole unconsumed distance is claimed even when only part of it moves the
                    // list.
                    consumed[1] += dyUnconsumed;
                    float delta = dragDelta * getDragInterpolatorOf(MyScrollRefreshView.this);
                    dragOffset -= delta;
                    recyclerView.setTranslationY(dragOffset);
                }
            }
        }

        @Override
        public void onStopNestedScroll(View target, int type) {
            // On release, a pull past the trigger distance refreshes, then the list slides back.
            if (target == recyclerView && type == ViewCompat.TYPE_TOUCH && dragOffset > 0) {
                // triggerRefresh checks the threshold itself. The slide back is started whether or
                // not a refresh fired.
                triggerRefresh(MyScrollRefreshView.this);
                dragAnimator.setIntValues(dragOffset, 0);
                dragAnimator.start();
            }
        }
    };

    public static float getDragInterpolatorOf(MyScrollRefreshView myScrollRefreshView) {
        return myScrollRefreshView.getDragDownInterpolatorValue();
    }

    public static int getMaxDragDistanceOf(MyScrollRefreshView myScrollRefreshView) {
        return myScrollRefreshView.getMaxDragDownDistance();
    }

    public static void triggerRefresh(final MyScrollRefreshView myScrollRefreshView) {
        if (myScrollRefreshView.dragOffset > myScrollRefreshView.getTriggeringDragDownDistance()) {
            if (myScrollRefreshView.refreshListener != null && myScrollRefreshView.refreshEnabled) {
                myScrollRefreshView.refreshEnabled = false;
                myScrollRefreshView.refreshListener.onRefresh();
            }
        }
    }

    private int getTriggeringDragDownDistance() {
        // The trigger is half of the maximum. For example, a list 800 px tall gives a maximum of
        // 200 and a trigger of 100.
        return (int) (getMaxDragDownDistance() * 0.5f);
    }

    private int getMaxDragDownDistance() {
        return (int) (recyclerView.getHeight() * 0.25f);
    }

    /**
     * There is no resistance up to 25% of the maximum. Beyond that the factor falls quadratically
     * to 0 at the maximum. For example, offset 125 of 200 gives a fraction of 0.625, then 0.5,
     * then 0.25.
     */
    private float getDragDownInterpolatorValue() {
        float fraction = ((float) dragOffset) / getMaxDragDownDistance();
        if (fraction > 0.25f) {
            fraction = 1 - (fraction - 0.25f) / 0.75f;
            return fraction * fraction;
        }
        return 1.0f;
    }

    public void setOnRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public interface RefreshListener {
        // called once the list has been pulled past the triggering distance
        void onRefresh();
    }
}
