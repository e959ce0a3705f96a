/*
 * Shows a full-screen popup over the activity's decor view whose card slides up from below while
 * the whole content fades in, and runs the same animation backwards to close. The constructor
 * inflates the layout, sets up the background view, and sends back-key presses, background taps
 * and popup dismiss() calls to hide(). show() starts the animator and cancels any pending
 * dismissal. hide() reverses the animator and posts hideRunnable 500 ms later to really close the
 * popup. The showing flag blocks a second show and decides whether hide animates or closes at
 * once.
 */
package ui.blurdialog;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.cardview.widget.CardView;

import com.fenvaro.weather16_new.ui.impl.dialog.BlurBgDialogBackgroundView;

import weather.forecast.radar.channel.R;

public class BlurBgDialog {
    public final Activity activity;
    public final DialogPopupWindow popup;
    public final View contentView;
    public final CardView cardView;
    public final ValueAnimator animator;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public boolean showing = false;
    public boolean cancelable = true;

    @SuppressLint("InflateParams")
    public BlurBgDialog(Activity act, int style) {
        activity = act;
        // A style of 1 picks the wrap-height layout; any other value picks the percent-height
        // layout.
        contentView = act.getLayoutInflater().inflate(style == 1 ? R.layout.base_view_blur_bg_dialog_wrap_height : R.layout.base_view_blur_bg_dialog_percent_height, null, false);
        BlurBgDialogBackgroundView bgView = contentView.findViewById(R.id.pwd_iv_background);
        cardView = contentView.findViewById(R.id.pwd_CardView);
        bgView.activity = act;
        // With continuous refresh off, clearing refreshed lets exactly one refresh pass paint the
        // background.
        bgView.refreshContinuously = false;
        bgView.refreshed = false;
        animator  = ValueAnimator.ofFloat(0.0F, 1.0F);
        animator.setDuration(500);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            float f = animation.getAnimatedFraction();
            // Example: content 1000 px tall and card 400 px gives fh = 200 + 500 = 700, so the
            // card starts 700 px lower at f = 0 and reaches its place at f = 1.
            float th = contentView.getHeight() / 2.0F;
            float ch = cardView.getHeight() / 2.0F;
            float fh = ch + th;
            cardView.setTranslationY((1.0F - f) * fh);
            contentView.setAlpha(f);
        });
        popup = new DialogPopupWindow(contentView);
        popup.dismissCallback = new DismissBridge(this);
        contentView.setOnKeyListener((view, keyCode, keyEvent) -> {
            // Back is consumed on both down and up, but hide runs only on up, so one press closes
            // the dialog once.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    hide();
                }
                return true;
            }
            return false;
        });
        bgView.setOnClickListener(view -> {
            if (cancelable) hide();
        });
    }

    public final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            popup.dismissPopup();
        }
    };

    public void hide() {
        // When the dialog is not showing there is nothing to animate, so the popup is dismissed at
        // once.
        if (!showing) {
            hideRunnable.run();
            return;
        }
        showing = false;
        animator.reverse();
        mainHandler.removeCallbacks(hideRunnable);
        // The delay matches the 500 ms animator duration, so dismissal waits for the reverse
        // animation, and removing first keeps only one dismissal pending.
        mainHandler.postDelayed(hideRunnable, 500L);
    }

    public void show() {
        if (activity.isFinishing()) return;
        // Calls made without window focus are ignored, and showing stays false.
        if (!activity.hasWindowFocus()) return;
        if (showing) return;
        showing = true;
        if (!popup.isShowing()) {
            popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
        animator.start();
        // This stops a hide issued less than 500 ms earlier from closing the dialog that was just
        // reopened.
        mainHandler.removeCallbacks(hideRunnable);
    }

    // Lets the popup route its dismiss() back to this dialog's animated hide().
    static class DismissBridge implements DialogPopupWindow.DismissCallback {
        final BlurBgDialog outer;

        DismissBridge(BlurBgDialog outer) {
            this.outer = outer;
        }
    }
}
