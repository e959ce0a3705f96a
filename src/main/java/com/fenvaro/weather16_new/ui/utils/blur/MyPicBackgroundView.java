package com.fenvaro.weather16_new.ui.utils.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import fenvaro.lib.weather.ui_helper.base_view.background.PicBackgroundView;

/**
 * Picture background that can keep a blurred copy of the current scene for other screens.
 */
public class MyPicBackgroundView extends PicBackgroundView {
    public static Bitmap blurBitmap;

    public MyPicBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
