/*
 * Routes activity starts through a click throttle and, on the gated paths, through an ad check as
 * well. The gated methods wrap the start in a PendingAction and pass it to showAdThen. showAdThen
 * runs the action at once when no city is saved or no ad is shown, and otherwise runs it from the
 * ad's close callback. The plain methods skip the ad and apply only the throttle.
 */
package app.launch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.fenvaro.weather.base.application.BaseApplication;

import app.callback.Callback;
import app.util.ClickThrottle;

import app.weather.ui.WeatherSettings;

import pending.PendingAction;

public class IntentGate {

    /**
     * The action runs directly when there are no saved cities or when showAd returns false; when
     * an ad is shown it waits for onClose instead.
     */
    public static void showAdThen(Activity activity, final PendingAction action) {
        boolean hasCity = WeatherSettings.hasSavedCities();
        if (!hasCity) {
            action.launch();
            return;
        }
        boolean adShown = AdsHelper
                .getInstance(BaseApplication.instance)
                .showAd(activity, "", new Callback() {
                    @Override
                    public void onOpen() {
                    }

                    @Override
                    public void onClose() {
                        action.launch();
                    }
                });
        if (!adShown) {
            action.launch();
        }
    }

    public static void startIntentGated(Context context, final Intent intent) {
        if (ClickThrottle.isQuickClick()) {
            return;
        }
        // The context is cast to Activity for the ad, so this path needs an Activity context.
        Object actor = context;
        PendingAction action = new PendingAction() {
            @Override
            public void launch() {
                context.startActivity(intent);
            }
        };

        showAdThen((Activity) actor, action);
    }

    /**
     * Throttled like the gated path; the prepared action then runs behind the same ad check.
     */
    public static void runStarter(Activity activity, PendingAction action) {
        if (ClickThrottle.isQuickClick()) {
            return;
        }
        showAdThen(activity, action);
    }

    public static void startIntent(Context context, Intent intent) {
        if (ClickThrottle.isQuickClick()) {
            return;
        }
        context.startActivity(intent);
    }

    public static void startClass(Context context, Class<?> cls) {
        // startIntent applies the throttle, so this path checks it only once.
        startIntent(context, new Intent(context, cls));
    }

    public static void startClassGated(Context context, Class<?> cls) {
        startIntentGated(context, new Intent(context, cls));
    }

    public static void startClassDirect(Context context, Class<?> cls) {
        if (ClickThrottle.isQuickClick()) {
            return;
        }
        context.startActivity(new Intent(context, cls));
    }
}
