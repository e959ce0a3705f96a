/*
 * Moves a tab indicator view and scrolls a horizontal RecyclerView of tabs so that both follow a
 * ViewPager2's page. The constructor registers the instance as the pager's page callback and adds
 * a PagerScrollListener to the list. The two share userScrolling, which decides whether list
 * scrolling drags the indicator along or an ObjectAnimator places it. Tab selections go through
 * selectItem, which jumps the list, animates the indicator and then sets the pager's page, while
 * page drags go through onPageScrollStateChanged and onPageSelected. X positions are computed in
 * left-to-right terms and mirrored when the default locale reads right to left.
 */
package app.weather.ui;

import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.Locale;

import app.util.CollectionUtils;

import util.Logger;

import app.ui.callbacks.CityPickerCallback;

public class TabIndicatorController extends ViewPager2.OnPageChangeCallback {
    private static final String TAG = "kwb-scroll-viewpager";
    private static final int SCROLL_DURATION = 200; // 动画视图动画的时间

    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public int itemCount;
    public float itemWidth;
    public View indicatorView;
    public ViewPager2 viewPager;
    public int screenWidth;
    /**
     * Page that was current when the drag began or settling started; -1 means idle, so the next
     * drag records a fresh value.
     */
    public int previousPosition = -1;
    public int currentPosition = 0;
    public int maxOffset = 0; // RecyclerView最大可滚动距离

    /**
     * Pixel offset passed to scrollToPositionWithOffset in selectItem and added to the indicator's
     * x; 0 selects the plain path.
     */
    public int startOffset;
    /**
     * Number of tabs treated as fitting on screen; selectItem adds startOffset only while the
     * scroll target stays below itemCount minus this.
     */
    public int visibleCount;

    /**
     * Time in milliseconds of the last accepted selectItemDebounced call.
     */
    public long lastSelectTime;
    /**
     * True from the start of a pager drag until the pager is idle again; onPageSelected ignores
     * page changes outside that window.
     */
    public boolean dragging = false; // 如果是被拖拽的
    public boolean userScrolling; // 为true时，RecyclerView滚动不再同步移动tab指示器
    /**
     * Read once per instance from the default locale, so an existing controller does not see a
     * later locale change.
     */
    public boolean rtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL; // 判断是否是从右向左阅读的字体

    /**
     * Optional; when set, selectItem casts it to CityPickerCallback to refresh the previously
     * active tab, so any other implementation throws ClassCastException.
     */
    public ScrollTarget onScrollTarget;

    /**
     * Expects the RecyclerView to already have a LinearLayoutManager, since the cast happens here.
     */
    public TabIndicatorController(ViewPager2 viewPager, RecyclerView recyclerView, View indicatorView, int itemCount, float itemWidth) {
        this.viewPager = viewPager;
        this.recyclerView = recyclerView;
        this.indicatorView = indicatorView;
        this.itemWidth = itemWidth;
        this.itemCount = itemCount;
        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        screenWidth = CollectionUtils.getScreenWidth(indicatorView.getContext());
        // For example, 6 tabs of 200 px on a 1080 px screen give 1200 - 1080 = 120; tabs that fit
        // on the screen give 0.
        maxOffset = Math.max(0, (int) ((itemCount * itemWidth) - screenWidth));// 更新RecyclerView最大可滚动距离
        viewPager.registerOnPageChangeCallback(this);
        this.recyclerView.addOnScrollListener(new PagerScrollListener(this));
    }

    /**
     * Clamps the list's scroll offset to maxOffset and, under RTL, measures it from the other end,
     * so with maxOffset 120 a raw offset of 30 reads as 90.
     */
    public final int getScrollOffset() {
        int offset = recyclerView.computeHorizontalScrollOffset();
        if (offset > maxOffset) {
            offset = maxOffset;
        }

        if (rtl) {
            return maxOffset - offset;
        } else {
            return offset;
        }
    }

    /**
     * Accepts at most one selection per 500 ms, using the absolute difference so a clock moved
     * backwards does not block selection. The call jumps the list with lead-in and does not force
     * a pager update for the current position.
     */
    public void selectItemDebounced(int position) {
        if (Math.abs(lastSelectTime - System.currentTimeMillis()) > 500) {
            lastSelectTime = System.currentTimeMillis();
            selectItem(position, true, false, false);
        }
    }


