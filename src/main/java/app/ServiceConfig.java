package app;

import prefs.SettingsStore;
import util.Logger;

public class ServiceConfig {

    public androidx.preference.a_2 store;
    public Logger config;

    public ServiceConfig() {
        store = new SettingsStore(1);
    }

    /**
     * The holder class creates the instance on first access, only once.
     */
    public static final class SingletonHolder {
        public static final ServiceConfig instance = new ServiceConfig();
    }
}
