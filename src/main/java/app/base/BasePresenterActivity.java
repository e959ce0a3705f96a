/*
 * Adds a presenter, made by createPresenter during field setup before onCreate runs, and calls its
 * initialize after the activity is destroyed.
 */
package app.base;

import mvp.BasePresenter;
import androidx.viewbinding.ViewBinding;

public abstract class BasePresenterActivity<P extends BasePresenter, V extends ViewBinding> extends BaseBindingActivity<V> {

  public P presenter = createPresenter();

  @Override
  public void onDestroy() {
	super.onDestroy();
	if (this.presenter != null) {
	  this.presenter.initialize();
	}
  }

  public abstract P createPresenter();
}
