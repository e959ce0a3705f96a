package app.base;

import animation.value.BaseAnimatableValue;
import binding.ViewBinding;

public abstract class BasePresenterActivity<P extends BaseAnimatableValue, V extends ViewBinding> extends BaseBindingActivity<V> {

  /**
   * Runs during construction, before the subclass's own fields are set and before onCreate.
   */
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
