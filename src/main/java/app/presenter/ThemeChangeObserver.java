/*
 * Relays "background_theme_change" events from MainPresenter's subscription to the main activity's
 * onLocationUpdated, the same handler MainBackgroundObserver drives with its Integer payload.
 */
package app.presenter;

import androidx.lifecycle.Observer;

public class ThemeChangeObserver implements Observer {
   public final MainPresenter presenter;

   public ThemeChangeObserver(MainPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public void onChanged(Object value) {
      // Ignores the payload; -1 is passed to onLocationUpdated.
      this.presenter.activity.onLocationUpdated(-1);
   }
}
