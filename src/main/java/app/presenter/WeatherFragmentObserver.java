/*
 * Relays "notifi_weather_fragment_change_not_ads" events, registered by WeatherFragmentPresenter,
 * to its refreshTabs, ignoring the payload.
 */
package app.presenter;

import androidx.lifecycle.Observer;

public class WeatherFragmentObserver implements Observer {
   public final WeatherFragmentPresenter presenter;

   public WeatherFragmentObserver(WeatherFragmentPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public void onChanged(Object value) {
      this.presenter.refreshTabs();
   }
}
