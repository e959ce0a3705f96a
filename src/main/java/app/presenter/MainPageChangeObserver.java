/*
 * On each "notifi_main_viewpager_change" event, ignores the String payload and, while the activity
 * is alive, rebuilds the main pages with position -1.
 */
package app.presenter;

import androidx.lifecycle.Observer;

public class MainPageChangeObserver implements Observer {
   public final MainPresenter presenter;

   public MainPageChangeObserver(MainPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public void onChanged(Object value) {
      if (!this.presenter.isActivityGone()) {
         this.presenter.onPagesStepTo(-1);
      }
   }
}
