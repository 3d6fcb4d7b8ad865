/*
 * View type for the guide presenter; it adds no callbacks beyond BaseView.
 */
package com.zaldara.ui.activity;

import com.zaldara.base.BaseView;
import com.zaldara.presenter.GuidePresenter;

public interface GuideView extends BaseView<GuidePresenter> {
}
