/*
 * A RecyclerView that asks its parent to stop intercepting touches once a mostly vertical drag
 * finds the list unable to scroll further down. The request is released on finger up.
 */
package com.fenvaro.weather16_new.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class MyRecyclerview2 extends RecyclerView {
    public float startX, startY;

    public MyRecyclerview2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // getAction is compared unmasked, so secondary pointer actions match no case and are
        // simply passed on.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float endX = ev.getX();
                float endY = ev.getY();
                float distanceX = Math.abs(endX - startX);
                float distanceY = Math.abs(endY - startY);
                // Triggers only when the vertical travel exceeds the horizontal and the list is at
                // its bottom. For example, a drag from (10,10) to (14,40) gives dy 30 against dx
                // 4, which qualifies.
                if (distanceY > distanceX && !canScrollVertically(1)) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                // The parent's intercepting is re-enabled only on ACTION_UP.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }
}
