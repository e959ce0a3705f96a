/*
 * A vertical RecyclerView used as a picker wheel that shows three rows at a time, each one third
 * of the view's height, with the middle row as the selection. onSizeChanged records the height,
 * attaches the adapter and restores pendingPosition. When scrolling stops, the view snaps the row
 * under the center to the middle. The decoration pads the first and last rows by one row height so
 * either end can reach the center. setNewData replaces the rows and redraws them all.
 */
package com.fenvaro.weather16_new.ui.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class WheelRvView extends RecyclerView {
    public LinearLayoutManager layoutManager;
    public WheelAdapter adapter = new WheelAdapter();
    public int textColor;
    public int textSize;
    /**
     * Position to restore once the view is sized, and the last settled row after each scroll.
     */
    public int pendingPosition;
    /**
     * Last measured height; every row is viewHeight / 3 tall. onSizeChanged sets it before
     * attaching the adapter, so rows are created with a real height.
     */
    public int viewHeight;

    public WheelRvView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        setLayoutManager(layoutManager);
        addItemDecoration(new ItemOffsetDecoration());

        setVerticalFadingEdgeEnabled(true);

        textColor = Color.BLACK;
        textSize = 20;
    }

    /**
     * Returns the adapter position of the first child whose bounds span the vertical center, with
     * inclusive edges. Returns 0 when no child covers it, for example before any row is laid out.
     */
    public int getCurrentItem() {
        int centerY = getHeight() / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int top = child.getTop();
            int bottom = top + child.getHeight();
            if (bottom >= centerY && top <= centerY) {
                return layoutManager.getPosition(child);
            }
        }
        return 0;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // When a fling or drag ends, snaps to whichever row is under the center.
        // The settled row is also kept so a later resize restores it.
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            pendingPosition = getCurrentItem();
            // The snap scroll ends in idle again, but then scrolledDis equals dis and no further
            // scroll starts, so the snapping stops there.
            setCurrentItem(pendingPosition);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewHeight = h;
        // Half a row: with h = 300 each row is 100 px and the fade is 50 px.
        setFadingEdgeLength(h / 3 / 2);
        setAdapter(adapter);
        setCurrentItem(pendingPosition);
    }

    public void setCurrentItem(int position) {
        // Positions at or past the item count are ignored. With an empty list every call returns
        // here.
        if (adapter.getItemCount() <= position) return;
        if (getAdapter() == null) {
            pendingPosition = position;
            return;
        }
        // Scroll offset at which this row is centered: the top decoration is one row, so row i is
        // centered after scrolling i rows. For viewHeight 300 and position 4, dis = 400.
        int dis = position * viewHeight / 3;
        if (getChildCount() == 0) {
            //First
            smoothScrollBy(0, dis);
        } else {
            int curr = getCurrentItem();
            View child = layoutManager.findViewByPosition(curr);
            // How far the current row's center sits below the view's center. A child at top 100 in
            // a 300 px view with 100 px rows gives 0.
            int padding = (getHeight() - child.getHeight()) / 2 - child.getTop();
            // Present scroll offset, rebuilt from the current row; the wheel moves only by the
            // difference.
            int scrolledDis = curr * viewHeight / 3 + padding;
            if (scrolledDis != dis)
                smoothScrollBy(0, dis - scrolledDis);
        }
    }

    /**
     * Copies the given list into the adapter's own list, so later edits to items don't reach the
     * wheel. The selected position is not reset.
     */
    public void setNewData(List<String> items) {
        adapter.items.clear();
        adapter.items.addAll(items);
        adapter.notifyDataSetChanged();
    }

    public class ItemOffsetDecoration extends ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int position = layoutManager.getPosition(view);
            if (position == 0) {
                // (3 - 2) rows of padding, i.e. one row height; 100 px when viewHeight is 300.
                outRect.top = viewHeight / 3 * (3 - 2);
            }
            if (position == adapter.getItemCount() - 1) {
                outRect.bottom = viewHeight / 3 * (3 - 2);
            }
        }
    }

    public class WheelAdapter extends RecyclerView.Adapter<ViewHolder> {
        public final ArrayList<String> items = new ArrayList<>();

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder always builds an AppCompatTextView.
            TextView tv = (AppCompatTextView) holder.itemView;
            tv.setText(items.get(position));
            tv.setTextColor(textColor);
            // TextView.setTextSize(float) takes scaled pixels, so the default of 20 means 20sp.
            tv.setTextSize(textSize);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView textView = new AppCompatTextView(parent.getContext());
            // Full width and one third of the view height, matching the step used in
            // setCurrentItem.
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, viewHeight / 3);
            textView.setLayoutParams(lp);
            textView.setGravity(Gravity.CENTER);
            return new RecyclerView.ViewHolder(textView) {
            };
        }
    }
}
