/*
 * Passes the incoming value through a0_2.p. Unless g() on the result is true, it seeds four values
 * from it and hands the result to each child of the ViewPager through a0_2.e, keeping the smallest
 * of each value seen. It then returns h of those four.
 */
package app.ui.insets;

import android.graphics.Rect;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import l0.a0_2;
import l0.g0_2;
import l0.q_2;

public class ViewPagerInsetsListener implements q_2 {
    /**
     * This rect is reused across calls. Each call reseeds all four fields before the loop, so
     * nothing carries over between calls.
     */
    public final Rect tempRect;
    public final ViewPager viewPager;

    public ViewPagerInsetsListener(ViewPager viewPager)
    {
        super();
        this.viewPager = viewPager;
        this.tempRect = new Rect();
        return;
    }

    @Override
    public g0_2 onApplyWindowInsets(View view, g0_2 insets)
    {
        g0_2 applied = a0_2.p(view, insets);
        if (!applied.g()) {
            this.tempRect.left = applied.c();
            this.tempRect.top = applied.e();
            this.tempRect.right = applied.d();
            this.tempRect.bottom = applied.b();
            int childCount = this.viewPager.getChildCount();
            int i = 0;
            // Dispatch to every page and keep the smallest inset per side
            while (i < childCount) {
                g0_2 childInsets = a0_2.e(this.viewPager.getChildAt(i), applied);
                this.tempRect.left = Math.min(childInsets.c(), this.tempRect.left);
                this.tempRect.top = Math.min(childInsets.e(), this.tempRect.top);
                this.tempRect.right = Math.min(childInsets.d(), this.tempRect.right);
                this.tempRect.bottom = Math.min(childInsets.b(), this.tempRect.bottom);
                i++;
            }
            // With no children the seeded values pass through unchanged. A seed of 24 with child
            // values 24 and 0 leaves 0.
            applied = applied.h(this.tempRect.left, this.tempRect.top, this.tempRect.right, this.tempRect.bottom);
        }
        return applied;
    }
}
