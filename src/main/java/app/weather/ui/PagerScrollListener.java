/*
 * Keeps the tab indicator view aligned with the tab RecyclerView while the list scrolls, reading
 * and writing the shared state of a TabIndicatorController. A drag on the list turns following
 * back on. Each scroll event then sets the indicator's translationX from the controller's current
 * position and clamped scroll offset, unless an animation from the controller has taken over.
 */
package app.weather.ui;

import util.Logger;

import androidx.recyclerview.widget.RecyclerView;

public class PagerScrollListener extends RecyclerView.OnScrollListener {

    public final TabIndicatorController controller;

    public PagerScrollListener(TabIndicatorController controller) {
        this.controller = controller;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            // A user drag on the tab list hands the indicator back to this listener, undoing the
            // flag that selectItem and page drags set.
            controller.userScrolling = false;
        }

        Logger.log("kwb-scroll-rv", "newState = " + newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (controller.userScrolling) {
            return; // 指示器由动画控制时，不跟随RecyclerView滚动
        }

        Logger.log("kwb-scroll-rv", "dx = " + dx + " , " + controller.getScrollOffset());
        float finalPos;
        // Indicator x is the selected tab's x minus the list's scroll. For example, position 3,
        // itemWidth 100 and offset 150 give 150 in LTR and -150 under RTL, where translation runs
        // the other way.
        if (controller.rtl) {
            finalPos = -controller.currentPosition * controller.itemWidth + controller.getScrollOffset();
        } else {
            finalPos = -controller.getScrollOffset() + controller.currentPosition * controller.itemWidth;
        }
        controller.indicatorView.setTranslationX(finalPos);
    }
}
