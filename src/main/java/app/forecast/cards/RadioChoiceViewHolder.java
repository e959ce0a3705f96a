/*
 * Card holder for a two-choice switch: a start option and an end option, each with an icon, shown
 * as a segmented pair whose background drawables mark which side is on. The constructor shows the
 * icons, turns the start side on and wires both sides to one debounced click listener. That
 * listener repaints the pair and reports the pick to the subclass through onSelectionChanged.
 * Subclasses also set the value text and a "now" line.
 */
package app.forecast.cards;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.click.DebouncedClickListener;
import app.ui.binding.RadioCardBinding;

import weather.forecast.radar.channel.R;

public abstract class RadioChoiceViewHolder extends PaddedViewHolder<RadioCardBinding> {

    public final android.view.View.OnClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View view) {
            // Views are compared by identity, so the start side reports false and the end side
            // true; a tap on the side already on repaints the same state and still reports it.
            if (view == (ConstraintLayout) ((RadioCardBinding) binding).content.startChoice) {
                ((ConstraintLayout) ((RadioCardBinding) binding).content.startChoice)
                        .setBackgroundResource(R.drawable.bg_settings_radio_start_on);
                ((ConstraintLayout) ((RadioCardBinding) binding).content.endChoice)
                        .setBackgroundResource(R.drawable.bg_settings_radio_end_off);
                onSelectionChanged(false);
            }
            if (view == (ConstraintLayout) ((RadioCardBinding) binding).content.endChoice) {
                ((ConstraintLayout) ((RadioCardBinding) binding).content.startChoice)
                        .setBackgroundResource(R.drawable.bg_settings_radio_start_off);
                ((ConstraintLayout) ((RadioCardBinding) binding).content.endChoice)
                        .setBackgroundResource(R.drawable.bg_settings_radio_end_on);
                onSelectionChanged(true);
            }
        }
    };

    /**
     * The listener field is assigned only after the base constructor returns, so it is still null
     * inside the subclass's initViews; it is attached here, after super(). Turning the start side
     * on here does not call onSelectionChanged, so a subclass must set any matching state itself.
     */
    public RadioChoiceViewHolder(@NonNull RadioCardBinding binding,
                                            @DrawableRes int startIconRes, @DrawableRes int endIconRes) {
        super(binding);
        LinearLayout iconContainer = (LinearLayout) binding.content.iconContainer;
        iconContainer.setVisibility(View.VISIBLE);
        ((AppCompatImageView) binding.content.startIcon).setImageResource(startIconRes);
        ((AppCompatImageView) binding.content.endIcon).setImageResource(endIconRes);
        //开启
        ((ConstraintLayout) binding.content.startChoice)
                .setBackgroundResource(R.drawable.bg_settings_radio_start_on);
        ((ConstraintLayout) binding.content.endChoice)
                .setBackgroundResource(R.drawable.bg_settings_radio_end_off);

        ((ConstraintLayout) binding.content.startChoice)
                .setOnClickListener(clickListener);
        ((ConstraintLayout) binding.content.endChoice)
                .setOnClickListener(clickListener);
    }

    /**
     * The shown text is the localized now label, a colon and a space, then the given value;
     * passing "12" gives the label followed by ": 12".
     */
    @SuppressLint("SetTextI18n")
    public void setNowText(String nowText) {
        ((RadioCardBinding) binding).nowText.setText(getString2(R.string.w10_common_now) + ": " + nowText);
    }

    public void setValueText(String valueText) {
        ((AppCompatTextView) ((RadioCardBinding) binding).content.valueText).setText(valueText);
    }

    public abstract void onSelectionChanged(boolean isEnd);
}
