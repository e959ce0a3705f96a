/*
 * Starts the owning view's 0-to-1 animator on each click, so every tap replays the progress
 * animation.
 */
package ui.pathprogress;

import android.view.View;

public class ClickStartListener implements View.OnClickListener {

    public final PathProgressView view;

    public ClickStartListener(PathProgressView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.animator.start();
    }
}
