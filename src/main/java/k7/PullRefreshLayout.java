/*
 * Lets a vertical scrolling child share its scroll with this frame and passes the leftover scroll,
 * plus each stop, to one optional callback. The frame accepts any nested scroll that has a
 * vertical axis. It takes nothing in the pre-scroll step, so the child always scrolls first. The
 * helper only records the accepted axes, which getNestedScrollAxes reports back. With no callback
 * set, scroll and stop events are dropped.
 */
package k7;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingParent3;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.ViewCompat;

/**
 * A frame that takes part in its list's vertical nested scrolls and hands the scroll the list
 * could not use, and the end of each scroll, to its callback.
 */
public class PullRefreshLayout extends FrameLayout implements NestedScrollingParent3 {
    /**
     * Keeps the axes of the nested scroll in progress, which are set when a scroll is accepted and
     * cleared when it stops.
     */
    public final NestedScrollingParentHelper parentHelper = new NestedScrollingParentHelper(this);
    /**
     * May stay null; every forwarding method checks it before calling.
     */
    public NestedScrollListener callback;

    public PullRefreshLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(NestedScrollListener callback) {
        this.callback = callback;
    }

    public interface NestedScrollListener {
        void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, int[] consumed);

        /** The finger left the list (or a fling ended). */
        default void onStopNestedScroll(View target, int type) {
        }
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        // Returning true for any vertical or mixed scroll makes this frame the child's nested
        // parent, so it then gets the accepted, scroll and stop calls.
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type) {
        // The helper must record the axes here, or getNestedScrollAxes would report none during
        // the scroll.
        parentHelper.onNestedScrollAccepted(child, target, axes, type);
    }

    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
        // Clears the helper's axes before the callback runs, so the callback already sees no
        // scroll in progress.
        parentHelper.onStopNestedScroll(target, type);
        if (callback != null) {
            callback.onStopNestedScroll(target, type);
        }
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, @NonNull int[] consumed) {
        if (callback != null) {
            // The consumed array is the child's own, so whatever the callback writes into it tells
            // the child how much of the leftover was used.
            callback.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed);
        }
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        // Callers of the older overload get no report back, because the callback writes into a
        // fresh two-slot array that is then thrown away.
        onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, new int[2]);
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
    }

    @Override
    public int getNestedScrollAxes() {
        return parentHelper.getNestedScrollAxes();
    }
}
