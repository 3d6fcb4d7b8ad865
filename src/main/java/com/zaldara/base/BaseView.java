/*
 * Contract for views that create and expose a presenter typed to BasePresenter.
 */
package com.zaldara.base;

public interface BaseView<BPresenter extends BasePresenter>  {

    BPresenter createPresenter();

    BPresenter getPresenter();

}
