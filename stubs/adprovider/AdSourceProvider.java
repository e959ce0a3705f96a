// Stand-in for the promotion framework's interface through which the application names its ad
// sources and the activities the framework handles.
package adprovider;

import android.app.Activity;

import java.util.List;

import adsource.AdSource;

public interface AdSourceProvider {
    List<AdSource> getModules();

    List<Class<? extends Activity>> getActivityList();
}
