/*
 * Starts the switch animation on a tap and ignores taps while one is in progress, which the
 * isReverse flag marks. The callback gets the side being selected, !isSelectEnd, because
 * isSelectEnd only flips when the animation ends; from the start side it reports true at once.
 */
package widget;

import android.view.View;

import com.fenvaro.common.component.widgets.CustomTwoSelectSwitchButton;

public class SwitchClickListener implements View.OnClickListener {
    public final CustomTwoSelectSwitchButton button;

    public SwitchClickListener(CustomTwoSelectSwitchButton button) {
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        if (!button.isReverse) {
            button.isReverse = true;
            if (button.animator.isRunning()) {
                button.animator.cancel();
            }
            button.animator.start();
            if (button.switchListener != null) {
                button.switchListener.onSwitchClick(!button.isSelectEnd);
            }
        }
    }
}
