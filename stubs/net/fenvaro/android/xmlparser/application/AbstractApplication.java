// Stand-in for the promotion framework's base Application class. It adds nothing to the app's
// start; the framework's own screens are not part of this build, so its activity list is empty.
package net.fenvaro.android.xmlparser.application;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractApplication extends Application {

    public List<Class<? extends Activity>> getActivityList() {
        return new ArrayList<>();
    }

    public abstract boolean isDebugMode();

    public abstract String getAppName();
}
