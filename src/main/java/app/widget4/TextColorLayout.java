/*
 * A FrameLayout that sets one text color on every TextView beneath a chosen child group.
 * applyColorFromResource finds that group by id and resolves the color resource, then hands both
 * to applyTextColor. If the group already has children, applyTextColor colors them right away.
 * Otherwise it installs a layout listener that colors them on the first layout pass that finds
 * children. The recursive walk descends into nested groups and colors only TextView leaves.
 */
package app.widget4;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.util.CrashReporter;
import app.util.CollectionUtils;

public class TextColorLayout extends FrameLayout {
    /**
     * Last group passed to applyTextColor. Each deferred listener detaches itself from the group it waits on.
     */
    public ViewGroup container;
    /**
     * Created anew by each call that has to wait for children.
     */
    public View.OnLayoutChangeListener layoutListener = null;

    public TextColorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A null layout is ignored. The color is captured by the listener, so a later call with a new
     * color must replace the listener rather than reuse it.
     */
    public void applyTextColor(ViewGroup layout, final int color) {
        if (layout == null) {
            return;
        }
        this.container = layout;
        final ViewGroup target = layout;
        if (layout.getChildCount() <= 0) {
            // Children are not there yet: color them once the first layout pass adds them
            if (this.layoutListener != null) {
                // Only detaches the old listener from this layout; a listener still waiting on
                // another group stays attached there.
                layout.removeOnLayoutChangeListener(this.layoutListener);
                this.layoutListener = null;
            }
            if (this.layoutListener == null) {
                this.layoutListener = new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        // Layout passes with no children yet are skipped, and the listener stays
                        // attached until one arrives.
                        if (target.getChildCount() > 0) {
                            TextColorLayout.this.setTextColorRecursive(target, color);
                            // Detaches only while both fields are still set; if either has been
                            // cleared, the listener stays and recolors on each later pass that
                            // finds children.
                            if (TextColorLayout.this.container != null && TextColorLayout.this.layoutListener != null) {
                                target.removeOnLayoutChangeListener(this);
                            }
                        }
                    }
                };
            }
            // Removing before adding keeps a single registration if the same listener is already
            // attached.
            layout.removeOnLayoutChangeListener(this.layoutListener);
            layout.addOnLayoutChangeListener(this.layoutListener);
            return;
        }
        // The children already exist, so no listener is installed.
        setTextColorRecursive(layout, color);
    }

    /**
     * color is a color resource id and textViewLayout is a view id. When shouldSkip returns true,
     * nothing is done.
     */
    public void applyColorFromResource(int color, int textViewLayout) {
        try {
            if (!CollectionUtils.shouldSkip()) {
                // A view with this id that is not a ViewGroup throws ClassCastException, which the
                // catch below prints and passes to CrashReporter.logException. A missing view
                // gives null, which applyTextColor ignores.
                ViewGroup mViewGroupTextCountDownTranslucentStatusBar = (ViewGroup) findViewById(textViewLayout);
                int color2 = getResources().getColor(color);
                applyTextColor(mViewGroupTextCountDownTranslucentStatusBar, color2);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            CrashReporter.logException(e);
        }
    }

    /**
     * Depth-first walk. For FrameLayout > [LinearLayout > [TextView, ImageView], Button], the
     * TextView and the Button (a TextView subclass) are colored, and the ImageView is left alone.
     */
    public void setTextColorRecursive(ViewGroup layout, int color) {
        if (layout == null || layout.getChildCount() == 0) {
            return;
        }
        for (int i = 0; i < layout.getChildCount(); i++) {
            View row = layout.getChildAt(i);
            if (row instanceof ViewGroup) {
                setTextColorRecursive((ViewGroup) row, color);
            } else if (row instanceof TextView) {
                ((TextView) row).setTextColor(color);
            }
        }
    }
}
