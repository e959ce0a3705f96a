package card;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.WeakHashMap;

import fenvaro.lib.weather.ui_helper.cos_view._HelperRootView;
import helper.AbstractPageHelper;

/**
 * A kind of card or page (see CardTypes) that builds its helper into a host layout. The style keeps
 * the helper it built for each host (or finds it through a _HelperRootView child of the host) to
 * pass colours and the city on, and shows or hides it as the host is attached or detached.
 */
public abstract class CardStyle {
    public final String name;
    public int titleColor;
    public int subtitleColor;
    public float textScale = 1.0f;
    public boolean darkBackground;
    /** The helper this style built into each host. */
    public final WeakHashMap<ViewGroup, AbstractPageHelper> helpers = new WeakHashMap<>();

    public CardStyle(String name) {
        this.name = name;
    }

    public abstract AbstractPageHelper createHelper(ViewGroup parent, Lifecycle lifecycle);

    /**
     * Clears the host and builds this style's helper into it, tied to the host activity's
     * lifecycle.
     */
    public AbstractPageHelper inflate(ViewGroup host) {
        host.removeAllViews();
        Context context = host.getContext();
        Lifecycle lifecycle = context instanceof LifecycleOwner ? ((LifecycleOwner) context).getLifecycle() : null;
        AbstractPageHelper helper = createHelper(host, lifecycle);
        helpers.put(host, helper);
        return helper;
    }

    /**
     * The helper this style built into the host while the host still holds its views, else the
     * one found through the host's _HelperRootView child.
     */
    public AbstractPageHelper find(ViewGroup host) {
        AbstractPageHelper helper = helpers.get(host);
        if (helper != null && host.getChildCount() > 0) {
            return helper;
        }
        return helperOf(host);
    }

    public AbstractPageHelper reset(ViewGroup host) {
        return inflate(host);
    }

    public AbstractPageHelper bind(ViewGroup host) {
        return inflate(host);
    }

    /**
     * The host was attached: builds the helper when the host has none yet, points it at the city
     * and shows it.
     */
    public AbstractPageHelper bind(ViewGroup host, int cityId) {
        AbstractPageHelper helper = find(host);
        if (helper == null) {
            helper = inflate(host);
            helper.onThemeChanged(titleColor, subtitleColor, textScale, darkBackground);
        }
        helper.setCityId(cityId);
        helper.show();
        return helper;
    }

    /**
     * The host was detached: hides its helper, which stays in the host for a later bind.
     */
    public void unbind(ViewGroup host) {
        AbstractPageHelper helper = find(host);
        if (helper != null && helper.shown) {
            helper.hide();
        }
    }

    /**
     * Builds the helper into a card's host; the card then sets its style and city.
     */
    public AbstractPageHelper attach(ViewGroup host) {
        return inflate(host);
    }

    /**
     * The card is recycled: hides its helper and clears the host.
     */
    public void detach(ViewGroup host) {
        unbind(host);
        host.removeAllViews();
    }

    /**
     * The helper built into the host, or null when there is none.
     */
    public static AbstractPageHelper helperOf(ViewGroup host) {
        for (int i = 0; i < host.getChildCount(); i++) {
            View child = host.getChildAt(i);
            if (child instanceof _HelperRootView) {
                return ((_HelperRootView) child).callback;
            }
        }
        return null;
    }

    public void setColors(ViewGroup host, int titleColor, int subtitleColor, float textScale, boolean darkBackground) {
        this.titleColor = titleColor;
        this.subtitleColor = subtitleColor;
        this.textScale = textScale;
        this.darkBackground = darkBackground;
        AbstractPageHelper helper = find(host);
        if (helper != null) {
            helper.onThemeChanged(titleColor, subtitleColor, textScale, darkBackground);
        }
    }

    public void applyStyle(ViewGroup host, int titleColor, int subtitleColor, float textScale, boolean darkBackground) {
        setColors(host, titleColor, subtitleColor, textScale, darkBackground);
    }

    public void applyColors(ViewGroup host, int titleColor, int subtitleColor, float textScale, boolean darkBackground) {
        setColors(host, titleColor, subtitleColor, textScale, darkBackground);
    }

    /**
     * Points the host's helper at the city.
     */
    public void loadData(ViewGroup host, int cityId) {
        AbstractPageHelper helper = find(host);
        if (helper != null) {
            helper.setCityId(cityId);
        }
    }

    public void bindCity(ViewGroup host, int cityId) {
        bind(host, cityId);
    }

    @Override
    public String toString() {
        return name;
    }
}
