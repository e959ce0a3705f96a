/*
 * A horizontal RecyclerView that decides on each touch move whether its scrolling parent may take
 * over the gesture. On down it blocks interception by the parent. On each move it keeps that block
 * only for a mostly horizontal drag the list can still scroll in, and releases it otherwise. Up
 * and cancel release it. Every event is then dispatched through RecyclerView as usual.
 */
package com.fenvaro.common.component.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class HRecyclerViewAtViewPager2 extends RecyclerView {

    /**
     * Down position in view coordinates; every move in the same gesture is measured from it.
     */
    public int downX;
    public int downY;

    public HRecyclerViewAtViewPager2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);


    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                // Claims the gesture before the parent can judge it; later moves may hand it back.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                int moveX = (int) ev.getX();
                int moveY = (int) ev.getY();
                int disX = Math.abs(moveX - downX);
                int disY = Math.abs(moveY - downY);
                int disX2 = moveX - downX;

                // A tie counts as horizontal, so a move of 10 px on each axis is decided by
                // direction.
                if (disX >= disY) {
                    //当前处于左滑状态
                    if (disX2 < 0) {
                        //当前只能向右滑,若是右边无法滑动,则交给父类处理
                        if (!canScrollHorizontally(1)) {
                            // For example, down at x 300 and now at 250 is a left drag; once
                            // canScrollHorizontally(1) is false, the parent gets the gesture.
                            getParent().requestDisallowInterceptTouchEvent(false);
                        } else {
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    }
                    //当前处于右滑状态
                    else {
                        //当前只能向左滑,若是左边无法滑动,则交给父类处理
                        if (!canScrollHorizontally(-1)) {
                            getParent().requestDisallowInterceptTouchEvent(false);
                        } else {
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    }
                } else {
                    // Mostly vertical drags are always left to the parent.
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
