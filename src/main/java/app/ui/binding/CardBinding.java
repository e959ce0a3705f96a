/*
 * Holds the views of one life-index card, handed in by the caller, and exposes the card container
 * as root through the ItemBinding contract.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.fenvaro.common.component.widgets.MyMarqueeText;

import app.binding.ItemBinding;

/**
 * Binding of a life-index card (item_rv_life_index); cardView is the card's root.
 */
public final class CardBinding implements ItemBinding {
    public final ConstraintLayout cardView;
    /**
     * The two guidelines are kept beside the visible views; they show no content of their own.
     */
    public final Guideline guidelineCenter;
    public final Guideline guidelineTop;
    public final AppCompatImageView icon;
    public final AppCompatTextView title;
    public final MyMarqueeText value;

    /**
     * Views are stored as given; the constructor does no lookup and no null check, so a null
     * argument surfaces only when a caller uses that field.
     */
    public CardBinding(ConstraintLayout cardView, Guideline guidelineCenter, Guideline guidelineTop, AppCompatImageView icon, AppCompatTextView title, MyMarqueeText value) {
        this.cardView = cardView;
        this.guidelineCenter = guidelineCenter;
        this.guidelineTop = guidelineTop;
        this.icon = icon;
        this.title = title;
        this.value = value;
    }

    @Override
    public View getRoot() {
        return cardView;
    }
}
