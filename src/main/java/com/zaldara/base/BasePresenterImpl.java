package com.zaldara.base;

/**
 * Holds the view a presenter answers through.
 */
public abstract class BasePresenterImpl<V extends BaseView> implements BasePresenter {
    private final V view;

    public BasePresenterImpl(V view) {
        this.view = view;
    }

    public V getView() {
        return view;
    }
}
