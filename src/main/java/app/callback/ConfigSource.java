/*
 * Read-only configuration: enabled, visible, active and ready flags, a count, ad source items,
 * labels and activity classes.
 */
package app.callback;

import android.app.Activity;

import adsource.AdSource;

import java.util.List;

public interface ConfigSource {

    boolean isEnabled();

    int getCount();

    boolean isVisible();

    boolean isActive();

    List<AdSource> getItems();

    String getLabel(int index, int position);

    boolean isReady();

    List<Class<? extends Activity>> getActivityClasses();

}
