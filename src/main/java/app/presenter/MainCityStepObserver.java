/*
 * Relays "notifi_main_viewpager_change_and_step_to_city" events to MainPresenter.onPagesStepTo,
 * using the Integer payload as the page position.
 */
package app.presenter;

import androidx.lifecycle.Observer;

public class MainCityStepObserver implements Observer {
   public final MainPresenter presenter;

   public MainCityStepObserver(MainPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public void onChanged(Object value) {
      this.presenter.onPagesStepTo((Integer) value);
   }
}
