/*
 * Holds a LanguageView through the base presenter and adds no requests or state of its own.
 */
package com.zaldara.presenter.impl;

import com.zaldara.base.BasePresenterImpl;
import com.zaldara.presenter.LanguagePresenter;
import com.zaldara.ui.fragment.LanguageView;

public class LanguagePresenterImpl extends BasePresenterImpl<LanguageView> implements LanguagePresenter {


    public LanguagePresenterImpl(LanguageView view) {
        super(view);
    }
}
