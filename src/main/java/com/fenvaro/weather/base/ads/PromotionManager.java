/*
 * Ties ad loading and promotion display to one activity's lifecycle; the annotated handlers run
 * only once this object is added as an observer of that lifecycle. init enables ads, marks a
 * pending start and loads ads. The next ON_START sets the helper's start flag once, ON_RESUME
 * re-shows a cached promotion, and ON_DESTROY releases promotion state and ads only if init ran.
 * Back presses go through a back ad before the activity finishes.
 */
package com.fenvaro.weather.base.ads;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.fenvaro.weather.base.application.BaseApplication;

import app.callback.Callback;

import ed.PromotionItem;
import ed.PromotionListener;
import ed.PromotionState;

import java.util.ArrayList;

public class PromotionManager implements PromotionListener, LifecycleObserver {

    /**
     * Static, so one pending start is shared by all instances and consumed by whichever ON_START
     * handler runs first.
     */
    public static boolean pendingStart;
    public Activity activity;
    /**
     * Only init sets this; without it onDestroy releases nothing.
     */
    public boolean adsEnabled;

    /**
     * Called once the activity is set: ads are released with it, and its first start sets the
     * helper's start flag.
     */
    public void init() {
        adsEnabled = true;
        pendingStart = true;
        AdsHelper.getInstance(BaseApplication.instance).loadAds();
    }

    /**
     * Closes the activity, after the back ad when one is shown.
     */
    public void onBackPressed() {
        // Captured in a final local so the close callback finishes the activity that was current
        // at the press.
        final Activity host = activity;
        boolean shown = AdsHelper.getInstance(BaseApplication.instance).showAd(host, "back", new Callback() {
            @Override
            public void onOpen() {
            }

            @Override
            public void onClose() {
                host.finish();
            }
        });
        // When no ad is shown the activity finishes at once; otherwise onClose finishes it.
        if (!shown) {
            host.finish();
        }
    }

    @Override
    public boolean onPromotionItems(ArrayList<PromotionItem> items) {
        // Stores the items before showing them, and always reports true.
        PromotionState.setItems(items);
        PromotionState.show(activity);
        return true;
    }

    /**
     * 当Activity执行onStart()方法时，会发生ON_START事件
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private void onStart() {
        // For example, init sets pendingStart, the first ON_START sets startFlag and clears it,
        // and later starts do nothing until init runs again.
        if (pendingStart) {
            AdsHelper.getInstance(BaseApplication.instance).startFlag = true;
            pendingStart = false;
        }
    }

    /**
     * 当Activity执行onResume()方法时，会发生ON_RESUME事件
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void onResume() {
        Activity activity = this.activity;
        // Nothing is shown until a cached item exists.
        if (PromotionState.cachedItem != null) {
            PromotionState.show(activity);
        }
    }

    /**
     * 当Activity执行onDestroy()方法时，会发生ON_DESTROY事件
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onDestroy() {
        if (adsEnabled) {
            BaseApplication application = BaseApplication.instance;
            // Uses the application instance, not the activity, for both releases.
            PromotionState.destroy(application);
            AdsHelper.getInstance(application).release();
        }
    }
}
