/*
 * Opens the typhoon screen over a blurred copy of the window's decor view and falls back to a
 * static background when memory runs short.
 */
package com.fenvaro.weather16_new.ui.activity;

import android.graphics.Color;
import android.os.Bundle;

import com.fenvaro.common.component.widgets.typhoon.TyphoonActivity;

import app.blur.BlurBackgroundHelper;
import app.util.CrashReporter;
import weather.background.BackgroundHelper;
import weather.main.MainBackground;

public class LocalTyphoonActivity extends TyphoonActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            BlurBackgroundHelper.Holder.INSTANCE.applyBlurBackground(this, getWindow().getDecorView());
        } catch (OutOfMemoryError exception) {
            // On OutOfMemoryError a garbage collection is requested, the static background is used
            // and the error is reported. The status bar is made transparent in either case.
            Runtime.getRuntime().gc();
            getWindow().setBackgroundDrawable(MainBackground.getBackgroundDrawable(BackgroundHelper.backgroundRes));
            exception.printStackTrace();
            CrashReporter.report(exception);
        }
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }
}
