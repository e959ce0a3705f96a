/*
 * A blank view whose measured height equals the system status bar height, used to reserve that
 * space in a layout.
 */
package com.fenvaro.common.component.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class StatusBarAdapterHeightView extends View {

    public StatusBarAdapterHeightView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Context context = getContext();
        // The platform dimension is looked up by name on every measure; if it is not found the ID
        // is 0 and the height stays 0.
        int statusBarHeightId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = 0;
        if (statusBarHeightId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(statusBarHeightId);
        }
        setMeasuredDimension(widthMeasureSpec, statusBarHeight);
    }
}
