/*
 * Adds shared padding, margin and spacing values to the card holder base; all three are mutable
 * statics starting at 12.
 */
package app.forecast.cards;

import androidx.viewbinding.ViewBinding;

public abstract class PaddedViewHolder<V extends ViewBinding> extends BaseCardViewHolder<V> {

    public static float defaultPadding = 12;
    public static float defaultMargin = 12;
    public static float defaultSpacing = 12;

    public PaddedViewHolder(V binding) {
        super(binding);
    }
}
