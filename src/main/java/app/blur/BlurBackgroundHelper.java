package app.blur;

import android.app.Activity;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import weather.background.BackgroundHelper;

/**
 * Gives screens a blurred copy of the main weather background. backgroundView is the main
 * screen's live background while that screen exists.
 */
public class BlurBackgroundHelper {
    public View backgroundView;

    public void setBackgroundView(View view) {
        this.backgroundView = view;
    }

    /**
     * Loads the current background picture, blurred, as the background of the given view.
     */
    public void applyBlurBackground(Activity activity, View view) {
        if (view == null || activity.isDestroyed()) {
            return;
        }
        Glide.with(activity)
                .load(BackgroundHelper.backgroundRes)
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 2)))
                .into(new ViewBackgroundTarget(this, view));
    }

    public static final class Holder {
        public static final BlurBackgroundHelper INSTANCE = new BlurBackgroundHelper();
    }
}
