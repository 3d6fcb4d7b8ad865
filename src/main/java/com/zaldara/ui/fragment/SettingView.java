/*
 * Marks the settings screen's view, typed to SettingPresenter, with no methods of its own.
 */
package com.zaldara.ui.fragment;

import com.zaldara.base.BaseView;
import com.zaldara.presenter.SettingPresenter;

public interface SettingView extends BaseView<SettingPresenter> {
}
