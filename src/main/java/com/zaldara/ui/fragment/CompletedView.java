/*
 * Screen calls CompletedPresenter needs: a context and a redraw of the month list.
 */
package com.zaldara.ui.fragment;

import android.content.Context;

import com.zaldara.base.BaseView;
import com.zaldara.presenter.CompletedPresenter;

public interface CompletedView extends BaseView<CompletedPresenter> {
    Context gContext();

    void notifyData();
}
