/*
 * Provides one shared instance through its nested holder class; the constructor creates the
 * weather store with argument 1.
 */
package app;

import store.WeatherStore;
import util.Logger;

public class ServiceConfig {

    public WeatherStore store;
    public Logger config;

    public ServiceConfig() {
        store = new WeatherStore(1);
    }

    public static final class SingletonHolder {
        public static final ServiceConfig instance = new ServiceConfig();
    }
}
