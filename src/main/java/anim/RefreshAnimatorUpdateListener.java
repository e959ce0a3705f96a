package anim;

import android.animation.ValueAnimator;

import com.fenvaro.weather16_new.ui.widgets.MyScrollRefreshView;

/**
 * Moves the pulled list back as the release animator runs. Once it is back at the top, a new
 * pull may trigger a refresh again.
 */
public class RefreshAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final MyScrollRefreshView view;

    public RefreshAnimatorUpdateListener(MyScrollRefreshView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int offset = (Integer) animation.getAnimatedValue();
        view.dragOffset = offset;
        if (view.recyclerView != null) {
            view.recyclerView.setTranslationY(offset);
        }
        if (offset == 0) {
            view.refreshEnabled = true;
        }
    }
}
