/*
 * Abstract LinearLayout base for banner views that requires each subclass to supply release() for
 * tearing down its ad and child views.
 */
package ads.banner2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public abstract class BaseBannerView2 extends LinearLayout {

    public abstract void release();

    public BaseBannerView2(Context context) {
        super(context);
    }

    public BaseBannerView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
