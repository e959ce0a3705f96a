/*
 * Handles "notify_alert_data_change" events that MainPresenter subscribes under the main
 * activity's lifecycle. onChanged unboxes the Integer payload and checks that the presenter's
 * activity is non-null, and changes nothing else.
 */
package app.presenter;

import androidx.lifecycle.Observer;

import com.fenvaro.weather16_new.ui.MainActivity;

import java.util.Objects;

public class AlertDataObserver implements Observer {
   public final MainPresenter presenter;

   public AlertDataObserver(MainPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public void onChanged(Object value) {
      Integer alertCount = (Integer) value;
      MainActivity activity = this.presenter.activity;
      alertCount.intValue();
      Objects.requireNonNull(activity);
   }
}
