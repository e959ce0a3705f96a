package helper;

import fenvaro.lib.weather.ui_helper.cos_view._HelperRootView;

/**
 * Base of the helpers that a CardStyle builds into a host layout (radar maps, air quality,
 * earthquake cards). The helper's root view keeps a reference to it, so the style can find the
 * helper from the host's child again.
 */
public abstract class AbstractPageHelper {

    public _HelperRootView rootView;

    /** True between show() and hide(). */
    public boolean shown;

    /** Ties the helper to its root view. Subclasses call it once from their constructor. */
    public final void setRootView(_HelperRootView rootView) {
        this.rootView = rootView;
        rootView.callback = this;
    }

    public _HelperRootView getRootView() {
        return rootView;
    }

    /** The host became visible: marks the helper shown, then tells it. */
    public final void show() {
        shown = true;
        onStart();
    }

    /** The host was hidden: marks the helper hidden, then tells it. */
    public final void hide() {
        shown = false;
        onStop();
    }

    /** The data of a city changed; flags tell which parts (0x20 alerts, 0x40 air quality, 0x100 earthquakes). */
    public abstract void onDataUpdated(int cityId, int flags, boolean immediate);

    /** The host became visible. */
    public abstract void onStart();

    /** The host was hidden. */
    public abstract void onStop();

    /** Text colours, text scale and dark-background flag of the host. */
    public abstract void onThemeChanged(int titleColor, int subtitleColor, float textScale, boolean darkBackground);

    /** The city this helper shows. */
    public abstract void setCityId(int cityId);
}
