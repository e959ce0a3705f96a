/*
 * Stops the service it was given; that service posts it with a delay.
 */
package fenvaro.lib.weather.remote_view.services;

final class StopServiceRunnable implements Runnable {

    private final WeatherWidgetService service;

    StopServiceRunnable(WeatherWidgetService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        service.stopSelf();
    }
}
