/*
 * Staggers the entrance of the card's day views from an integer animator. At value 0 it cancels
 * every row's animator and pushes all of its parts far to the right. For each new value it then
 * starts the animators of the rows up to that index, giving each the outer animator's duration.
 */
package app.forecast.cards;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.fenvaro.common.component.widgets.MyMarqueeText;
import com.fenvaro.weather16_new.ui.widgets.JsonImageView;

public class DailyTabAnimListener implements ValueAnimator.AnimatorUpdateListener {
    public final DailyForecastCard dailyCard;
    /**
     * Index of the last row started, -1 before the first frame. It is not reset when the animator
     * ends, but a new run begins at 0, which differs from the old 9, so row 0 still starts.
     */
    public int lastIndex;

    public DailyTabAnimListener(DailyForecastCard dailyCard) {
        this.dailyCard = dailyCard;
        lastIndex = -1;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int index = (int) animation.getAnimatedValue();
        // Consecutive frames often give the same int, and this return keeps a row from restarting
        // on each of them.
        if (lastIndex == index) return;
        if (index == 0) {
            // Move every row out of sight before the rows slide in again.
            for (DailyListItemHolder dayView : dailyCard.dayViews) {
                dayView.animator.cancel();
                ((View) dayView.binding.container).setTranslationX(10000f);
                ((AppCompatTextView) dayView.binding.valueOne).setTranslationX(10000f);
                ((AppCompatTextView) dayView.binding.valueTwo).setTranslationX(10000f);
                ((MyMarqueeText) dayView.binding.marquee).setTranslationX(10000f);
                ((JsonImageView) dayView.binding.secondary).setTranslationX(10000f);
                ((AppCompatImageView) dayView.binding.icon).setTranslationX(10000f);
            }
        }
        // Catches up rows skipped when frames jump: going from 2 to 5 starts rows 3 and 4 before
        // row 5.
        for (int i = lastIndex + 1; i < index; i++) {
            DailyListItemHolder dayView = dailyCard.dayViews.get(i);
            dayView.animator.cancel();
            dayView.animator.setDuration(animation.getDuration());
            dayView.animator.start();
        }
        DailyListItemHolder dayView = dailyCard.dayViews.get(index);
        dayView.animator.cancel();
        dayView.animator.setDuration(animation.getDuration());
        dayView.animator.start();
        lastIndex = index;
    }
}
