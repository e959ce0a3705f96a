/*
 * Finishes a switch animation: the selected side flips only once the animation ends, and clearing
 * isReverse lets the click listener accept the next tap.
 */
package widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.fenvaro.common.component.widgets.CustomTwoSelectSwitchButton;

public class SwitchAnimationListener extends AnimatorListenerAdapter {

    public final CustomTwoSelectSwitchButton button;

    public SwitchAnimationListener(CustomTwoSelectSwitchButton button) {
        this.button = button;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        button.isSelectEnd = !button.isSelectEnd;
        button.isReverse = false;
    }
}
