/*
 * Builds its views in code: a padded box holding a ProgressBar, centred in a FrameLayout that
 * fills a full-screen dialog window. setStyle and delayShow are only read in onCreateView and
 * onStart, so they must be set before the dialog is shown. A main-looper Handler reveals the
 * hidden root after the delay, and onDestroyView drops that pending task.
 */
package dialog;

import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

/**
 * A spinner over a dimmed screen that appears only after delayShow ms. Closing it any other way
 * than through the owner's dismiss (manualDismiss set first), such as back, closes the owner too.
 */
public class LoadingDialog extends DialogFragment {
    public boolean manualDismiss;
    /** Delay in ms before the spinner becomes visible. */
    public int delayShow;
    /**
     * Zero means unset for all three resource fields: no box background, no spinner tint, and a
     * fully transparent window background (colour 0).
     */
    public int backgroundRes;
    public int progressColorRes;
    public int dimColorRes;
    public final Handler handler = new Handler(Looper.getMainLooper());

    /** The spinner box background drawable, the spinner colour and the dim colour, as resources. */
    public void setStyle(int backgroundRes, int progressColorRes, int dimColorRes) {
        // Only stored here; the values take effect when onCreateView and onStart read them, so a
        // call made after the dialog is shown changes nothing on screen. Having three int
        // parameters makes this an overload beside DialogFragment.setStyle(int, int), not an
        // override.
        this.backgroundRes = backgroundRes;
        this.progressColorRes = progressColorRes;
        this.dimColorRes = dimColorRes;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final FrameLayout root = new FrameLayout(inflater.getContext());
        FrameLayout box = new FrameLayout(inflater.getContext());
        if (backgroundRes != 0) {
            box.setBackgroundResource(backgroundRes);
        }
        // 24 dp converted to pixels and truncated: density 2.0 gives 48 px and density 1.5 gives
        // 36 px.
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        box.setPadding(padding, padding, padding, padding);
        ProgressBar progressBar = new ProgressBar(inflater.getContext());
        if (progressColorRes != 0) {
            progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(inflater.getContext(), progressColorRes), PorterDuff.Mode.SRC_IN);
        }
        box.addView(progressBar);
        root.addView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        if (delayShow > 0) {
            root.setVisibility(View.INVISIBLE);
            // Example: a delayShow of 500 makes the spinner appear half a second after the view is
            // built, unless the task is removed first.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    root.setVisibility(View.VISIBLE);
                }
            }, delayShow);
        }
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The platform dim is turned off, and the window background colour does the dimming
            // instead, or nothing when dimColorRes is 0.
            window.setDimAmount(0f);
            window.setBackgroundDrawable(new ColorDrawable(dimColorRes == 0 ? 0 : ContextCompat.getColor(requireContext(), dimColorRes)));
        }
    }

    @Override
    public void onDestroyView() {
        // A null token removes every pending task, so the reveal does not run against a destroyed
        // view.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        FragmentActivity activity = getActivity();
        if (!manualDismiss && activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
