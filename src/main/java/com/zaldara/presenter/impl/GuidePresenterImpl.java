/*
 * Holds a GuideView through the base presenter and adds no behaviour of its own.
 */
package com.zaldara.presenter.impl;

import com.zaldara.base.BasePresenterImpl;
import com.zaldara.presenter.GuidePresenter;
import com.zaldara.ui.activity.GuideView;

public class GuidePresenterImpl extends BasePresenterImpl<GuideView> implements GuidePresenter {

    public GuidePresenterImpl(GuideView view) {
        super(view);
    }
}
