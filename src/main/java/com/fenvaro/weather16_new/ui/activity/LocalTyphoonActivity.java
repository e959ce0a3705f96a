package com.fenvaro.weather16_new.ui.activity;

import background.BackgroundManager;

import android.graphics.Color;
import android.os.Bundle;

import com.fenvaro.common.component.widgets.typhoon.TyphoonActivity;

import report.CrashReporter;

public class LocalTyphoonActivity extends TyphoonActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only OutOfMemoryError is caught. It triggers a gc hint, the default background and a
        // crash report. Other errors still propagate.
        try {
            BackgroundManager.Holder.INSTANCE.applyBackground(this, getWindow().getDecorView());
        } catch (OutOfMemoryError exception) {
            Runtime.getRuntime().gc();
            getWindow().setBackgroundDrawable(drawable.DrawableFactory.create(config.BackgroundConfig.defaultBackground));
            exception.printStackTrace();
            CrashReporter.report(exception);
        }
        // Runs after either branch, so the status bar is always transparent.
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }
}
