/*
 * Has no methods; only ties BaseView to MainPresenter.
 */
package com.zaldara.ui.activity;

import com.zaldara.base.BaseView;
import com.zaldara.presenter.MainPresenter;

public interface MainView extends BaseView<MainPresenter> {
}
