/*
 * Binds the settings view to the shared base presenter and adds no behaviour of its own.
 */
package com.zaldara.presenter.impl;

import com.zaldara.base.BasePresenterImpl;
import com.zaldara.presenter.SettingPresenter;
import com.zaldara.ui.fragment.SettingView;

public class SettingPresenterImpl extends BasePresenterImpl<SettingView> implements SettingPresenter {
    public SettingPresenterImpl(SettingView view) {
        super(view);
    }
}
