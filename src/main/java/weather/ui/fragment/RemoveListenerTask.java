package weather.ui.fragment;

/**
 * Runs once all requested updates of the page's city have reported: stops listening to them.
 */
public class RemoveListenerTask implements Runnable {
    public final SingleCityWeatherFragment fragment;

    public RemoveListenerTask(SingleCityWeatherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.cancelUpdateCallback();
    }
}
