/*
 * Draws a page indicator as a thin horizontal track with a brighter segment that slides with the
 * pager's scroll position. Either a classic ViewPager or a ViewPager2 drives it, each through its
 * own nested binder class. Attaching one kind detaches and drops the other binder. The binders
 * write itemCount, currentPosition and positionOffset straight into the view's public fields and
 * call invalidate, and onDraw reads those fields back. The track has one slot per page, each
 * 1/max(itemCount, 25) of the view width, so with few pages the track covers only the left part of
 * the view.
 */
package com.fenvaro.weather16_new.ui.widgets;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

public class CityNavigatorView extends View {
    private final static int BG_COLOR = 0x33ffffff;
    private final static int FG_COLOR = 0Xffffffff;
    public float positionOffset;
    public int currentPosition;
    public int itemCount;
    public Paint paint;
    public ViewPagerBinder pagerBinder;
    public ViewPager2Binder pager2Binder;

    public CityNavigatorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until a binder has reported at least one page.
        if (itemCount == 0) {
            return;
        }
        // The paint is created on the first draw that has content. Round caps give both lines
        // pill-shaped ends.
        if (paint == null) {
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }
        canvas.save();
        // In right-to-left layouts the whole canvas is mirrored around the view's centre, so slot
        // 0 lands at the right edge.
        if (getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            canvas.scale(-1, 1, getWidth() / 2f, 0);
        }
        // Using at least 25 slots caps how wide one slot can get. For example, a width of 500 with
        // 5 pages gives itemWidth 20, so the track covers only 100 px.
        final int maxCount = Math.max(itemCount, 25);
        final float globalHeight = getHeight();
        final float globalWidth = getWidth();
        final float itemWidth = globalWidth / maxCount;

        // The stroke is half a slot thick, capped by the view height. roundMargin pulls each line
        // end inward by half the stroke so the round caps stay inside the slot. For example,
        // itemWidth 20 and height 30 give itemHeight 10 and roundMargin 5.
        float itemHeight = Math.min(globalHeight, itemWidth / 2);
        paint.setStrokeWidth(itemHeight);
        float roundMargin = itemHeight / 2;

        paint.setColor(BG_COLOR);
        // The dim background line runs from the first slot to the end of the last slot, centred
        // vertically.
        canvas.drawLine(
                roundMargin, globalHeight / 2,
                itemWidth * itemCount - roundMargin, globalHeight / 2, paint);

        // The fractional scroll offset moves the highlight between slots. For example, position 2,
        // offset 0.5 and itemWidth 20 give itemLeft 50 and itemRight 70.
        final float itemLeft = (currentPosition + positionOffset) * itemWidth;
        final float itemRight = itemLeft + itemWidth;

        // When a classic ViewPager is bound in right-to-left, a second mirror is applied around
        // the centre of the track itself. This flips the highlight's place within the track again.
        // The ViewPager2 binding gets no such second mirror.
        if (getLayoutDirection() == View.LAYOUT_DIRECTION_RTL && pagerBinder != null) {
            canvas.scale(-1, 1, itemWidth * itemCount / 2f, 0);
        }