    public final void scrollRecyclerBy(float offset) {
        if (recyclerView == null) {
            return;
        }

        // Offsets are passed in LTR terms and negated under RTL; the scroll runs linearly over the
        // same 200 ms as the indicator animation.
        recyclerView.smoothScrollBy((int) (rtl ? -offset : offset), 0, new LinearInterpolator(), SCROLL_DURATION);
    }

    // 修正indicatorView的布局位置，加入动画
    public final void animateIndicatorTo(float to) {
        // The target arrives in LTR terms; the animation starts from the indicator's current
        // translation, so an interrupted move continues from where it stands.
        to = rtl ? -to : to;
        if (indicatorView.getTranslationX() == to) {
            return;// 返回，不需要移动
        }

        // 清除动画
        indicatorView.clearAnimation();

        // 移动到指定位置
        ObjectAnimator animator = ObjectAnimator.ofFloat(
                indicatorView,
                "translationX",
                indicatorView.getTranslationX(),
                to);
        animator.setDuration(SCROLL_DURATION).start();
    }

    /**
     * Shows the tab at position, animates the indicator onto it, then calls viewPager.setCurrentItem with
     * position and smooth. withLeadIn keeps up to two earlier tabs visible. Returns early for the
     * current position unless notifyPager is set.
     */
    public void selectItem(int position, boolean withLeadIn, boolean notifyPager, boolean smooth) {
        // With notifyPager true, the same position still runs through, which re-aligns the list
        // and sends the page to the pager again.
        if (currentPosition == position && !notifyPager) {
            return; // 如果没有变化
        }

        // Read before setCurrentItem below, so it is the page being left.
        int oldPos = viewPager.getCurrentItem();//记录原来的activate的Item

        if (onScrollTarget != null) {
            ((CityPickerCallback) onScrollTarget).activity.adapter.notifyItemChanged(oldPos, 1);//刷新原来选中的Item
        }

        userScrolling = true; // 指示器改由动画移动，RecyclerView滚动时不再同步
        currentPosition = position;
        int scrollTo = position;
        // For position 1 the lead-in target becomes -1 and is clamped to 0 below.
        if (withLeadIn) {// 滚动位置前移两个Item
            scrollTo = position - 2;
        }
        // Stops any ongoing fling so it does not carry the list away from the jump below.
        recyclerView.stopScroll();
        scrollTo = Math.max(scrollTo, 0);

        int translationX;
        // Indicator x is the tab's x minus the list scroll, with the scroll capped at maxOffset.
        // For example, position 5 with lead-in, itemWidth 100 and maxOffset 250 gives -min(250,
        // 300) + 500 = 250.
        if (startOffset == 0) {
            layoutManager.scrollToPositionWithOffset(scrollTo, 0);
            translationX = (int) (-Math.min(maxOffset, scrollTo * itemWidth) + currentPosition * itemWidth);
        } else {
            layoutManager.scrollToPositionWithOffset(scrollTo, startOffset);
            // For example, with itemCount 10 and visibleCount 5, only targets 1 through 4 get
            // startOffset added.
            if (scrollTo > 0 && scrollTo < itemCount - visibleCount) {//处理有一个Item在隐藏屏幕的情况，中间的Item被选择
                translationX = (int) (-Math.min(maxOffset, scrollTo * itemWidth) + currentPosition * itemWidth) + startOffset;

            } else {//滚动位置在两端时不加偏移
                translationX = (int) (-Math.min(maxOffset, scrollTo * itemWidth) + currentPosition * itemWidth);
            }
        }
        Logger.log("kwb-viewpager_scroll", "updateSelectItem tranX = " + translationX);
        // 修正位移
        animateIndicatorTo(translationX);

        // Runs last, after currentPosition is updated; the resulting onPageSelected acts only
        // while a pager drag is in progress.
        viewPager.setCurrentItem(position, smooth);

    }

