package mvp;

import android.app.Activity;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.util.ToastCompat;

/**
 * Base of every presenter. value is the host, an activity or a fragment. initialize runs when the
 * host activity is destroyed, detach when the host fragment is detached.
 */
public abstract class BasePresenter {
    public Object value;

    public BasePresenter(Object host) {
        this.value = host;
    }

    public BasePresenter(Object host, int mode) {
        this(host);
    }

    public void initialize() {
    }

    public void onDestroy() {
    }

    public void detach() {
        onDestroy();
    }

    public boolean isActivityGone() {
        if (value instanceof Activity) {
            Activity activity = (Activity) value;
            return activity.isFinishing() || activity.isDestroyed();
        }
        return isFragmentGone();
    }

    /**
     * Shows a short toast on the host while it is still there.
     */
    public void showToast(int textRes) {
        Context context = value instanceof Fragment ? ((Fragment) value).getContext() : (Context) value;
        if (context != null && !isActivityGone()) {
            ToastCompat.showSafeToast(context, context.getString(textRes));
        }
    }

    public void showMessage(int textRes) {
        showToast(textRes);
    }

    public boolean isFragmentGone() {
        if (value instanceof Fragment) {
            Fragment fragment = (Fragment) value;
            return !fragment.isAdded() || fragment.isDetached();
        }
        return value == null;
    }
}
