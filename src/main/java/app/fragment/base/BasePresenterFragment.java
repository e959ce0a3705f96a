package app.fragment.base;

import app.presenter.BasePresenter;

import k1.a_2;

public abstract class BasePresenterFragment<P extends BasePresenter,V extends a_2>
        extends BaseBindingFragment<V> {

    public P presenter;

    public abstract P createPresenter();

    /**
     * The presenter is created in the base constructor, before subclass fields are assigned, so
     * createPresenter must not read them.
     */
    public BasePresenterFragment() {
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
