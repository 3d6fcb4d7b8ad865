/*
 * Language screen's view contract: the base view bound to LanguagePresenter, with nothing added.
 */
package com.zaldara.ui.fragment;

import com.zaldara.base.BaseView;
import com.zaldara.presenter.LanguagePresenter;

public interface LanguageView extends BaseView<LanguagePresenter> {
}
