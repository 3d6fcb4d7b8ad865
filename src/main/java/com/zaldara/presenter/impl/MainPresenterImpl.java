/*
 * Binds a MainView to BasePresenterImpl and declares no members beyond its constructor.
 */
package com.zaldara.presenter.impl;

import com.zaldara.base.BasePresenterImpl;
import com.zaldara.presenter.MainPresenter;
import com.zaldara.ui.activity.MainView;

public class MainPresenterImpl extends BasePresenterImpl<MainView> implements MainPresenter {
    public MainPresenterImpl(MainView mainView) {
        super(mainView);
    }

}
