package com.zaldara.ui.fragment;

import android.content.Context;

import com.zaldara.base.BaseView;
import com.zaldara.presenter.CheckingPresenter;

/**
 * Screen calls CheckingPresenter needs: a context and a redraw of the month list.
 */
public interface CheckingView extends BaseView<CheckingPresenter> {
    Context gContext();

    void notifyData();
}
