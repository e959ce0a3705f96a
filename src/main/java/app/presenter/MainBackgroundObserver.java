/*
 * Relays "notifi_main_backgound_change" events, which MainPresenter registers with an Integer
 * payload type, to the main activity's onLocationUpdated.
 */
package app.presenter;

import androidx.lifecycle.Observer;

public class MainBackgroundObserver implements Observer {
   public final MainPresenter presenter;

   public MainBackgroundObserver(MainPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public void onChanged(Object value) {
      this.presenter.activity.onLocationUpdated((Integer) value);
   }
}
