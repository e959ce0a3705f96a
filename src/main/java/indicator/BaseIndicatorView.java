package indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A page indicator: knows the page count, the current page and how far it is scrolled towards the
 * next one, and redraws when they change. Follows a ViewPager once attached to it.
 */
public class BaseIndicatorView extends View implements ViewPager.OnPageChangeListener {

    public int pageCount;
    public int currentPage;
    public float pageOffset;

    public BaseIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setupWithViewPager(ViewPager pager) {
        pageCount = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        currentPage = pager.getCurrentItem();
        pageOffset = 0f;
        pager.addOnPageChangeListener(this);
        invalidate();
    }

    public void setPageCount(int count) {
        pageCount = count;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentPage = position;
        pageOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