        paint.setColor(FG_COLOR);
        canvas.drawLine(
                itemLeft + roundMargin, globalHeight / 2,
                itemRight - roundMargin, globalHeight / 2, paint);
        // Restoring here undoes both mirror scales before any later drawing.
        canvas.restore();
    }

    /**
     * Any ViewPager2 binder is detached first, which unregisters its callback, and then dropped.
     * An existing ViewPagerBinder is reused rather than recreated.
     */
    public void setupWithViewPager(final ViewPager viewPager) {
        if (pager2Binder != null) {
            ViewPager2Binder.attach(pager2Binder, null);
            pager2Binder = null;
        }
        if (pagerBinder == null) {
            pagerBinder = new ViewPagerBinder(this);
        }
        ViewPagerBinder.attach(pagerBinder, viewPager);
    }

    /**
     * This mirrors the classic overload: the ViewPagerBinder is detached from its pager and
     * dropped before the ViewPager2 binder is created or reused.
     */
    public void setupWithViewPager(final ViewPager2 viewPager2) {
        if (pagerBinder != null) {
            ViewPagerBinder.attach(pagerBinder, null);
            pagerBinder = null;
        }
        if (pager2Binder == null) {
            pager2Binder = new ViewPager2Binder(this);
        }
        ViewPager2Binder.attach(pager2Binder, viewPager2);
    }

    /**
     * Follows one ViewPager and its current adapter. It listens for scroll progress, for adapter
     * swaps on the pager, and for data changes in the adapter.
     */
    public static class ViewPagerBinder {
        public ViewPager pager;
        public PagerAdapter adapter;
        public final CityNavigatorView view;

        public ViewPagerBinder(CityNavigatorView view) {
            this.view = view;
        }

        /**
         * Both change and invalidation re-read the page count and current item from the adapter
         * and pager.
         */
        public final DataSetObserver adapterObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                updateView();
            }

            @Override
            public void onInvalidated() {
                updateView();
            }
        };

        /**
         * Scroll progress is the only page event used. Position plus offset moves the highlight
         * continuously while swiping.
         */
        public final ViewPager.OnPageChangeListener pageChangeListener2 = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                view.currentPosition = position;
                view.positionOffset = positionOffset;
                view.invalidate();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };

        /**
         * When the bound pager gets a new adapter, the data observer moves to it. Events from any
         * other pager are ignored.
         */
        public final ViewPager.OnAdapterChangeListener adapterChangeListener = new ViewPager.OnAdapterChangeListener() {
            @Override
            public void onAdapterChanged(@NonNull ViewPager viewPager, @Nullable PagerAdapter oldAdapter, @Nullable PagerAdapter newAdapter) {
                if (viewPager == pager) {
                    setAdapter(newAdapter);
                }
            }
        };

        /**
         * This is a no-op when the same pager is already bound. Otherwise listeners come off the
         * old pager, the new pager's adapter (or none) is adopted, and listeners are added to the
         * new pager. Passing null unbinds and clears the adapter.
         */
        public static void attach(final ViewPagerBinder binder, ViewPager viewPager) {
            if (viewPager == binder.pager) {
                return;
            }
            if (binder.pager != null) {
                binder.pager.removeOnPageChangeListener(binder.pageChangeListener2);
                binder.pager.removeOnAdapterChangeListener(binder.adapterChangeListener);
            }
            if (viewPager != null) {
                binder.pager = viewPager;
                final PagerAdapter adapter = viewPager.getAdapter();
                if (adapter != null) {
                    binder.setAdapter(adapter);
                } else {
                    binder.setAdapter(null);
                }
                binder.pager.addOnPageChangeListener(binder.pageChangeListener2);
                binder.pager.addOnAdapterChangeListener(binder.adapterChangeListener);
            } else {
                binder.pager = null;
                binder.setAdapter(null);
            }
        }

        /**
         * Passing the adapter already held returns without a refresh. Otherwise the observer moves
         * from the old adapter to the new one and the view is refreshed, including when the
         * adapter is cleared.
         */
        public final void setAdapter(final PagerAdapter adapter) {
            if (adapter == this.adapter) {
                return;
            }
            if (this.adapter != null) {
                this.adapter.unregisterDataSetObserver(adapterObserver);
            }
            if (adapter != null) {
                this.adapter = adapter;
                this.adapter.registerDataSetObserver(adapterObserver);
            } else {
                this.adapter = null;
            }
            updateView();
        }

        /**
         * With no adapter the count is 0, and with no pager the position is 0. positionOffset is
         * left as the last scroll callback set it.
         */
        public final void updateView() {
            view.itemCount = adapter == null ? 0 : adapter.getCount();
            view.currentPosition = pager == null ? 0 : pager.getCurrentItem();
            view.invalidate();
        }
    }

    /**
     * Follows one ViewPager2. It registers no adapter observer, so itemCount is read only when
     * attach runs.
     */
    public static class ViewPager2Binder {
        public final CityNavigatorView view;
        public ViewPager2 pager;
        public RecyclerView.Adapter<?> adapter;

        public ViewPager2Binder(CityNavigatorView view) {
            this.view = view;
        }

        public final ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                view.currentPosition = position;
                view.positionOffset = positionOffset;
                view.invalidate();
            }
        };

        /**
         * The callback is always unregistered from the previous pager first, even when the same
         * pager is passed again, so it is never registered twice. A null pager only detaches and
         * leaves the view's fields as they were. A non-null pager must already have an adapter, or
         * an IllegalStateException is thrown after the callback has been registered.
         */
        @SuppressWarnings("unchecked")
        public static void attach(final ViewPager2Binder binder, final ViewPager2 pager2) {
            if (binder.pager != null) {
                binder.pager.unregisterOnPageChangeCallback(binder.pageChangeListener);
            }
            binder.pager = pager2;
            if (pager2 == null) {
                return;
            }
            binder.pager.registerOnPageChangeCallback(binder.pageChangeListener);
            final RecyclerView.Adapter adapter = binder.pager.getAdapter();
            if (adapter != null) {
                binder.adapter = adapter;
                binder.view.itemCount = binder.adapter.getItemCount();
                binder.view.currentPosition = binder.pager == null ? 0 : binder.pager.getCurrentItem();
                binder.view.invalidate();
            } else {
                throw new IllegalStateException("setupWithViewPager(ViewPager2 viewPager2) 之前需要确保设置Adapter");
            }
        }
    }
}
