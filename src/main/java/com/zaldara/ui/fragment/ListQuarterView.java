/*
 * Callbacks from the quarter list presenter: it reads a context, then delivers the loaded list or
 * reports a failure.
 */
package com.zaldara.ui.fragment;

import android.content.Context;

import com.zaldara.base.BaseView;
import com.zaldara.model.QuarterDetail;
import com.zaldara.presenter.ListQuarterPresenter;

import java.util.List;

public interface ListQuarterView extends BaseView<ListQuarterPresenter> {
    Context gContext();

    void onGetListQuarter(List<QuarterDetail> list);

    void onGetDataFail();
}
