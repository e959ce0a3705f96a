package weather.ui.fragment;

import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * After the current city's weather changed, tells the weather service to rebuild its
 * notification.
 */
public class ServiceChangeTask implements Runnable {
    public final SingleCityWeatherFragment fragment;

    public ServiceChangeTask(SingleCityWeatherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        LiveEventBus.get("service_change_notification").post("weather change");
    }
}
