/*
 * Turns a short tap on this list into a tap on another view. dispatchTouchEvent watches each
 * gesture before normal handling. If the finger stays within about 6 dp and lifts within 500 ms,
 * it sends a new down event and a new up event to the view set with setView. Every event still
 * reaches the RecyclerView afterwards.
 */
package com.fenvaro.common.component.widgets.datasource;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.CollectionUtils;

public class MyRecyclerViewForClick extends RecyclerView {

    /**
     * Converted once from 6 dp to pixels; movement beyond it on either axis cancels the pending
     * tap.
     */
    public int touchSlop;
    //View包含的view事件需要被RecyclerView拦截，需要在按下的时候手动记录按下的位置和时间
    public float downX;
    public float downY;
    public long downTime;
    //标记是否要转发点击事件
    public boolean tapPending = false;
    //需要回传事件的View
    public View touchTarget;

    public MyRecyclerViewForClick(Context context, AttributeSet attr) {
        super(context, attr);
        touchSlop = (int) CollectionUtils.dpToPx(6f);
    }


    @Override
    public final boolean dispatchTouchEvent(MotionEvent e) {
        // Switching on getAction means multi-touch pointer events match no case and leave the tap
        // state unchanged.
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                //按下的时候记录位置，标记，时间
                downX = e.getX();
                downY = e.getY();
                tapPending = true;
                downTime = System.currentTimeMillis();
                break;
            }
            case MotionEvent.ACTION_MOVE:
                //当手指移动，判断现在手指的坐标和按下坐标对比，大于一定的范围，就不是点击事件，去掉标记
                if (tapPending) {
                    // With an 18 px slop, moving 20 px sideways cancels the tap, while 10 px
                    // sideways and 10 px down keeps it.
                    if (Math.abs(e.getX() - downX) > touchSlop) {
                        tapPending = false;
                    } else if (Math.abs(e.getY() - downY) > touchSlop) {
                        tapPending = false;
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                //点击取消事件，去掉标记
                tapPending = false;
                break;
            case MotionEvent.ACTION_UP:
                //抬起手指事件，并且要求能确定需要传递时间并点击事件存在
                if (tapPending && touchTarget != null) {
                    //如果点击时间小于500，就属于有效点击事件
                    if (Math.abs(System.currentTimeMillis() - downTime) < 500) {
                        //构造一个down事件并传递
                        MotionEvent eventDown = MotionEvent.obtain(
                                System.currentTimeMillis(),
                                System.currentTimeMillis(),
                                MotionEvent.ACTION_DOWN,
                                e.getX(),
                                e.getY(),
                                0);
                        // Both created events carry the lift position in this list's own
                        // coordinates and meta state 0, and they go straight to touchTarget's
                        // onTouchEvent.
                        touchTarget.onTouchEvent(eventDown);
                        //构造一个up事件并传递
                        MotionEvent eventUp = MotionEvent.obtain(
                                System.currentTimeMillis(),
                                System.currentTimeMillis(),
                                MotionEvent.ACTION_UP,
                                e.getX(),
                                e.getY(),
                                0);
                        touchTarget.onTouchEvent(eventUp);
                    }
                }
                break;
        }
        // Every event, tap or not, still goes through normal RecyclerView dispatch, so the
        // forwarded tap comes in addition to it.
        return super.dispatchTouchEvent(e);
    }


    @Override
    public final boolean onTouchEvent(MotionEvent e) {
        return super.onTouchEvent(e);
    }

    /**
     * Without a target, taps are tracked but never forwarded.
     */
    public void setView(View view) {
        this.touchTarget = view;
    }
}
