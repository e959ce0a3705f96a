/*
 * Holds the views of the background opacity screen as final fields that the constructor fills
 * once, and hands out the layout root through getRoot as the ViewBinding interface requires.
 */
package appbinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvaro.common.component.widgets.bubble.BubbleSeekBar;

import app.lottie.point.AdContainer;

/**
 * Views of the background opacity screen: the seek bar and its value, the title bar, and the
 * background picture with the shadow over it.
 */
public final class ActivityBackgroundAlphaBinding implements ViewBinding {
    /**
     * The layout root; getRoot returns this same object.
     */
    public final ConstraintLayout root;
    public final BubbleSeekBar backgroundAlphaSeek;
    public final AppCompatTextView backgroundAlphaValue;
    public final AdContainer titleView;
    public final View viewScrollShadowBackground;
    public final View viewShadowBackground;

    /**
     * Stores each view exactly as given, with no null checks; the argument order is the field
     * order, with the root first.
     */
    public ActivityBackgroundAlphaBinding(ConstraintLayout root, BubbleSeekBar backgroundAlphaSeek, AppCompatTextView backgroundAlphaValue,
                                          AdContainer titleView, View viewScrollShadowBackground, View viewShadowBackground) {
        this.root = root;
        this.backgroundAlphaSeek = backgroundAlphaSeek;
        this.backgroundAlphaValue = backgroundAlphaValue;
        this.titleView = titleView;
        this.viewScrollShadowBackground = viewScrollShadowBackground;
        this.viewShadowBackground = viewShadowBackground;
    }

    /**
     * Returns the ConstraintLayout passed as the first constructor argument.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
