/*
 * A LinearLayout that inflates the gift item layout and drives its GiftSwitchView from the window
 * lifecycle. On attach, if the host activity is not finishing and the switch view's rotation is
 * not already scheduled, it shows PromotionState's cached item, schedules switchTask at a fixed
 * rate starting immediately and sets a click listener. On detach it calls clear on the switch
 * view.
 */
package com.fenvaro.weather.base.ads;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import ed.GiftClickListener;
import ed.PromotionState;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;

public class GifAdView extends LinearLayout {
    public GiftSwitchView giftSwitchView;

    public GifAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with a null parent, so the root layout params from the XML are ignored and the
        // view is added with this layout's defaults.
        View inflate = LayoutInflater.from(getContext()).inflate(app.resources.LayoutRes.layout_toolbar_gift_app_item, null);
        giftSwitchView = inflate.findViewById(app.resources.IdRes.iv_gift_cover);
        addView(inflate);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The view must be created with an Activity as its context, otherwise this cast throws.
        Activity activity = (Activity) getContext();
        if (giftSwitchView != null && activity != null && !activity.isFinishing()) {
            // Only start switching when the gift rotation is not already scheduled
            boolean isRunning = false;
            ScheduledExecutorService executor = giftSwitchView.scheduledExecutor;
            if (executor != null) {
                ScheduledFuture future = giftSwitchView.switchFuture;
                // Counts as running only with a future that is not cancelled and an executor that
                // is not shut down; a null executor counts as not running.
                if (future != null && !future.isCancelled() && !giftSwitchView.scheduledExecutor.isShutdown()) {
                    isRunning = true;
                }
            }
            if (!isRunning) {
                giftSwitchView.setGift(PromotionState.cachedItem);
                try {
                    if (!giftSwitchView.scheduledExecutor.isShutdown()) {
                        // The period is switchPeriod milliseconds with no initial delay; any
                        // exception while scheduling, such as a rejected task, is printed and the
                        // click listener is still set.
                        giftSwitchView.switchFuture = giftSwitchView.scheduledExecutor.scheduleAtFixedRate(
                                giftSwitchView.switchTask, 0L, giftSwitchView.switchPeriod, TimeUnit.MILLISECONDS);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                giftSwitchView.setOnClickListener(new GiftClickListener(giftSwitchView, activity));
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (giftSwitchView != null) {
            // Runs on every detach, whatever state the activity is in.
            giftSwitchView.clear();
        }
    }
}
