/*
 * Holds an InviteView through the base presenter and adds no requests or state of its own.
 */
package com.zaldara.presenter.impl;

import com.zaldara.base.BasePresenterImpl;
import com.zaldara.presenter.InvitePresenter;
import com.zaldara.ui.fragment.InviteView;

public class InvitePresenterImpl extends BasePresenterImpl<InviteView> implements InvitePresenter {


    public InvitePresenterImpl(InviteView view) {
        super(view);
    }
}
