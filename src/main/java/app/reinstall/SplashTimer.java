/*
 * Countdown that drives the splash handoff. Each tick checks whether an ad is ready and, once
 * enough time has passed, shows it and opens main. If the countdown ends first, it shows a ready
 * ad or opens main directly. The finished flag stops a tick handoff from being repeated by
 * onFinish.
 */
package app.reinstall;

import android.os.CountDownTimer;

public class SplashTimer extends CountDownTimer {
    public final SplashActivity splash;
    public boolean finished;

    public SplashTimer(SplashActivity splash, long maxTime, long interval) {
        super(maxTime, interval);
        this.splash = splash;
        this.finished = false;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (!finished && SplashActivity.shouldShowAd(splash)) {
            if (millisUntilFinished <= splash.splashDuration - splash.resumeDuration) {
                // Cancels through the activity's field, which holds this timer, so no later ticks
                // or onFinish arrive.
                splash.timer.cancel();
                finished = true;

                SplashActivity.showAdThenOpen(splash);
            }
        }
    }

    @Override
    public void onFinish() {
        if (finished) return;

        if (SplashActivity.shouldShowAd(splash)) {
            SplashActivity.showAdThenOpen(splash);
        }
        else {
            splash.openMain();
            splash.finish();
        }
    }
}