    /**
     * Tracks drag phases. Idle resets the drag state; dragging hands the indicator to animations
     * and records the starting page; settling records the last known page for onPageSelected to
     * compare against.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
        // 1-拖动。2-惯性滑动。0-空闲
        switch (state) {
            case ViewPager2.SCROLL_STATE_IDLE: {
                dragging = false;
                previousPosition = -1;
                break;
            }
            case ViewPager2.SCROLL_STATE_DRAGGING: {
                dragging = true;
                userScrolling = true;
                // Only the first dragging event after idle records the start page, so repeated
                // dragging callbacks within one gesture keep it.
                if (previousPosition == -1) {
                    previousPosition = viewPager.getCurrentItem();
                    // 检查previousPosition item 是否可见，如果不可见则跳到可见处
                    int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    int SecVisibleItem = layoutManager.findLastVisibleItemPosition();
                    // When the current page's tab is outside the visible range, selectItem with
                    // notifyPager true brings it back into view.
                    if (firstVisibleItem > previousPosition || SecVisibleItem < previousPosition) {
                        selectItem(previousPosition, true, true, true);
                    }
                }
                break;
            }
            case ViewPager2.SCROLL_STATE_SETTLING: {
                previousPosition = currentPosition;
                break;
            }
        }

        Logger.log(TAG, "state = " + state + " ,cur position = " + currentPosition);
    }

    /**
     * Adjusts the list and indicator only for pages reached by dragging. Forward moves scroll the
     * list toward its end and backward moves toward its start, and each branch scrolls the list,
     * re-aims the indicator, or both.
     */
    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        if (!dragging) {
            return;
        }

        currentPosition = viewPager.getCurrentItem();

        if (currentPosition > previousPosition) {// 向右滑动，向左滚动
            // The direction argument flips under RTL, so the check always asks whether the list
            // can move toward its last tab.
            if (recyclerView.canScrollHorizontally(rtl ? -1 : 1)) {
                int lastItemPos = layoutManager.findLastVisibleItemPosition(); // 最后一条
                if (lastItemPos == itemCount - 1) { // 已经滚动到最后一条
                    // Scrolls the rest of the way to the end. For example, with itemWidth 200,
                    // maxOffset 120 and currentPosition 5, the indicator goes to 1000 - 120 = 880.
                    scrollRecyclerBy(maxOffset - getScrollOffset());
                    animateIndicatorTo(currentPosition * itemWidth - maxOffset);//修正position
                } else {
                    // Compares the drag's start page with the last visible tab. More than three
                    // before it only re-aims the indicator; exactly three before it scrolls so the
                    // next tab lines up with the right edge; within two of it scrolls one tab
                    // width.
                    if (previousPosition < lastItemPos - 2) {
                        if (previousPosition < lastItemPos - 3) {
                            animateIndicatorTo(currentPosition * itemWidth - getScrollOffset()); // 平滑模式修正position
                        } else {
                            // For example, lastItemPos 5, itemWidth 200 and screenWidth 1080
                            // scroll by 1200 - 1080 minus the current offset, leaving the
                            // indicator three tab widths from the right edge at 480.
                            scrollRecyclerBy((lastItemPos + 1) * itemWidth - screenWidth - getScrollOffset()); // 快速模式向右滚动
                            animateIndicatorTo((float) (screenWidth - itemWidth * 3));
                        }
                    } else {
                        scrollRecyclerBy(itemWidth);
                    }
                }
            } else {
                // The list is already at its end, so only the indicator moves, measured against
                // maxOffset.
                animateIndicatorTo(currentPosition * itemWidth - maxOffset);//修正position
            }
        } else { // 向左滑动，向右滚动
            if (recyclerView.canScrollHorizontally(rtl ? 1 : -1)) {
                int firstItemPos = layoutManager.findFirstVisibleItemPosition();
                // The leftmost tab is visible, so the list scrolls the rest of the way to the
                // start and the indicator sits at the tab's own x.
                if (firstItemPos == 0) {
                    scrollRecyclerBy(-getScrollOffset());
                    animateIndicatorTo(currentPosition * itemWidth);//修正position
                } else {
                    if (previousPosition > firstItemPos + 2) {
                        if (previousPosition < firstItemPos + 3) {
                            scrollRecyclerBy(getScrollOffset() - (firstItemPos + 1) * itemWidth);
                            animateIndicatorTo(currentPosition * itemWidth - getScrollOffset());
                        } else {
                            animateIndicatorTo(currentPosition * itemWidth - getScrollOffset());// 平滑模式修正position
                        }
                    } else {
                        // The previous page is within two tabs of the first visible one, so the
                        // list scrolls back one tab width.
                        scrollRecyclerBy(-itemWidth);
                    }
                }
            } else {
                // The list is already at its start, so the indicator sits at the tab's own x.
                animateIndicatorTo(currentPosition * itemWidth);//修正position
            }
        }
    }

    public interface ScrollTarget {
    }
}
