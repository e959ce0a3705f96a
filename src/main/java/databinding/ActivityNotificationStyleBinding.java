/*
 * Keeps the screen's root plus two child views given by the caller; nothing is looked up or
 * checked here, so a null argument stays null in its field.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import app.lottie.point.AdContainer;

/**
 * Views of activity_notification_style: the fragment slot and the included toolbar.
 */
public final class ActivityNotificationStyleBinding implements ViewBinding {
    public final LinearLayout root;
    public final FrameLayout fragmentLayout;
    public final AdContainer adLayout;

    public ActivityNotificationStyleBinding(LinearLayout root, FrameLayout fragmentLayout, AdContainer adLayout) {
        this.root = root;
        this.fragmentLayout = fragmentLayout;
        this.adLayout = adLayout;
    }

    /**
     * Returns the LinearLayout root, not the fragment slot, so code that attaches a fragment must
     * use fragmentLayout.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
