/*
 * Keeps the views of a two-button dialog, namely positive and negative buttons, an icon, a
 * LottieAnimationImageView and a message text, with getRoot returning the ConstraintLayout root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.common.component.widgets.view.LottieAnimationImageView;

import androidx.viewbinding.ViewBinding;

public final class DialogActionBinding
implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final Button positiveButton;
    public final Button negativeButton;
    public final ConstraintLayout contentLayout;
    public final AppCompatImageView iconView;
    public final LottieAnimationImageView animationView;
    public final TextView messageText;

    public DialogActionBinding(ConstraintLayout rootLayout, Button btnYes, Button btnNo, ConstraintLayout dialogBg, AppCompatImageView iconView, LottieAnimationImageView animationView, TextView messageText, TextView hint) {
        this.rootLayout = rootLayout;
        // positiveButton comes from btnYes and negativeButton from btnNo; both are Button, so
        // swapping the two arguments flips the actions without any compile error.
        this.positiveButton = btnYes;
        this.negativeButton = btnNo;
        // contentLayout is the dialogBg argument.
        this.contentLayout = dialogBg;
        this.iconView = iconView;
        this.animationView = animationView;
        this.messageText = messageText;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
