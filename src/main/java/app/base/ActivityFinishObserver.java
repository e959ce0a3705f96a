/*
 * Finishes the given activity whenever the observed source delivers a value, whatever that value
 * is.
 */
package app.base;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

public class ActivityFinishObserver implements Observer {
  public final BaseBindingActivity activity;

  public ActivityFinishObserver(BaseBindingActivity activity) {
	this.activity = activity;
  }

  @Override public void onChanged(@Nullable Object o) {
	this.activity.finish();
  }
}
