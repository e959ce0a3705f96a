/*
 * Each time the observed string changes, loads BackgroundHelper.backgroundRes through Glide with a
 * blur transformation and hands the result to a new ViewBackgroundTarget built from the
 * BlurBackgroundHelper singleton and the settings container. The image comes from the resource
 * read at change time, not from the observed string.
 */
package app.ui.callbacks;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenvaro.weather16_new.ui.activity.SettingsActivity;

import weather.background.BackgroundHelper;
import app.blur.BlurBackgroundHelper;
import app.blur.BlurTransformation;
import app.blur.ViewBackgroundTarget;
import app.ui.binding.ListBinding;

public class BackgroundObserver implements Observer {
    public final SettingsActivity activity;

    public BackgroundObserver(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        String uri = (String) o;
        BlurBackgroundHelper helper = BlurBackgroundHelper.Holder.INSTANCE;
        ConstraintLayout container = ((ListBinding) activity.binding).container;
        int backgroundRes = BackgroundHelper.backgroundRes;
        // A new target is built per change; Glide.with(activity) ties the request to the
        // activity's lifecycle.
        ViewBackgroundTarget target = new ViewBackgroundTarget(helper, container);
        // Load the background blurred into the settings container
        Glide.with(activity)
                .load(backgroundRes)
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 2)))
                .into(target);
    }
}
