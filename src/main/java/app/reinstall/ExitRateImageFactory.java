/*
 * Supplies the views a ViewSwitcher flips between. Each makeView call builds a new
 * AppCompatImageView on the exit-rate activity's context, sized to fill its FrameLayout parent.
 */
package app.reinstall;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.Objects;

import net.fenvaro.android.xmlparser.activity.ExitRateActivity;

public final class ExitRateImageFactory implements ViewSwitcher.ViewFactory {
    public final ExitRateActivity activity;

    public ExitRateImageFactory(ExitRateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final View makeView() {
        ExitRateActivity _this = activity;
        Objects.requireNonNull(_this);
        ImageView imageView = new AppCompatImageView(_this);
        // -1 is MATCH_PARENT for both width and height, so each image covers the whole switcher.
        imageView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        return imageView;
    }
}
