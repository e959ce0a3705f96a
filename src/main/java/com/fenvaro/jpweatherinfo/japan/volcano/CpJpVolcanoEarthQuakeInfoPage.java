package com.fenvaro.jpweatherinfo.japan.volcano;

import util.Logger;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.IdRes;
import app.resources.LayoutRes;

import ui.binding.VolcanoPageBinding;

import volcano.feed.VolcanoFeedLoader;

public class CpJpVolcanoEarthQuakeInfoPage extends ConstraintLayout {

    public VolcanoFeedLoader dataLoader = new VolcanoFeedLoader();
    public VolcanoPageBinding binding;
    public FragmentActivity activity;
    /**
     * Starts disabled, so it intercepts nothing until enabled; while enabled it consumes each back
     * press, even one that arrives when the panel is already hidden.
     */
    public final OnBackPressedCallback backPressCallback = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            if (binding.detailPanel.getVisibility() == VISIBLE) {
                binding.detailPanel.setVisibility(GONE);

                // Moves the panel along x from 0 to the root's current width over 300 ms,
                // accelerating; on a root 1080 px wide it ends 1080 px to the right.
                android.view.animation.Animation translateLeftAnim = new TranslateAnimation(0, binding.getRoot().getWidth(), 0, 0);
                translateLeftAnim.setDuration(300);
                translateLeftAnim.setInterpolator(new AccelerateInterpolator());
                binding.detailPanel.startAnimation(translateLeftAnim);

                // Once disabled, later back presses go to the dispatcher's other callbacks or to
                // the activity's default handling.
                backPressCallback.setEnabled(false);
            }
        }
    };

    public CpJpVolcanoEarthQuakeInfoPage(Context context, AttributeSet aSet) {
        super(context, aSet);

        View tmpCpView = LayoutInflater.from(getContext()).inflate(LayoutRes.base_cp_weather_volcano_page, this, false);
        addView(tmpCpView);

        // Holds the id of the view being looked up, so a missing one can be reported
        int missingId = IdRes.div_detail_root;
        // Lookups run in the order detail root, detail progress, list progress, list, description,
        // title, and missingId is updated before each one, so the exception names the first view
        // that is absent.
        ConstraintLayout detailRoot = (ConstraintLayout) Logger.findChildViewById(tmpCpView, missingId);
        if (detailRoot != null) {
            missingId = IdRes.loading_detail_progress;
            ContentLoadingProgressBar detailProgress = (ContentLoadingProgressBar) Logger.findChildViewById(tmpCpView, missingId);
            if (detailProgress != null) {
                missingId = IdRes.loading_list_progress;
                ContentLoadingProgressBar listProgress = (ContentLoadingProgressBar) Logger.findChildViewById(tmpCpView, missingId);
                if (listProgress != null) {
                    missingId = IdRes.rv_list;
                    RecyclerView list = (RecyclerView) Logger.findChildViewById(tmpCpView, missingId);
                    if (list != null) {
                        missingId = IdRes.tv_description;
                        AppCompatTextView description = (AppCompatTextView) Logger.findChildViewById(tmpCpView, missingId);
                        if (description != null) {
                            missingId = IdRes.tv_title;
                            TextView title = (TextView) Logger.findChildViewById(tmpCpView, missingId);
                            if (title != null) {
                                binding = new VolcanoPageBinding((ConstraintLayout) tmpCpView, detailRoot, detailProgress, listProgress, list, description, title);
                                // The context must be a FragmentActivity; any other context makes
                                // this cast throw ClassCastException.
                                activity = (FragmentActivity) getContext();
                                return;
                            }
                        }
                    }
                }
            }
        }
        String resourceName = tmpCpView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (activity != null) {
            // Passing the activity as lifecycle owner also ties the registration to its lifecycle;
            // each attach registers again after a detach has removed the callback.
            activity.getOnBackPressedDispatcher().addCallback(activity, backPressCallback);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Removing on detach stops a detached page from handling back presses; remove() has no
        // effect when the callback is not registered.
        backPressCallback.remove();
    }

}
