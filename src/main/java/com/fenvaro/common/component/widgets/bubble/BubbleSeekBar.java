/*
 * Keeps a range of 0 to 100 and forwards each progress change, from a drag or from code, to the
 * one listener set by setOnProgressChangedListener. The float argument carries the same whole
 * value, so a progress of 42 arrives as 42 and 42.0.
 */
package com.fenvaro.common.component.widgets.bubble;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * A 0 to 100 seek bar that reports each change to one listener, with the progress both as an int
 * and as a float.
 */
public class BubbleSeekBar extends AppCompatSeekBar {

    public OnProgressChangedListener progressListener;

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setMax runs before the change listener is installed, so any progress change it causes
        // reaches no one.
        setMax(100);
        setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // With no listener set, changes are dropped, not queued, so a listener set later
                // hears only later changes.
                if (progressListener != null) {
                    progressListener.onProgressChanged(progress, (float) progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.progressListener = listener;
    }

    public interface OnProgressChangedListener {
        void onProgressChanged(int progress, float progressFloat);
    }
}
