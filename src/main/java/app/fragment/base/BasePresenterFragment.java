/*
 * Adds a presenter to the binding fragment; it is created in the constructor and detached when the
 * fragment detaches.
 */
package app.fragment.base;

import mvp.BasePresenter;

import androidx.viewbinding.ViewBinding;

public abstract class BasePresenterFragment<P extends BasePresenter,V extends ViewBinding>
        extends BaseBindingFragment<V> {

    public P presenter;

    public abstract P createPresenter();

    public BasePresenterFragment() {
        // Called from the constructor, before subclass field initializers have run.
        presenter = createPresenter();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (presenter != null) {
            presenter.detach();
        }
    }
}
