/*
 * Callable that blocks inside WeatherDataManager.waitForRenew and then returns Boolean true as its
 * result.
 */
package app.weather.ui;

import java.util.concurrent.Callable;

import app.res.WeatherDataManager;

public class InitTask implements Callable {

    @Override
    public Object call() throws Exception {
        WeatherDataManager.waitForRenew();
        return true;
    }
}
