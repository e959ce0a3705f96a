/*
 * Loading dialog with no dim and a transparent window that cannot be dismissed at first.
 * onCreateView schedules enableCancelTask for 10 seconds later, after which back presses and
 * outside taps may cancel it. onDestroy removes the pending task, and onStart reapplies canCancel
 * each time the dialog starts.
 */
package app.ui.dialog;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;

import dialogs.BaseDialogFragment;
import weather.forecast.radar.channel.R;

public class LoadingDialogFragment extends BaseDialogFragment {
    public Handler timeoutHandler = new Handler();
    /**
     * Only enableCancelTask sets this to true, and onStart copies it to the dialog, so a dialog
     * restarted after the timeout stays cancelable.
     */
    public boolean canCancel = false;

    // after the timeout the user may cancel the dialog
    public Runnable enableCancelTask = new Runnable() {
        @Override
        public void run() {
            // The task does nothing while the fragment is hidden or detached, which leaves the
            // dialog uncancelable.
            if (!isHidden() && !isDetached()) {
                canCancel = true;
                getDialog().setCancelable(true);
                getDialog().setCanceledOnTouchOutside(true);
            }
        }
    };

    /**
     * String resource shown in tv_loading; the default of 0 keeps the layout's own text.
     */
    public int messageRes;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_loading_progress_layout, null);

        ContentLoadingProgressBar progressBar = view.findViewById(R.id.loading_progress);
        ConstraintLayout cbConstraintLayout = view.findViewById(R.id.cb_baseLayout);
        TextView tvLoading = view.findViewById(R.id.tv_loading);
        if (messageRes > 0)
            tvLoading.setText(messageRes);

        // MULTIPLY blends the gold color into the spinner's indeterminate drawable.
        progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this.getContext(),
                R.color.gold_FFFFCD1E), PorterDuff.Mode.MULTIPLY);
        timeoutHandler.postDelayed(enableCancelTask, 10000L);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        timeoutHandler.removeCallbacks(enableCancelTask);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // A dim amount of 0 leaves the screen behind the dialog undarkened.
        lp.dimAmount = 0.0f;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(canCancel);
        getDialog().setCancelable(canCancel);
    }
}
